/*
 * Stand-in for the app's own HTTP backend, which cannot be had: it answers every endpoint the app
 * calls (users and SMS codes, friends, posts/comments/likes, effects catalogue and their resource
 * packs, home content, image templates, pay orders, invites, news, chat rooms, settings, the
 * upload token, the Qiniu-style uploads and the downloads) from its own in-memory store, filled
 * at start from seed.json beside this file. SMS codes are written to this server's log in place
 * of an SMS gateway. Pay orders are recorded and only marked paid through markPaid (no pay
 * provider can confirm them here).
 * Start: BackendServer.start(port) / stop(), or `java stubserver.BackendServer [port]`.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.zip.CRC32;

public final class BackendServer {

    public static final int DEFAULT_PORT = 18090;
    static final Logger LOG = Logger.getLogger("stubserver");

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;

    private BackendServer() {
    }

    /** Starts the server on 127.0.0.1:port with a fresh store from the seed. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + s.getAddress().getPort() + "/");
        store.load(readSeed());
        s.createContext("/", new Handler());
        executor = Executors.newFixedThreadPool(8);
        s.setExecutor(executor);
        s.start();
        server = s;
        LOG.info("backend stand-in listening on " + store.base);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            store = null;
        }
    }

    /** Base address the app must use, e.g. http://127.0.0.1:18090/ */
    public static synchronized String baseUrl() {
        return store == null ? null : store.base;
    }

    /** The last SMS code sent to a mobile number (also written to the log). */
    public static synchronized String lastSmsCode(String mobile) {
        if (store == null) {
            return null;
        }
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** Marks a pay order paid, as the pay provider's notice would; false if there is no such order. */
    public static synchronized boolean markPaid(String orderNum) {
        if (store == null) {
            return false;
        }
        synchronized (store) {
            JsonObject o = store.orders.get(orderNum);
            if (o == null) {
                return false;
            }
            o.addProperty("paid", true);
            return true;
        }
    }

    /** Counts one visit of a user's invite page (the free-VIP share). */
    public static synchronized void addInviteVisit(String userId) {
        if (store == null) {
            return;
        }
        synchronized (store) {
            store.count("invite", userId);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
    }

    static JsonObject readSeed() throws IOException {
        String path = System.getProperty("stubserver.seed");
        InputStream in = null;
        if (path != null) {
            in = new FileInputStream(path);
        } else {
            in = BackendServer.class.getResourceAsStream("seed.json");
            if (in == null) {
                File f = new File("stubs/server/stubserver/seed.json");
                if (!f.exists()) {
                    throw new IOException("seed.json not found (set -Dstubserver.seed=<file>)");
                }
                in = new FileInputStream(f);
            }
        }
        try {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    static final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            Store st;
            synchronized (BackendServer.class) {
                st = store;
            }
            try {
                if (st == null) {
                    send(ex, 503, "text/plain", "stopped".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                byte[] body = readAll(ex.getRequestBody());
                Reply r = st.handle(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                        ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
                        ex.getRequestHeaders().getFirst("Authorization"), body);
                for (Map.Entry<String, String> h : r.headers.entrySet()) {
                    ex.getResponseHeaders().add(h.getKey(), h.getValue());
                }
                send(ex, r.code, r.type, r.body);
            } catch (Exception e) {
                LOG.warning("request failed: " + ex.getRequestURI() + " " + e);
                send(ex, 500, "application/json;charset=utf-8",
                        ("{\"status\":500,\"msg\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8));
            }
        }

        private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
            ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** An HTTP answer. */
    static final class Reply {
        int code = 200;
        String type = "application/json;charset=utf-8";
        byte[] body;
        Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement e) {
            return new Reply(200, "application/json;charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The in-memory data and the endpoints. Every call runs under the store's lock. */
    static final class Store {
        final String base;
        final Gson gson = new Gson();
        final Random random = new Random();
        long nextId = 20000;

        final Map<String, JsonObject> users = new LinkedHashMap<>();
        final Map<String, String> smsCodes = new HashMap<>();
        final List<String[]> friendships = new ArrayList<>();
        final List<JsonObject> friendRequests = new ArrayList<>();
        final List<JsonObject> posts = new ArrayList<>();
        final List<JsonObject> comments = new ArrayList<>();
        final List<JsonObject> likes = new ArrayList<>();
        final List<JsonObject> notices = new ArrayList<>();
        final Map<String, JsonObject> orders = new LinkedHashMap<>();
        final Map<String, Integer> counters = new HashMap<>();
        final List<JsonObject> records = new ArrayList<>();
        final List<JsonObject> roomMessages = new ArrayList<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();

        JsonObject seed;
        JsonArray effects;
        JsonArray templates;
        JsonArray news;
        JsonArray apps;
        JsonObject texiao = new JsonObject();

        Store(String base) {
            this.base = base;
        }

        // ------------------------------------------------------------------ seed

        void load(JsonObject raw) {
            seed = new JsonParser().parse(raw.toString().replace("${base}", base)).getAsJsonObject();
            effects = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("effects")) {
                effects.add(effectDefaults(e.getAsJsonObject()));
            }
            templates = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("templates")) {
                JsonObject t = e.getAsJsonObject();
                String id = t.get("id").getAsString();
                def(t, "image", base + "img/template" + id + ".png");
                def(t, "showimage", base + "img/template" + id + ".png");
                def(t, "sourceimage", "");
                def(t, "money", "0");
                def(t, "suo", "0");
                def(t, "style", "text");
                def(t, "type", "&format=png");
                def(t, "url", base + "zhuangbi/" + id);
                if (t.get("canshu").isJsonObject()) {
                    t.addProperty("canshu", t.get("canshu").toString());
                }
                if (t.get("sourceimage").isJsonArray()) {
                    t.addProperty("sourceimage", t.get("sourceimage").toString());
                }
                templates.add(t);
            }
            for (Map.Entry<String, JsonElement> type : seed.getAsJsonObject("texiao").entrySet()) {
                JsonArray list = new JsonArray();
                for (JsonElement e : type.getValue().getAsJsonArray()) {
                    JsonArray pair = e.getAsJsonArray();
                    String name = pair.get(0).getAsString();
                    JsonObject t = new JsonObject();
                    t.addProperty("id", String.valueOf(nextId++));
                    t.addProperty("name", name);
                    t.addProperty("title", pair.get(1).getAsString());
                    t.addProperty("type", type.getKey());
                    t.addProperty("url", base + "pack/texiao/" + type.getKey() + "_" + name + ".zip");
                    t.addProperty("smallImage", base + "img/" + name + "_s.png");
                    t.addProperty("midImage", base + "img/" + name + "_m.png");
                    t.addProperty("maxImage", base + "img/" + name + "_l.png");
                    t.addProperty("money", pair.size() > 3 ? pair.get(3).getAsString() : "6");
                    t.addProperty("suo", pair.size() > 2 ? pair.get(2).getAsString() : "0");
                    list.add(t);
                }
                texiao.add(type.getKey(), list);
            }
            news = seed.getAsJsonArray("news");
            for (JsonElement e : news) {
                JsonObject n = e.getAsJsonObject();
                def(n, "htmlurl", base + "page/news" + n.get("id").getAsString() + ".html");
                def(n, "liulannum", "0");
            }
            apps = seed.getAsJsonArray("appstore");
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                users.put(u.get("id").getAsString(), u);
            }
            for (JsonElement e : seed.getAsJsonArray("friends")) {
                JsonArray p = e.getAsJsonArray();
                friendships.add(new String[]{p.get(0).getAsString(), p.get(1).getAsString()});
            }
            for (JsonElement e : seed.getAsJsonArray("posts")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject u = users.get(p.get("usrId").getAsString());
                Map<String, String> f = new HashMap<>();
                for (Map.Entry<String, JsonElement> en : p.entrySet()) {
                    f.put(en.getKey(), en.getValue().getAsString());
                }
                f.put("userId", u.get("id").getAsString());
                createPost(f, u);
            }
        }

        JsonObject effectDefaults(JsonObject e) {
            String id = e.get("id").getAsString();
            String one = str(e, "onetype");
            def(e, "name", str(e, "secondtype"));
            def(e, "color", "#FFFFFF");
            def(e, "smallImage", base + "img/effect" + id + "_s.png");
            def(e, "maxImage", base + "img/effect" + id + "_l.png");
            def(e, "midimage3", base + "img/effect" + id + "_m.png");
            def(e, "video", "");
            def(e, "url", base + "files/sound" + id + ".wav");
            def(e, "querytype", "ONLYFRAME".equals(one) || "GREETINGCARD".equals(one)
                    ? base + "pack/effect/" + str(e, "secondtype") + ".zip" : "");
            def(e, "soundpath", "sound.wav");
            def(e, "havesound", "false");
            def(e, "photoisreplay", "true");
            def(e, "soundreplay", "false");
            def(e, "delaytime", "0");
            def(e, "intervaltime", "0");
            def(e, "gaptime", "120");
            def(e, "roate", "0");
            def(e, "isclick", "true");
            def(e, "money", "0");
            def(e, "suo", "0");
            return e;
        }

        static void def(JsonObject o, String key, String value) {
            if (!o.has(key)) {
                o.addProperty(key, value);
            }
        }

        static String str(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        // ------------------------------------------------------------------ dispatch

        Reply handle(String method, String rawPath, String rawQuery, String contentType, String auth, byte[] body) throws IOException {
            String path = decode(rawPath);
            if (path.startsWith("/mkblk/") || path.startsWith("/bput/") || path.startsWith("/mkfile/")) {
                if (!tokenValid(auth)) {
                    return tokenError();
                }
                synchronized (this) {
                    return resumable(path, body);
                }
            }
            if ("/".equals(path) && "POST".equals(method)) {
                synchronized (this) {
                    return formUpload(contentType, body);
                }
            }
            Map<String, String> p = new HashMap<>();
            parseForm(rawQuery, p);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            if (path.startsWith("/files/")) {
                synchronized (this) {
                    return download(path.substring(7));
                }
            }
            if (path.startsWith("/img/")) {
                return new Reply(200, "image/png", Media.placeholder(path.substring(5).replace(".png", ""), 360, 360));
            }
            if (path.startsWith("/pack/")) {
                String[] parts = path.substring(6).replace(".zip", "").split("/");
                return new Reply(200, "application/zip", "sound".equals(parts[0]) ? Media.sound(parts[1])
                        : Media.pack(parts[1], "effect".equals(parts[0])));
            }
            if (path.startsWith("/apk/")) {
                return new Reply(200, "application/vnd.android.package-archive", Media.pack(path.substring(5), false));
            }
            if (path.startsWith("/page/")) {
                return page(path.substring(6).replace(".html", ""));
            }
            if (path.startsWith("/zhuangbi/")) {
                synchronized (this) {
                    return zhuangbi(path.substring(10).split("&")[0], method, rawQuery, p);
                }
            }
            String name = path.substring(1);
            synchronized (this) {
                JsonObject answer = api(name, p);
                if (answer == null) {
                    return new Reply(404, "application/json;charset=utf-8",
                            "{\"status\":404,\"msg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
                }
                return Reply.json(answer);
            }
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        JsonObject api(String name, Map<String, String> p) {
            switch (name) {
                // users
                case "getMobilecodecreate": return smsCode(p);
                case "register": return register(p);
                case "login": return login(p);
                case "forgivePassword": return forgivePassword(p);
                case "updateuser": return updateUser(p);
                case "getUserinforByid": return userInfo(p);
                case "getUserbaseinforByid": {
                    JsonObject u = users.get(p.get("id"));
                    return u == null ? fail(400, "用户不存在") : ok(userOut(u, false));
                }
                case "getUserHeader": {
                    JsonObject u = users.get(p.get("userId"));
                    return u == null ? fail(400, "用户不存在") : ok(u.get("header"));
                }
                case "getRecommend": {
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonObject u : users.values()) {
                        list.add(userOut(u, false));
                    }
                    Collections.reverse(list);
                    return ok(page(list, p));
                }
                // friends
                case "friendlist": return ok(friendList(p.get("id")));
                case "addfriend": return addFriend(p.get("myid"), p.get("tarid"));
                case "deletefriend": {
                    boolean removed = false;
                    for (int i = friendships.size() - 1; i >= 0; i--) {
                        if (isPair(friendships.get(i), p.get("myid"), p.get("tarid"))) {
                            friendships.remove(i);
                            removed = true;
                        }
                    }
                    return removed ? okMsg() : fail(400, "不是好友");
                }
                case "createFriendHistory": return createFriendRequest(p);
                case "queryFriendHistory": return queryFriendRequests(p.get("userId"));
                case "updateFriendHistory": return updateFriendRequest(p);
                // community
                case "actioncreate": return actionCreate(p);
                case "actiondelete": return actionDelete(p);
                case "getTieba": return getTieba(p);
                case "getfriendmovement": return friendPosts(p);
                case "getmyselfmovement": {
                    List<JsonObject> mine = postsOf(p.get("userId"));
                    JsonObject r = ok(page(postsOut(mine), p));
                    r.addProperty("msg", String.valueOf(mine.size()));
                    return r;
                }
                case "getMovement": return oldPosts(p);
                case "getComment": return ok(page(commentsOf(p.get("id"), false), p));
                case "newgetComment": return ok(page(commentsOf(p.get("id"), true), p));
                case "getDianZan": return ok(toArray(likesOf(p.get("id"))));
                case "newgetDianzan": return ok(page(likesOf(p.get("id")), p));
                case "getReplayInfor": return repliesInbox(p);
                case "seeCommentOrDianZan": {
                    for (JsonObject n : notices) {
                        if (str(n, "showid").equals(p.get("showid")) && str(n, "type").equals(p.get("type"))) {
                            n.addProperty("isshow", "1");
                        }
                    }
                    return okMsg();
                }
                case "addclick": {
                    JsonObject post = post(p.get("id"));
                    if (post == null) {
                        return fail(400, "帖子不存在");
                    }
                    post.addProperty("clicknum", String.valueOf(Integer.parseInt(str(post, "clicknum")) + 1));
                    return okMsg();
                }
                case "getTag": return ok(seed.get("tags"));
                case "getimgall": return ok(filter(seed.getAsJsonArray("images"), "type", p.get("type")));
                case "screenwithtag": return ok(page(list(filter(seed.getAsJsonArray("huodong"), "tag", p.get("tag"))), p));
                case "shequPage": return ok(seed.get("shequPage"));
                // effects, home, templates
                case "indexContent": return ok(seed.get("indexContent"));
                case "geteffectByType": return effectsByType(p);
                case "getindex_3": return ok(homePage3());
                case "getindex": {
                    JsonObject r = seed.getAsJsonObject("getindex").deepCopy();
                    r.add("index", seed.get("screenindex"));
                    JsonArray hot = new JsonArray();
                    for (JsonElement e : r.getAsJsonArray("effect")) {
                        hot.add(e.isJsonPrimitive() ? texiaoByName(e.getAsString()) : e);
                    }
                    r.add("effect", hot);
                    for (JsonElement c : r.getAsJsonArray("content")) {
                        JsonObject cat = c.getAsJsonObject();
                        cat.add("data", texiao.get(cat.get("type").getAsString()));
                    }
                    r.addProperty("status", 200);
                    r.addProperty("msg", "OK");
                    return r;
                }
                case "screenindex": return ok(seed.get("screenindex"));
                case "effect": {
                    JsonArray list = texiao.getAsJsonArray(p.get("type"));
                    return ok(list == null ? new JsonArray() : list);
                }
                case "getzhuangbi": return ok(page(list(templates), p));
                case "getQuwan": return ok(page(list(seed.getAsJsonArray("quwan")), p));
                case "appstore": {
                    JsonObject r = ok(page(list(apps), p));
                    r.addProperty("msg", String.valueOf(apps.size()));
                    return r;
                }
                case "GetZhiBoSwitch": {
                    JsonElement v = seed.getAsJsonObject("switches").get(p.get("paramname"));
                    JsonArray a = new JsonArray();
                    if (v != null) {
                        JsonObject o = new JsonObject();
                        o.addProperty("paramname", p.get("paramname"));
                        o.add("param", v);
                        a.add(o);
                    }
                    return ok(a);
                }
                case "getUpdateApp": return ok(seed.get("update"));
                // pay, invites
                case "getPayInfo":
                case "getQQPayInfo": return newOrder(name, p);
                case "appcallback":
                case "qqcallback": return payCallback(p);
                case "getMyPayItem": return myPayItems(p.get("userId"));
                case "queryshare": return ok(new JsonPrimitive(counter("invite", p.get("id"))));
                case "beVip": {
                    JsonObject u = users.get(p.get("id"));
                    if (u == null) {
                        return fail(400, "用户不存在");
                    }
                    if (counter("invite", p.get("id")) < 3) {
                        return fail(400, "邀请人数不足");
                    }
                    u.addProperty("vip", "1");
                    return okMsg();
                }
                // news
                case "NNewsRequestURL": {
                    List<JsonObject> list = list(filter(news, "channel", p.get("tag")));
                    JsonObject d = new JsonObject();
                    d.addProperty("total", list.size());
                    d.add("rows", page(list, p));
                    return ok(d);
                }
                case "CountNewsSee": {
                    for (JsonElement e : news) {
                        JsonObject n = e.getAsJsonObject();
                        if (str(n, "id").equals(p.get("mid"))) {
                            n.addProperty("liulannum", String.valueOf(Integer.parseInt(str(n, "liulannum")) + 1));
                        }
                    }
                    return okMsg();
                }
                case "CountNewsSeePerson": return counted(name, p.get("iemi"));
                // chat rooms
                case "chatlist": return ok(seed.get("rooms"));
                case "saveInfor": {
                    JsonObject m = new JsonObject();
                    for (String k : new String[]{"id", "headurl", "content", "userid", "remark", "vip", "gid", "dianzan", "area"}) {
                        m.addProperty(k, p.containsKey(k) ? p.get(k) : "");
                    }
                    m.addProperty("time", System.currentTimeMillis());
                    roomMessages.add(m);
                    return okMsg();
                }
                case "getChatMessage": {
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonObject m : roomMessages) {
                        if (str(m, "gid").equals(p.get("gid"))) {
                            list.add(m);
                        }
                    }
                    return ok(toArray(list.subList(Math.max(0, list.size() - 50), list.size())));
                }
                // settings, counters, records
                case "getToken": return ok(new JsonPrimitive(uploadToken()));
                case "getsystemInfo":
                case "getsystemNotice": return ok(seed.get("systemNotice"));
                case "uploadEffectHttpsSee":
                case "uploadHttpsSee":
                case "countAPPDLLIULAN":
                case "countDownloadAPP":
                case "addCountZhuangbi": return counted(name, p.get("id"));
                case "uploadPermissionOpen": return counted(name, p.get("imei"));
                case "countStroeDownloadAPP": return counted(name, p.get("aid"));
                case "addBook": {
                    JsonObject r = new JsonObject();
                    r.addProperty("userId", p.get("userId"));
                    r.addProperty("content", p.get("content"));
                    r.addProperty("createtime", String.valueOf(System.currentTimeMillis()));
                    records.add(r);
                    return okMsg();
                }
                default:
                    return null;
            }
        }

        // ------------------------------------------------------------------ envelope helpers

        static JsonObject ok(JsonElement data) {
            JsonObject r = new JsonObject();
            r.addProperty("status", 200);
            r.addProperty("msg", "OK");
            r.add("data", data == null ? JsonNull.INSTANCE : data);
            return r;
        }

        static JsonObject okMsg() {
            JsonObject r = new JsonObject();
            r.addProperty("status", 200);
            r.addProperty("msg", "OK");
            return r;
        }

        static JsonObject fail(int status, String msg) {
            JsonObject r = new JsonObject();
            r.addProperty("status", status);
            r.addProperty("msg", msg);
            return r;
        }

        JsonObject counted(String name, String id) {
            JsonObject r = okMsg();
            r.addProperty("data", count(name, id));
            return r;
        }

        int count(String name, String id) {
            String k = name + ":" + id;
            int n = counter(name, id) + 1;
            counters.put(k, n);
            return n;
        }

        int counter(String name, String id) {
            Integer n = counters.get(name + ":" + id);
            return n == null ? 0 : n;
        }

        static JsonArray page(List<JsonObject> list, Map<String, String> p) {
            int page = parse(p.get("page"), 1);
            int rows = parse(p.get("rows"), 10);
            JsonArray a = new JsonArray();
            for (int i = (page - 1) * rows; i >= 0 && i < list.size() && i < page * rows; i++) {
                a.add(list.get(i));
            }
            return a;
        }

        static int parse(String s, int dflt) {
            try {
                return Integer.parseInt(s.trim());
            } catch (Exception e) {
                return dflt;
            }
        }

        static List<JsonObject> list(JsonArray a) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : a) {
                l.add(e.getAsJsonObject());
            }
            return l;
        }

        static JsonArray toArray(List<JsonObject> l) {
            JsonArray a = new JsonArray();
            for (JsonObject o : l) {
                a.add(o);
            }
            return a;
        }

        static JsonArray filter(JsonArray a, String key, String value) {
            JsonArray r = new JsonArray();
            for (JsonElement e : a) {
                if (value == null || str(e.getAsJsonObject(), key).equals(value)) {
                    r.add(e);
                }
            }
            return r;
        }

        String newId() {
            return String.valueOf(nextId++);
        }

        String now() {
            return String.valueOf(System.currentTimeMillis());
        }

        /** A stored upload key or a full address -> a full address. */
        String fileUrl(String keyOrUrl) {
            if (keyOrUrl == null || keyOrUrl.isEmpty() || keyOrUrl.startsWith("http")) {
                return keyOrUrl;
            }
            return base + "files/" + keyOrUrl;
        }

        // ------------------------------------------------------------------ users

        JsonObject smsCode(Map<String, String> p) {
            String mobile = p.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return fail(400, "手机号格式不正确");
            }
            boolean forgive = "forgive".equals(p.get("type"));
            boolean exists = userByPhone(mobile) != null;
            if (forgive && !exists) {
                return fail(400, "该手机号未注册");
            }
            if (!forgive && exists) {
                return fail(400, "该手机号已注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            LOG.info("SMS to " + mobile + ": code " + code);
            return okMsg();
        }

        boolean codeMatches(String mobile, String code) {
            String sent = smsCodes.get(mobile);
            return sent != null && sent.equals(code);
        }

        JsonObject userByPhone(String phone) {
            for (JsonObject u : users.values()) {
                if (str(u, "username").equals(phone)) {
                    return u;
                }
            }
            return null;
        }

        JsonObject register(Map<String, String> p) {
            String phone = p.get("username");
            if (phone == null || p.get("password") == null || p.get("password").isEmpty()) {
                return fail(400, "请填写手机号和密码");
            }
            if (userByPhone(phone) != null) {
                return fail(400, "该手机号已注册");
            }
            if (!codeMatches(phone, p.get("code"))) {
                return fail(400, "验证码错误");
            }
            smsCodes.remove(phone);
            JsonObject u = newUser(p.get("nickname"), "", "男");
            u.addProperty("username", phone);
            u.addProperty("password", p.get("password"));
            return okMsg();
        }

        JsonObject newUser(String nickname, String header, String sex) {
            JsonObject u = new JsonObject();
            String id = newId();
            u.addProperty("id", id);
            u.addProperty("username", "");
            u.addProperty("password", "");
            u.addProperty("nickname", nickname == null || nickname.isEmpty() ? "用户" + id : nickname);
            u.addProperty("header", header == null || header.isEmpty() ? base + "img/head" + id + ".png" : header);
            u.addProperty("sex", sex == null || sex.isEmpty() ? "男" : sex);
            u.addProperty("age", "18");
            u.addProperty("address", "");
            u.addProperty("ip", "");
            u.addProperty("createtime", now());
            u.addProperty("vip", "0");
            users.put(id, u);
            return u;
        }

        JsonObject userOut(JsonObject u, boolean own) {
            JsonObject o = u.deepCopy();
            o.remove("openid");
            if (!own) {
                o.remove("password");
                o.remove("username");
            }
            return o;
        }

        /** The login-shaped data: base, friendlist, and the user's fields at the top level too. */
        JsonObject loginData(JsonObject u) {
            JsonObject d = userOut(u, true);
            d.add("base", userOut(u, true));
            d.add("friendlist", friendList(str(u, "id")));
            return d;
        }

        JsonObject login(Map<String, String> p) {
            String openid = p.get("openid");
            if (openid != null && !openid.isEmpty()) {
                String type = p.get("type");
                for (JsonObject u : users.values()) {
                    if (openid.equals(str(u, "openid")) && str(u, "type").equals(type)) {
                        return ok(loginData(u));
                    }
                }
                JsonObject u = newUser(p.get("nickname"), p.get("headimg"), p.get("sex"));
                u.addProperty("openid", openid);
                u.addProperty("type", type == null ? "" : type);
                return ok(loginData(u));
            }
            String phone = p.get("username");
            JsonObject u = phone == null || phone.isEmpty() ? null : userByPhone(phone);
            if (u == null || p.get("password") == null || p.get("password").isEmpty()
                    || !str(u, "password").equalsIgnoreCase(p.get("password"))) {
                return fail(400, "账号或密码错误");
            }
            return ok(loginData(u));
        }

        JsonObject forgivePassword(Map<String, String> p) {
            JsonObject u = userByPhone(p.get("username"));
            if (u == null) {
                return fail(400, "该手机号未注册");
            }
            if (!codeMatches(p.get("username"), p.get("code"))) {
                return fail(400, "验证码错误");
            }
            smsCodes.remove(p.get("username"));
            u.addProperty("password", p.get("password"));
            return okMsg();
        }

        JsonObject updateUser(Map<String, String> p) {
            JsonObject u = users.get(p.get("id"));
            if (u == null) {
                return fail(400, "用户不存在");
            }
            for (String k : new String[]{"nickname", "sex", "age", "address", "ip", "password"}) {
                if (p.containsKey(k)) {
                    u.addProperty(k, p.get(k));
                }
            }
            if (p.containsKey("header") && !p.get("header").isEmpty()) {
                u.addProperty("header", fileUrl(p.get("header")));
            }
            return ok(loginData(u));
        }

        JsonObject userInfo(Map<String, String> p) {
            JsonObject u = users.get(p.get("id"));
            if (u == null) {
                return fail(400, "用户不存在");
            }
            JsonObject d = new JsonObject();
            d.add("base", userOut(u, false));
            d.add("tieba", page(postsOut(postsOf(p.get("id"))), p));
            return ok(d);
        }

        // ------------------------------------------------------------------ friends

        static boolean isPair(String[] f, String a, String b) {
            return (f[0].equals(a) && f[1].equals(b)) || (f[0].equals(b) && f[1].equals(a));
        }

        List<String> friendIds(String id) {
            List<String> ids = new ArrayList<>();
            for (String[] f : friendships) {
                if (f[0].equals(id)) {
                    ids.add(f[1]);
                } else if (f[1].equals(id)) {
                    ids.add(f[0]);
                }
            }
            return ids;
        }

        JsonArray friendList(String id) {
            JsonArray a = new JsonArray();
            for (String fid : friendIds(id)) {
                JsonObject u = users.get(fid);
                if (u != null) {
                    JsonObject f = new JsonObject();
                    f.addProperty("id", fid);
                    f.add("nickname", u.get("nickname"));
                    f.add("headimg", u.get("header"));
                    f.add("sex", u.get("sex"));
                    f.add("age", u.get("age"));
                    a.add(f);
                }
            }
            return a;
        }

        JsonObject addFriend(String a, String b) {
            if (a == null || b == null || a.equals(b) || !users.containsKey(a) || !users.containsKey(b)) {
                return fail(400, "用户不存在");
            }
            if (!friendIds(a).contains(b)) {
                friendships.add(new String[]{a, b});
            }
            return okMsg();
        }

        JsonObject createFriendRequest(Map<String, String> p) {
            if (!users.containsKey(p.get("sendid")) || !users.containsKey(p.get("reciveid"))) {
                return fail(400, "用户不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", newId());
            for (String k : new String[]{"sendid", "sendnickname", "sendheader", "reciveid", "recivenickname", "reciveheader"}) {
                r.addProperty(k, p.get(k));
            }
            r.addProperty("status", "等待验证");
            r.addProperty("createtime", now());
            friendRequests.add(r);
            return okMsg();
        }

        JsonObject queryFriendRequests(String userId) {
            JsonArray a = new JsonArray();
            for (int i = friendRequests.size() - 1; i >= 0; i--) {
                JsonObject r = friendRequests.get(i);
                boolean sent = str(r, "sendid").equals(userId);
                if (sent || str(r, "reciveid").equals(userId)) {
                    JsonObject o = r.deepCopy();
                    o.addProperty("type", sent ? "SEND" : "RECIVE");
                    a.add(o);
                }
            }
            return ok(a);
        }

        JsonObject updateFriendRequest(Map<String, String> p) {
            for (JsonObject r : friendRequests) {
                if (str(r, "id").equals(p.get("htoryid"))) {
                    r.addProperty("status", p.get("status"));
                    if ("通过".equals(p.get("status"))) {
                        addFriend(str(r, "sendid"), str(r, "reciveid"));
                    }
                    return okMsg();
                }
            }
            return fail(400, "请求不存在");
        }

        // ------------------------------------------------------------------ community

        JsonObject post(String id) {
            for (JsonObject p : posts) {
                if (str(p, "id").equals(id)) {
                    return p;
                }
            }
            return null;
        }

        JsonObject comment(String id) {
            for (JsonObject c : comments) {
                if (str(c, "id").equals(id)) {
                    return c;
                }
            }
            return null;
        }

        JsonObject createPost(Map<String, String> p, JsonObject u) {
            JsonObject post = new JsonObject();
            post.addProperty("id", newId());
            post.addProperty("usrId", str(u, "id"));
            post.addProperty("usrname", p.containsKey("usrname") ? p.get("usrname") : str(u, "nickname"));
            post.addProperty("headimg", p.containsKey("headimg") ? p.get("headimg") : str(u, "header"));
            post.addProperty("sex", p.containsKey("sex") ? p.get("sex") : str(u, "sex"));
            post.addProperty("age", str(u, "age"));
            post.addProperty("tag", p.containsKey("tag") ? p.get("tag") : "");
            post.addProperty("contentTxt", p.containsKey("contentTxt") ? p.get("contentTxt") : "");
            JsonArray imgs = new JsonArray();
            String ci = p.get("contentImg");
            if (ci != null && !ci.trim().isEmpty()) {
                for (String k : ci.split(",")) {
                    if (!k.trim().isEmpty()) {
                        JsonObject img = new JsonObject();
                        img.addProperty("url", fileUrl(k.trim()));
                        imgs.add(img);
                    }
                }
            }
            post.addProperty("contentImg", imgs.toString());
            String video = p.containsKey("contentVideo") ? p.get("contentVideo") : "";
            String[] vp = video.split(",");
            post.addProperty("videoimg", vp.length > 1 ? fileUrl(vp[0].trim()) : "");
            post.addProperty("contentVideo", fileUrl(vp[vp.length - 1].trim()));
            post.addProperty("kind", p.containsKey("kind") && !p.get("kind").isEmpty() ? p.get("kind") : "TEXT");
            post.addProperty("htmlcontent", p.containsKey("htmlcontent") ? p.get("htmlcontent") : "");
            post.addProperty("version", p.containsKey("version") ? p.get("version") : "");
            post.addProperty("fabutime", now());
            post.addProperty("clicknum", "0");
            post.addProperty("appid", p.containsKey("appid") ? p.get("appid") : "");
            post.addProperty("shareurl", base + "page/post" + str(post, "id") + ".html");
            posts.add(0, post);
            return post;
        }

        JsonObject actionCreate(Map<String, String> p) {
            JsonObject u = users.get(p.get("userId"));
            if (u == null) {
                return fail(400, "请先登录");
            }
            String type = p.containsKey("objectType") ? p.get("objectType") : p.containsKey("action") ? p.get("action") : "comment";
            if ("movement".equals(type)) {
                createPost(p, u);
                return okMsg();
            }
            JsonObject parent = p.containsKey("parentid") ? comment(p.get("parentid")) : null;
            String postId = parent != null ? str(parent, "postId") : p.get("objectUser");
            JsonObject post = post(postId);
            if (post == null) {
                return fail(400, "帖子不存在");
            }
            if ("dianzan".equals(type)) {
                for (JsonObject l : likes) {
                    if (str(l, "postId").equals(postId) && str(l, "userId").equals(str(u, "id"))) {
                        return okMsg();
                    }
                }
                JsonObject l = new JsonObject();
                l.addProperty("postId", postId);
                l.addProperty("userId", str(u, "id"));
                l.add("nickname", u.get("nickname"));
                l.add("header", u.get("header"));
                l.addProperty("time", now());
                likes.add(0, l);
                notice(post, str(post, "usrId"), u, "dianzan", str(l, "time"), "赞了你的帖子");
                return okMsg();
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", newId());
            c.addProperty("postId", postId);
            c.addProperty("userId", str(u, "id"));
            c.add("nickname", u.get("nickname"));
            c.add("header", u.get("header"));
            c.addProperty("comment", p.containsKey("comment") ? p.get("comment") : "");
            c.addProperty("createtime", now());
            c.addProperty("parentid", parent == null ? "" : str(parent, "id"));
            String replyTo = p.containsKey("replyCommentId") ? p.get("replyCommentId") : "";
            JsonObject target = users.get(replyTo);
            c.addProperty("replyCommentId", replyTo);
            c.addProperty("replynickname", target == null ? "" : str(target, "nickname"));
            comments.add(c);
            notice(post, str(post, "usrId"), u, "comment", str(c, "id"), str(c, "comment"));
            if (target != null && !replyTo.equals(str(post, "usrId"))) {
                notice(post, replyTo, u, "comment", str(c, "id"), str(c, "comment"));
            }
            return okMsg();
        }

        void notice(JsonObject post, String toUser, JsonObject from, String type, String showid, String content) {
            if (toUser.equals(str(from, "id"))) {
                return;
            }
            JsonObject n = new JsonObject();
            n.addProperty("toUser", toUser);
            n.addProperty("postId", str(post, "id"));
            n.addProperty("showid", showid);
            n.addProperty("type", type);
            n.add("replayheadimg", from.get("header"));
            n.add("replaynickname", from.get("nickname"));
            n.addProperty("replaycontent", content);
            n.addProperty("replaytime", now());
            n.addProperty("isshow", "0");
            notices.add(0, n);
        }

        JsonObject actionDelete(Map<String, String> p) {
            String userId = p.get("userId");
            String type = p.get("objectType");
            if ("dianzan".equals(type)) {
                for (int i = likes.size() - 1; i >= 0; i--) {
                    JsonObject l = likes.get(i);
                    if (str(l, "postId").equals(p.get("objectUser")) && str(l, "userId").equals(userId)) {
                        likes.remove(i);
                    }
                }
                return okMsg();
            }
            if ("comment".equals(type)) {
                JsonObject c = comment(p.get("objectId"));
                JsonObject post = c == null ? null : post(str(c, "postId"));
                if (c == null || !(str(c, "userId").equals(userId) || (post != null && str(post, "usrId").equals(userId)))) {
                    return fail(403, "无权删除");
                }
                for (int i = comments.size() - 1; i >= 0; i--) {
                    JsonObject x = comments.get(i);
                    if (x == c || str(x, "parentid").equals(str(c, "id"))) {
                        comments.remove(i);
                    }
                }
                return okMsg();
            }
            if ("movement".equals(type)) {
                JsonObject post = post(p.get("objectId"));
                if (post == null || !str(post, "usrId").equals(userId)) {
                    return fail(403, "无权删除");
                }
                posts.remove(post);
                String id = str(post, "id");
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (str(comments.get(i), "postId").equals(id)) {
                        comments.remove(i);
                    }
                }
                for (int i = likes.size() - 1; i >= 0; i--) {
                    if (str(likes.get(i), "postId").equals(id)) {
                        likes.remove(i);
                    }
                }
                for (int i = notices.size() - 1; i >= 0; i--) {
                    if (str(notices.get(i), "postId").equals(id)) {
                        notices.remove(i);
                    }
                }
                return okMsg();
            }
            return fail(400, "未知类型");
        }

        int commentCount(String postId) {
            int n = 0;
            for (JsonObject c : comments) {
                if (str(c, "postId").equals(postId)) {
                    n++;
                }
            }
            return n;
        }

        int likeCount(String postId) {
            int n = 0;
            for (JsonObject l : likes) {
                if (str(l, "postId").equals(postId)) {
                    n++;
                }
            }
            return n;
        }

        JsonObject postOut(JsonObject post) {
            JsonObject o = post.deepCopy();
            String id = str(post, "id");
            o.addProperty("commitent", String.valueOf(commentCount(id)));
            o.addProperty("dianzan", String.valueOf(likeCount(id)));
            JsonObject u = users.get(str(post, "usrId"));
            if (u != null) {
                o.add("usrname", u.get("nickname"));
                o.add("headimg", u.get("header"));
            }
            return o;
        }

        List<JsonObject> postsOut(List<JsonObject> list) {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : list) {
                r.add(postOut(p));
            }
            return r;
        }

        List<JsonObject> postsOf(String userId) {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject p : posts) {
                if (str(p, "usrId").equals(userId)) {
                    r.add(p);
                }
            }
            return r;
        }

        JsonObject getTieba(Map<String, String> p) {
            String tag = p.get("tag");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : posts) {
                if ("VIDEOTEXT".equals(tag) && !"VIDEOTEXT".equals(str(post, "kind"))) {
                    continue;
                }
                list.add(postOut(post));
            }
            if ("HOT".equals(tag)) {
                Collections.sort(list, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Integer.compare(heat(b), heat(a));
                    }
                });
            }
            return ok(page(list, p));
        }

        static int heat(JsonObject p) {
            return parse(str(p, "clicknum"), 0) + 3 * parse(str(p, "dianzan"), 0) + 5 * parse(str(p, "commitent"), 0);
        }

        JsonObject friendPosts(Map<String, String> p) {
            List<String> friends = friendIds(p.get("userId"));
            if (friends.isEmpty()) {
                return fail(400, "暂无好友");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : posts) {
                if (friends.contains(str(post, "usrId"))) {
                    list.add(postOut(post));
                }
            }
            return ok(page(list, p));
        }

        /** Comments of a post; nested: top-level ones with their replies in txt. */
        List<JsonObject> commentsOf(String postId, boolean nested) {
            List<JsonObject> r = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                JsonObject c = comments.get(i);
                if (!str(c, "postId").equals(postId) || (nested && !str(c, "parentid").isEmpty())) {
                    continue;
                }
                JsonObject o = c.deepCopy();
                if (nested) {
                    JsonArray replies = new JsonArray();
                    for (JsonObject x : comments) {
                        if (str(x, "parentid").equals(str(c, "id"))) {
                            replies.add(x);
                        }
                    }
                    o.addProperty("txt", replies.toString());
                }
                r.add(o);
            }
            return r;
        }

        List<JsonObject> likesOf(String postId) {
            List<JsonObject> r = new ArrayList<>();
            for (JsonObject l : likes) {
                if (str(l, "postId").equals(postId)) {
                    JsonObject o = l.deepCopy();
                    o.addProperty("id", parse(postId, 0));
                    JsonObject u = users.get(str(l, "userId"));
                    if (u != null) {
                        o.add("nickname", u.get("nickname"));
                        o.add("header", u.get("header"));
                    }
                    r.add(o);
                }
            }
            return r;
        }

        /** Posts the user commented on or liked, in the older shape (ids as numbers, lists as JSON text). */
        JsonObject oldPosts(Map<String, String> p) {
            String userId = p.get("userId");
            boolean liked = "dianzan".equals(p.get("type"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject post : posts) {
                String id = str(post, "id");
                boolean hit = false;
                for (JsonObject x : liked ? likes : comments) {
                    if (str(x, "postId").equals(id) && str(x, "userId").equals(userId)) {
                        hit = true;
                    }
                }
                if (!hit) {
                    continue;
                }
                JsonObject o = postOut(post);
                o.addProperty("id", parse(id, 0));
                o.addProperty("usrId", parse(str(post, "usrId"), 0));
                o.addProperty("commitent", toArray(commentsOf(id, false)).toString());
                o.addProperty("dianzan", toArray(likesOf(id)).toString());
                list.add(o);
            }
            return ok(page(list, p));
        }

        JsonObject repliesInbox(Map<String, String> p) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notices) {
                JsonObject post = post(str(n, "postId"));
                if (post != null && str(n, "toUser").equals(p.get("userId"))) {
                    JsonObject o = n.deepCopy();
                    o.add("tiezi", postOut(post));
                    list.add(o);
                }
            }
            return ok(page(list, p));
        }

        // ------------------------------------------------------------------ effects, home

        JsonObject effectsByType(Map<String, String> p) {
            String type = p.get("type");
            if ("all".equals(type)) {
                int rows = parse(p.get("rows"), 10);
                int effectPages = (effects.size() + rows - 1) / rows;
                int page = parse(p.get("page"), 1);
                if (page <= effectPages) {
                    JsonObject r = ok(page(list(effects), p));
                    r.addProperty("msg", "effect");
                    return r;
                }
                Map<String, String> q = new HashMap<>(p);
                q.put("page", String.valueOf(page - effectPages));
                JsonObject r = ok(page(list(templates), q));
                r.addProperty("msg", "zhuangbi");
                return r;
            }
            if ("allPlay".equals(type)) {
                return ok(page(list(effects), p));
            }
            List<JsonObject> list = list(filter(effects, "type", type));
            return ok(p.containsKey("page") ? page(list, p) : toArray(list));
        }

        JsonObject effect(String id) {
            for (JsonElement e : effects) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        JsonObject template(String id) {
            for (JsonElement e : templates) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }

        JsonElement texiaoByName(String name) {
            for (Map.Entry<String, JsonElement> t : texiao.entrySet()) {
                for (JsonElement e : t.getValue().getAsJsonArray()) {
                    if (str(e.getAsJsonObject(), "name").equals(name)) {
                        return e;
                    }
                }
            }
            return JsonNull.INSTANCE;
        }

        JsonArray byIds(JsonElement ids, boolean effect) {
            JsonArray a = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject o = effect ? effect(id.getAsString()) : template(id.getAsString());
                if (o != null) {
                    a.add(o);
                }
            }
            return a;
        }

        JsonObject homePage3() {
            JsonObject h = seed.getAsJsonObject("getindex_3").deepCopy();
            for (String block : new String[]{"qxw", "all"}) {
                JsonObject b = h.getAsJsonObject(block);
                b.add("effect", byIds(b.get("effect"), true));
                b.add("zhuangbi", byIds(b.get("zhuangbi"), false));
            }
            JsonObject ad = h.getAsJsonObject("adblock");
            ad.add("effect", effect(ad.get("effect").getAsString()));
            for (JsonElement e : h.getAsJsonArray("banlaner")) {
                JsonObject b = e.getAsJsonObject();
                if (b.has("zhuangbiContent")) {
                    b.add("zhuangbiContent", template(b.get("zhuangbiContent").getAsString()));
                }
            }
            return h;
        }

        // ------------------------------------------------------------------ pay

        JsonObject newOrder(String name, Map<String, String> p) {
            JsonObject o = new JsonObject();
            String orderNum = "O" + System.currentTimeMillis() + random.nextInt(1000);
            o.addProperty("orderNum", orderNum);
            o.addProperty("channel", name.equals("getPayInfo") ? "weixin" : "qq");
            for (String k : new String[]{"userId", "money", "ip", "subject", "effectBuyed", "zhuangbiBuyed"}) {
                if (p.containsKey(k)) {
                    o.addProperty(k, p.get(k));
                }
            }
            o.addProperty("paid", false);
            orders.put(orderNum, o);
            JsonObject d = new JsonObject();
            d.addProperty("orderNum", orderNum);
            d.addProperty("partnerId", "0000000000");
            d.addProperty("prepayId", "prepay" + orderNum);
            d.addProperty("nonceStr", Long.toHexString(random.nextLong()));
            d.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject r = ok(d);
            r.addProperty("status", "1");
            LOG.info("pay order " + orderNum + " recorded: " + o);
            return r;
        }

        JsonObject payCallback(Map<String, String> p) {
            JsonObject o = orders.get(p.get("orderNum"));
            if (o == null) {
                return fail(400, "订单不存在");
            }
            if (!o.get("paid").getAsBoolean()) {
                return fail(400, "订单未支付");
            }
            if (!o.has("effectBuyed") && !o.has("zhuangbiBuyed")) {
                JsonObject u = users.get(str(o, "userId"));
                if (u != null) {
                    u.addProperty("vip", "1");
                }
            }
            return okMsg();
        }

        JsonObject myPayItems(String userId) {
            JsonArray effect = new JsonArray();
            JsonArray zhuangbi = new JsonArray();
            for (JsonObject o : orders.values()) {
                if (o.get("paid").getAsBoolean() && str(o, "userId").equals(userId)) {
                    if (o.has("effectBuyed")) {
                        effect.add(o.get("effectBuyed"));
                    }
                    if (o.has("zhuangbiBuyed")) {
                        zhuangbi.add(o.get("zhuangbiBuyed"));
                    }
                }
            }
            JsonObject d = new JsonObject();
            d.add("effect", effect);
            d.add("zhuangbi", zhuangbi);
            return ok(d);
        }

        // ------------------------------------------------------------------ pages, templates

        Reply page(String name) {
            String title = name;
            String text = "";
            for (JsonElement e : news) {
                JsonObject n = e.getAsJsonObject();
                if (("news" + str(n, "id")).equals(name)) {
                    title = str(n, "title");
                    text = str(n, "author");
                }
            }
            for (JsonElement e : seed.getAsJsonArray("huodong")) {
                JsonObject n = e.getAsJsonObject();
                if (str(n, "htmlurl").endsWith("/" + name + ".html")) {
                    title = str(n, "author");
                }
            }
            if (name.startsWith("post")) {
                JsonObject post = post(name.substring(4));
                if (post != null) {
                    title = str(post, "contentTxt");
                    text = str(post, "htmlcontent");
                }
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
                    + "</title></head><body><h2>" + esc(title) + "</h2><p>" + esc(text) + "</p></body></html>";
            return new Reply(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static String esc(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }

        /** POST: takes the texts (answers JSON); GET: the template with the texts of the query drawn on it. */
        Reply zhuangbi(String id, String method, String rawQuery, Map<String, String> p) throws IOException {
            JsonObject t = template(id);
            if (t == null) {
                return new Reply(404, "application/json;charset=utf-8", fail(404, "模板不存在").toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject canshu = new JsonParser().parse(str(t, "canshu")).getAsJsonObject();
            List<String> lines = new ArrayList<>();
            for (Map.Entry<String, JsonElement> c : canshu.entrySet()) {
                String v = p.get(c.getKey());
                if (v != null) {
                    lines.add(v);
                }
            }
            if ("POST".equals(method)) {
                count("zhuangbiMade", id);
                return Reply.json(okMsg());
            }
            return new Reply(200, "image/png", Media.render(str(t, "title"), lines));
        }

        // ------------------------------------------------------------------ uploads, downloads

        String uploadToken() {
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", "app");
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            return "standin:" + Base64.getUrlEncoder().encodeToString(Long.toHexString(random.nextLong()).getBytes(StandardCharsets.UTF_8))
                    + ":" + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        }

        boolean tokenValid(String token) {
            if (token == null) {
                return false;
            }
            if (token.startsWith("UpToken ")) {
                token = token.substring(8);
            }
            String[] parts = token.split(":");
            if (parts.length != 3 || !"standin".equals(parts[0])) {
                return false;
            }
            try {
                JsonObject policy = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
                return policy.get("deadline").getAsLong() * 1000 > System.currentTimeMillis();
            } catch (Exception e) {
                return false;
            }
        }

        Reply uploaded(String key, byte[] data, String type) {
            if (key == null || key.isEmpty()) {
                key = "u" + newId() + Long.toHexString(random.nextLong() & 0xffffff);
            }
            files.put(key, data);
            fileTypes.put(key, type == null ? "application/octet-stream" : type);
            JsonObject r = new JsonObject();
            r.addProperty("key", key);
            r.addProperty("hash", Long.toHexString(crc(data, 0, data.length)));
            return Reply.json(r);
        }

        static Reply tokenError() {
            return new Reply(401, "application/json;charset=utf-8", "{\"error\":\"invalid token\"}".getBytes(StandardCharsets.UTF_8));
        }

        /** Qiniu form upload: multipart with token, key (optional) and file. */
        Reply formUpload(String contentType, byte[] body) {
            Map<String, String> fields = new HashMap<>();
            Map<String, Object[]> parts = Multipart.parse(contentType, body, fields);
            if (!tokenValid(fields.get("token"))) {
                return tokenError();
            }
            Object[] file = parts.get("file");
            if (file == null) {
                return new Reply(400, "application/json;charset=utf-8", "{\"error\":\"file is missing\"}".getBytes(StandardCharsets.UTF_8));
            }
            return uploaded(fields.get("key"), (byte[]) file[0], (String) file[1]);
        }

        Reply resumable(String path, byte[] body) {
            String[] seg = path.substring(1).split("/");
            if (seg[0].equals("mkblk") || seg[0].equals("bput")) {
                ByteArrayOutputStream block;
                String ctx;
                if (seg[0].equals("mkblk")) {
                    ctx = "ctx" + newId();
                    block = new ByteArrayOutputStream();
                    blocks.put(ctx, block);
                } else {
                    ctx = seg[1];
                    block = blocks.get(ctx);
                    if (block == null) {
                        return new Reply(701, "application/json;charset=utf-8", "{\"error\":\"no such block\"}".getBytes(StandardCharsets.UTF_8));
                    }
                }
                block.write(body, 0, body.length);
                JsonObject r = new JsonObject();
                r.addProperty("ctx", ctx);
                r.addProperty("checksum", Long.toHexString(crc(body, 0, body.length)));
                r.addProperty("crc32", crc(body, 0, body.length));
                r.addProperty("offset", block.size());
                r.addProperty("host", base.substring(0, base.length() - 1));
                return Reply.json(r);
            }
            // mkfile/<size>[/key/<b64>][/mimeType/<b64>][/fname/<b64>]..., body: ctx list
            String key = null;
            String mime = null;
            for (int i = 2; i + 1 < seg.length; i += 2) {
                String v = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
                if (seg[i].equals("key")) {
                    key = v;
                } else if (seg[i].equals("mimeType")) {
                    mime = v;
                }
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream b = blocks.remove(ctx.trim());
                if (b == null) {
                    return new Reply(701, "application/json;charset=utf-8", "{\"error\":\"no such block\"}".getBytes(StandardCharsets.UTF_8));
                }
                byte[] bytes = b.toByteArray();
                all.write(bytes, 0, bytes.length);
            }
            return uploaded(key, all.toByteArray(), mime);
        }

        static long crc(byte[] b, int off, int len) {
            CRC32 c = new CRC32();
            c.update(b, off, len);
            return c.getValue();
        }

        Reply download(String key) throws IOException {
            byte[] data = files.get(key);
            if (data != null) {
                return new Reply(200, fileTypes.get(key), data);
            }
            if (key.matches("sound\\d+\\.wav")) {
                return new Reply(200, "audio/wav", Media.wav());
            }
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }
}
