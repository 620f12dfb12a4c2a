// Part of the stand-in for the JMessage IM SDK (no registry serves it): the IM service itself, held
// in this process. Every account, friendship, invitation, conversation and chat room lives here, so
// whichever user logs in on this client sees what other users sent them: a message sent to a user
// is in that user's conversation with its unread count, an invitation waits for its target, a
// chat-room message reaches the room's members. Callbacks are answered on the main thread with 0 or
// a code and message saying what went wrong. Events go to the receivers registered through
// JMessageClient.registerEventReceiver: their onEvent(T) methods run on a background thread, their
// onEventMainThread(T) methods on the main thread. The service serves one app: an app key argument
// names that app (this client's key: the manifest meta-data JPUSH_APPKEY, else the package name) and
// is not checked.
package cn.jpush.im.android.local;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.ContactNotifyEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

public final class ImStore {

    /** Guards all state of the store, conversations included. */
    public static final Object LOCK = new Object();

    private static final ImStore INSTANCE = new ImStore();

    public static ImStore get() {
        return INSTANCE;
    }

    // Result codes of this service.
    static final int OK = 0;
    static final int USER_NOT_REGISTERED = 801003;
    static final int WRONG_PASSWORD = 801004;
    static final int NOT_LOGGED_IN = 871308;
    static final int INVALID_PARAMETER = 871301;
    static final int TARGET_IS_SELF = 871317;
    static final int USER_EXISTS = 898001;
    static final int NO_SUCH_USER = 898002;
    static final int ALREADY_FRIENDS = 805002;
    static final int NO_INVITATION = 805003;
    static final int NOT_FRIENDS = 805004;
    static final int NO_SUCH_ROOM = 851003;
    static final int NOT_IN_ROOM = 851004;
    static final int NO_MEDIA = 871501;

    /** How many of a room's latest messages a user gets on entering it. */
    private static final int ROOM_BATCH = 30;

    static String describe(int code) {
        switch (code) {
            case OK:
                return "Success";
            case USER_NOT_REGISTERED:
                return "user not exist";
            case WRONG_PASSWORD:
                return "invalid password";
            case NOT_LOGGED_IN:
                return "user not logged in";
            case INVALID_PARAMETER:
                return "invalid parameter";
            case TARGET_IS_SELF:
                return "target user cannot be yourself";
            case USER_EXISTS:
                return "user exist";
            case NO_SUCH_USER:
                return "target user not exist";
            case ALREADY_FRIENDS:
                return "already friends";
            case NO_INVITATION:
                return "no invitation from this user";
            case NOT_FRIENDS:
                return "target user is not your friend";
            case NO_SUCH_ROOM:
                return "chat room not exist";
            case NOT_IN_ROOM:
                return "user not in chat room";
            case NO_MEDIA:
                return "media file not found";
            default:
                return "error " + code;
        }
    }

    private static final class Account {
        final String password;
        final UserInfo info;
        final Set<String> friends = new LinkedHashSet<>();
        /** Who invited this user, with the invitation's text. */
        final Map<String, String> invitationsFrom = new LinkedHashMap<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        /** Contact events that came while the user was not logged in here. */
        final List<ContactNotifyEvent> pendingEvents = new ArrayList<>();

        Account(String password, UserInfo info) {
            this.password = password;
            this.info = info;
        }
    }

    private static final class Room {
        final Set<String> members = new LinkedHashSet<>();
        /** Every message sent in the room, as its sender's copy. */
        final List<Message> history = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<Long, Room> rooms = new HashMap<>();
    private final List<Object> receivers = new CopyOnWriteArrayList<>();
    private final ExecutorService eventThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "im-events");
            t.setDaemon(true);
            return t;
        }
    });
    private volatile Context context;
    private volatile String appKey = "";
    private String current;
    private String enteredSingle;
    private int nextId = 1;
    private long nextServerId = 1;

    private ImStore() {
    }

    // ---- client set-up ----

    public void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Without a JPUSH_APPKEY meta-data the app is known by its package name.
        appKey = context.getPackageName();
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get("JPUSH_APPKEY") != null) {
                appKey = String.valueOf(ai.metaData.get("JPUSH_APPKEY"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("ImStore", "no application info: " + e);
        }
    }

    public void addReceiver(Object receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void removeReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    // ---- accounts ----

    public void register(String userName, String password, RegisterOptionalUserInfo optional, BasicCallback callback) {
        int code;
        synchronized (LOCK) {
            if (isEmpty(userName) || isEmpty(password)) {
                code = INVALID_PARAMETER;
            } else if (accounts.containsKey(userName)) {
                code = USER_EXISTS;
            } else {
                String nickname = optional != null && optional.getNickname() != null ? optional.getNickname() : "";
                accounts.put(userName, new Account(password, new UserInfo(userName, appKey, nickname)));
                code = OK;
            }
        }
        answer(callback, code);
    }

    public void login(String userName, String password, BasicCallback callback) {
        int code;
        List<ContactNotifyEvent> waiting = new ArrayList<>();
        synchronized (LOCK) {
            Account account = userName == null ? null : accounts.get(userName);
            if (isEmpty(userName) || isEmpty(password)) {
                code = INVALID_PARAMETER;
            } else if (account == null) {
                code = USER_NOT_REGISTERED;
            } else if (!account.password.equals(password)) {
                code = WRONG_PASSWORD;
            } else {
                if (current != null && !current.equals(userName)) {
                    logoutLocked();
                }
                current = userName;
                waiting.addAll(account.pendingEvents);
                account.pendingEvents.clear();
                code = OK;
            }
        }
        answer(callback, code);
        // Events that waited for this user arrive once the login is answered.
        for (final ContactNotifyEvent event : waiting) {
            post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    public void logout() {
        synchronized (LOCK) {
            logoutLocked();
        }
    }

    private void logoutLocked() {
        if (current == null) {
            return;
        }
        Account account = accounts.get(current);
        for (Map.Entry<Long, Room> entry : rooms.entrySet()) {
            if (entry.getValue().members.remove(current) && account != null) {
                account.conversations.remove(key(ConversationType.chatroom, String.valueOf(entry.getKey())));
            }
        }
        current = null;
        enteredSingle = null;
    }

    public UserInfo myInfo() {
        synchronized (LOCK) {
            return current == null ? null : accounts.get(current).info;
        }
    }

    public void getUserInfo(String userName, final GetUserInfoCallback callback) {
        final UserInfo info;
        synchronized (LOCK) {
            Account account = userName == null ? null : accounts.get(userName);
            info = account == null ? null : account.info;
        }
        final int code = info == null ? NO_SUCH_USER : OK;
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(code, describe(code), info);
                }
            });
        }
    }

    /** The registered user's info, or a bare one naming an unknown user. */
    public UserInfo userInfo(String userName, String userAppKey) {
        synchronized (LOCK) {
            Account account = accounts.get(userName);
            if (account != null) {
                return account.info;
            }
        }
        return new UserInfo(userName, isEmpty(userAppKey) ? appKey : userAppKey, "");
    }

    // ---- conversations ----

    private static String key(ConversationType type, String target) {
        return type + "_" + target;
    }

    /** Logged-in user's single and group conversations, latest first; null when logged out. */
    public List<Conversation> conversationList() {
        synchronized (LOCK) {
            if (current == null) {
                return null;
            }
            List<Conversation> list = new ArrayList<>();
            for (Conversation c : accounts.get(current).conversations.values()) {
                if (c.getType() != ConversationType.chatroom) {
                    list.add(c);
                }
            }
            Collections.sort(list, new Comparator<Conversation>() {
                @Override
                public int compare(Conversation a, Conversation b) {
                    return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
                }
            });
            return list;
        }
    }

    public Conversation singleConversation(String userName, String userAppKey, boolean create) {
        synchronized (LOCK) {
            if (current == null || isEmpty(userName)) {
                return null;
            }
            return conversationOf(accounts.get(current), ConversationType.single, userName, userAppKey, create);
        }
    }

    public Conversation roomConversation(long roomId, boolean create) {
        synchronized (LOCK) {
            if (current == null) {
                return null;
            }
            return conversationOf(accounts.get(current), ConversationType.chatroom, String.valueOf(roomId), appKey, create);
        }
    }

    private Conversation conversationOf(Account account, ConversationType type, String target, String targetAppKey, boolean create) {
        String k = key(type, target);
        Conversation c = account.conversations.get(k);
        if (c == null && create) {
            c = new Conversation(account.info.getUserName(), type, target, isEmpty(targetAppKey) ? appKey : targetAppKey);
            account.conversations.put(k, c);
        }
        return c;
    }

    public boolean deleteSingleConversation(String userName) {
        synchronized (LOCK) {
            return current != null && accounts.get(current).conversations.remove(key(ConversationType.single, userName)) != null;
        }
    }

    public int allUnreadCount() {
        synchronized (LOCK) {
            int sum = 0;
            if (current != null) {
                for (Conversation c : accounts.get(current).conversations.values()) {
                    if (c.getType() != ConversationType.chatroom) {
                        sum += c.getUnReadMsgCnt();
                    }
                }
            }
            return sum;
        }
    }

    /** While a single conversation is entered, its arriving messages count no unread. */
    public void enterSingle(String userName) {
        synchronized (LOCK) {
            enteredSingle = userName;
        }
    }

    public void exitConversation() {
        synchronized (LOCK) {
            enteredSingle = null;
        }
    }

    // ---- messages ----

    public Message createSendMessage(Conversation conversation, MessageContent content) {
        synchronized (LOCK) {
            Account owner = accounts.get(conversation.getOwner());
            Message message = new Message(nextId++, conversation, content, MessageDirect.send, MessageStatus.created,
                    owner.info, System.currentTimeMillis(), 0L);
            conversation.append(message, false);
            return message;
        }
    }

    public Message createSingleImageMessage(String userName, String userAppKey, File file) throws FileNotFoundException {
        ImageContent content = new ImageContent(file);
        Conversation conversation = singleConversation(userName, userAppKey, true);
        if (conversation == null) {
            return null;
        }
        return createSendMessage(conversation, content);
    }

    /** Sends in the background of the caller: the result reaches the message's send callback. */
    public void send(final Message message) {
        message.setStatus(MessageStatus.send_going);
        post(new Runnable() {
            @Override
            public void run() {
                int code = deliverSent(message);
                message.setStatus(code == OK ? MessageStatus.send_success : MessageStatus.send_fail);
                BasicCallback callback = message.getOnSendCompleteCallback();
                if (callback != null) {
                    callback.gotResult(code, describe(code));
                }
            }
        });
    }

    private int deliverSent(Message message) {
        Conversation conversation = message.getConversation();
        final List<Runnable> events = new ArrayList<>();
        int code;
        synchronized (LOCK) {
            String sender = conversation.getOwner();
            if (!sender.equals(current)) {
                code = NOT_LOGGED_IN;
            } else if (conversation.getType() == ConversationType.chatroom) {
                Room room = rooms.get(Long.parseLong(conversation.getTargetId()));
                if (room == null || !room.members.contains(sender)) {
                    code = NOT_IN_ROOM;
                } else {
                    message.setServerMessageId(nextServerId++);
                    room.history.add(message);
                    for (String member : room.members) {
                        if (!member.equals(sender)) {
                            Message copy = receivedCopy(accounts.get(member), ConversationType.chatroom,
                                    conversation.getTargetId(), message, false);
                            events.add(eventFor(member, new ChatRoomMessageEvent(Collections.singletonList(copy))));
                        }
                    }
                    code = OK;
                }
            } else {
                Account target = accounts.get(conversation.getTargetId());
                if (target == null) {
                    code = NO_SUCH_USER;
                } else {
                    message.setServerMessageId(nextServerId++);
                    code = upload(message);
                    if (code == OK) {
                        message.setUnreceiptCnt(1);
                        String targetName = conversation.getTargetId();
                        boolean inView = targetName.equals(current) && sender.equals(enteredSingle);
                        Message copy = receivedCopy(target, ConversationType.single, sender, message, !inView);
                        events.add(eventFor(targetName, new MessageEvent(copy)));
                    }
                }
            }
        }
        for (Runnable r : events) {
            r.run();
        }
        return code;
    }

    /** A picture is uploaded: the store keeps its own copy, which receivers download. */
    private int upload(Message message) {
        if (!(message.getContent() instanceof ImageContent)) {
            return OK;
        }
        ImageContent image = (ImageContent) message.getContent();
        File source = new File(image.getLocalPath());
        File target = new File(dir("jmessage_media"), message.getServerMessageId() + extension(source));
        try {
            copy(source, target);
        } catch (IOException e) {
            return NO_MEDIA;
        }
        image.setMediaPath(target.getAbsolutePath());
        return OK;
    }

    private Message receivedCopy(Account receiver, ConversationType type, String target, Message sent, boolean countUnread) {
        Conversation conversation = conversationOf(receiver, type, target, sent.getFromUser().getAppKey(), true);
        MessageContent content = sent.getContent() instanceof ImageContent
                ? ((ImageContent) sent.getContent()).copyForReceiver() : sent.getContent();
        Message copy = new Message(nextId++, conversation, content, MessageDirect.receive, MessageStatus.receive_success,
                sent.getFromUser(), sent.getCreateTime(), sent.getServerMessageId());
        conversation.append(copy, countUnread);
        return copy;
    }

    public void markRead(Message message, BasicCallback callback) {
        Runnable event = null;
        synchronized (LOCK) {
            if (message.getDirect() == MessageDirect.receive && !message.haveRead()) {
                message.setRead();
                Conversation conversation = message.getConversation();
                String sender = message.getFromUser().getUserName();
                Account senderAccount = accounts.get(sender);
                if (conversation.getType() == ConversationType.single && senderAccount != null) {
                    Conversation senderSide = senderAccount.conversations.get(key(ConversationType.single, conversation.getOwner()));
                    Message original = senderSide == null ? null : senderSide.findByServerId(message.getServerMessageId());
                    if (original != null) {
                        original.setUnreceiptCnt(0);
                        List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> metas = new ArrayList<>();
                        metas.add(new MessageReceiptStatusChangeEvent.MessageReceiptMeta(original.getServerMessageId(), 0));
                        event = eventFor(sender, new MessageReceiptStatusChangeEvent(senderSide, metas));
                    }
                }
            }
        }
        answer(callback, OK);
        if (event != null) {
            event.run();
        }
    }

    /** Downloads an uploaded picture to this device (kind "thumb" or "origin"). */
    public void download(final ImageContent image, final Message message, final String kind, final DownloadCompletionCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                String media = image.getMediaPath();
                File source = media == null ? null : new File(media);
                if (source == null || !source.isFile()) {
                    callback.onComplete(NO_MEDIA, describe(NO_MEDIA), null);
                    return;
                }
                File target = new File(dir("jmessage_download"),
                        kind + "_" + message.getServerMessageId() + "_" + message.getId() + extension(source));
                try {
                    copy(source, target);
                } catch (IOException e) {
                    callback.onComplete(NO_MEDIA, e.toString(), null);
                    return;
                }
                callback.onComplete(OK, describe(OK), target);
            }
        });
    }

    // ---- friends ----

    public void invite(String userName, String reason, BasicCallback callback) {
        int code;
        Runnable event = null;
        synchronized (LOCK) {
            Account target = userName == null ? null : accounts.get(userName);
            if (current == null) {
                code = NOT_LOGGED_IN;
            } else if (current.equals(userName)) {
                code = TARGET_IS_SELF;
            } else if (target == null) {
                code = NO_SUCH_USER;
            } else if (target.friends.contains(current)) {
                code = ALREADY_FRIENDS;
            } else {
                target.invitationsFrom.put(current, reason == null ? "" : reason);
                event = eventFor(userName, new ContactNotifyEvent(ContactNotifyEvent.Type.invite_received,
                        reason, current, accounts.get(current).info.getAppKey()));
                code = OK;
            }
        }
        answer(callback, code);
        if (event != null) {
            event.run();
        }
    }

    /** Answers an invitation from inviter: accepted makes the two friends. */
    public void answerInvitation(String inviter, boolean accepted, String reason, BasicCallback callback) {
        int code;
        Runnable event = null;
        synchronized (LOCK) {
            Account me = current == null ? null : accounts.get(current);
            if (me == null) {
                code = NOT_LOGGED_IN;
            } else if (inviter == null || !me.invitationsFrom.containsKey(inviter)) {
                code = NO_INVITATION;
            } else {
                me.invitationsFrom.remove(inviter);
                Account other = accounts.get(inviter);
                if (accepted) {
                    me.friends.add(inviter);
                    other.friends.add(current);
                }
                event = eventFor(inviter, new ContactNotifyEvent(accepted ? ContactNotifyEvent.Type.invite_accepted
                        : ContactNotifyEvent.Type.invite_declined, accepted ? "" : reason, current, me.info.getAppKey()));
                code = OK;
            }
        }
        answer(callback, code);
        if (event != null) {
            event.run();
        }
    }

    public void removeFriend(String userName, BasicCallback callback) {
        int code;
        Runnable event = null;
        synchronized (LOCK) {
            Account me = current == null ? null : accounts.get(current);
            if (me == null) {
                code = NOT_LOGGED_IN;
            } else if (userName == null || !me.friends.contains(userName)) {
                code = NOT_FRIENDS;
            } else {
                me.friends.remove(userName);
                accounts.get(userName).friends.remove(current);
                event = eventFor(userName, new ContactNotifyEvent(ContactNotifyEvent.Type.contact_deleted,
                        "", current, me.info.getAppKey()));
                code = OK;
            }
        }
        answer(callback, code);
        if (event != null) {
            event.run();
        }
    }

    public void friendList(final GetUserInfoListCallback callback) {
        final List<UserInfo> list = new ArrayList<>();
        final int code;
        synchronized (LOCK) {
            if (current == null) {
                code = NOT_LOGGED_IN;
            } else {
                for (String friend : accounts.get(current).friends) {
                    list.add(accounts.get(friend).info);
                }
                code = OK;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, describe(code), code == OK ? list : null);
            }
        });
    }

    // ---- chat rooms ----

    /** Any positive id names a room of this app; it is opened on first use. */
    private Room room(long roomId) {
        if (roomId <= 0) {
            return null;
        }
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    public ChatRoomInfo roomInfo(long roomId) {
        synchronized (LOCK) {
            Room room = room(roomId);
            return new ChatRoomInfo(roomId, room == null ? 0 : room.members.size());
        }
    }

    public void roomInfos(Set<Long> roomIds, final RequestCallback<List<ChatRoomInfo>> callback) {
        final List<ChatRoomInfo> list = new ArrayList<>();
        int result = OK;
        synchronized (LOCK) {
            for (Long id : roomIds == null ? new HashSet<Long>() : roomIds) {
                Room room = id == null ? null : room(id);
                if (room == null) {
                    result = NO_SUCH_ROOM;
                } else {
                    list.add(new ChatRoomInfo(id, room.members.size()));
                }
            }
        }
        final int code = list.isEmpty() && result == OK ? INVALID_PARAMETER : result;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, describe(code), list);
            }
        });
    }

    public void enterRoom(long roomId, final RequestCallback<Conversation> callback) {
        final int code;
        Conversation conversation = null;
        Runnable batch = null;
        synchronized (LOCK) {
            Room room = room(roomId);
            if (current == null) {
                code = NOT_LOGGED_IN;
            } else if (room == null) {
                code = NO_SUCH_ROOM;
            } else {
                Account me = accounts.get(current);
                boolean entering = room.members.add(current);
                conversation = conversationOf(me, ConversationType.chatroom, String.valueOf(roomId), appKey, true);
                if (entering) {
                    // A user entering a room gets its latest messages from others.
                    List<Message> latest = new ArrayList<>();
                    for (Message m : room.history) {
                        if (!m.getConversation().getOwner().equals(current)) {
                            latest.add(m);
                        }
                    }
                    latest = latest.subList(Math.max(0, latest.size() - ROOM_BATCH), latest.size());
                    List<Message> copies = new ArrayList<>();
                    for (Message m : latest) {
                        copies.add(receivedCopy(me, ConversationType.chatroom, String.valueOf(roomId), m, false));
                    }
                    if (!copies.isEmpty()) {
                        batch = eventFor(current, new ChatRoomMessageEvent(copies));
                    }
                }
                code = OK;
            }
        }
        final Conversation result = conversation;
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, describe(code), result);
            }
        });
        if (batch != null) {
            final Runnable later = batch;
            post(later);
        }
    }

    public void leaveRoom(long roomId, BasicCallback callback) {
        int code;
        synchronized (LOCK) {
            Room room = rooms.get(roomId);
            if (current == null) {
                code = NOT_LOGGED_IN;
            } else if (room == null || !room.members.remove(current)) {
                code = NOT_IN_ROOM;
            } else {
                accounts.get(current).conversations.remove(key(ConversationType.chatroom, String.valueOf(roomId)));
                code = OK;
            }
        }
        answer(callback, code);
    }

    // ---- events and threads ----

    /** Delivery of event to userName: now when logged in here, contact events later otherwise. */
    private Runnable eventFor(final String userName, final Object event) {
        return new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (!userName.equals(current)) {
                        if (event instanceof ContactNotifyEvent) {
                            accounts.get(userName).pendingEvents.add((ContactNotifyEvent) event);
                        }
                        return;
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(event);
                    }
                });
            }
        };
    }

    /** Calls each receiver's onEvent / onEventMainThread method that takes this event's type. */
    private void deliver(final Object event) {
        for (final Object receiver : receivers) {
            Set<String> seen = new HashSet<>();
            for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (final Method m : c.getDeclaredMethods()) {
                    Class<?>[] params = m.getParameterTypes();
                    boolean main = m.getName().equals("onEventMainThread");
                    if ((!main && !m.getName().equals("onEvent")) || params.length != 1 || !params[0].isInstance(event)
                            || !seen.add(m.getName() + params[0].getName())) {
                        continue;
                    }
                    m.setAccessible(true);
                    Runnable call = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                m.invoke(receiver, event);
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                Log.e("ImStore", "receiver " + receiver.getClass().getName() + " failed",
                                        e instanceof InvocationTargetException ? e.getCause() : e);
                            }
                        }
                    };
                    if (main) {
                        post(call);
                    } else {
                        eventThread.execute(call);
                    }
                }
            }
        }
    }

    private void answer(final BasicCallback callback, final int code) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, describe(code));
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ---- files ----

    private File dir(String name) {
        Context c = context;
        File base = c != null ? c.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File d = new File(base, name);
        d.mkdirs();
        return d;
    }

    private static String extension(File f) {
        String n = f.getName();
        int dot = n.lastIndexOf('.');
        return dot >= 0 ? n.substring(dot) : "";
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
