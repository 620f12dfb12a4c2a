/*
 * Backs a one-to-one chat list with JPush IM messages. The constructor loads the newest page of up
 * to 18 messages and reverses it so the oldest is at index 0, and new messages are appended at the
 * bottom. getView picks one of six row layouts by content type and direction, and shows a time
 * header at page boundaries or after a gap of more than five minutes. It also loads avatars and
 * renders plain text, sticker JSON or images. Image rows fetch files asynchronously and use the
 * image view's tag to drop results that arrive after the row was recycled for another message.
 */
package com.dorladex.zenggu.chatmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.melink.bqmmsdk.widget.BQMMMessageText;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.PhotoActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.utils.TimeFormat;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ChatSingleAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Source conversation; it is only queried once, in the constructor, for the first page.
     */
    private Conversation mConv;
    /**
     * Messages in display order, oldest first. Adapter positions index directly into this list,
     * and every method that changes it calls notifyDataSetChanged.
     */
    private List<Message> mMsgList;

    /**
     * Count of messages loaded from the conversation, set to the first page size and reset to 0 by
     * clearMsgList.
     */
    private int mStart;
    /**
     * Size of the initial load, and the spacing in positions at which getView always shows a time
     * header.
     */
    public static final int PAGE_MESSAGE_COUNT = 18;
    /**
     * Avatar URL for received messages; null or empty falls back to the default head image.
     */
    private String headUrl = "";
    /**
     * Number of messages requested at load time; getView compares it with PAGE_MESSAGE_COUNT to
     * decide where forced time headers fall.
     */
    private int mOffset = PAGE_MESSAGE_COUNT;

    /**
     * Row type ids returned by getItemViewType; they must stay within 0..5 because
     * getViewTypeCount reports 6.
     */
    private final int TYPE_SEND_TXT = 0;
    private final int TYPE_RECEIVE_TXT = 1;
    private final int TYPE_SEND_IMAGE = 2;
    private final int TYPE_RECEIVER_IMAGE = 3;
    private final int TYPE_SEND_BQMM = 4;
    private final int TYPE_RECEIVE_BQMM = 5;

    Context context;

    /**
     * getMessagesFromNewest returns the newest message first, so the list is reversed to show the
     * oldest at the top. A null result becomes an empty list, so getCount and getLastMsg also work
     * for a conversation with no history.
     */
    public ChatSingleAdapter(Context context, Conversation conv, String url) {
        mConv = conv;
        this.context = context;
        headUrl = url;
        mInflater = LayoutInflater.from(context);
        mMsgList = mConv.getMessagesFromNewest(0, mOffset);
        if (mMsgList == null) {
            mMsgList = new ArrayList<Message>();
        }
        reverse(mMsgList);
        mStart = mOffset;
    }

    public void addMsgToList(Message msg) {
        mMsgList.add(msg);
        notifyDataSetChanged();
    }

    /**
     * Returns the bottom, most recent, message, or null when the list is empty.
     */
    public Message getLastMsg() {
        return mMsgList.size() > 0 ? mMsgList.get(mMsgList.size()-1) : null;
    }

    /**
     * Appends and refreshes exactly as addMsgToList does.
     */
    public void addImage(Message msg) {
        mMsgList.add(msg);
        notifyDataSetChanged();
    }

    /**
     * 消息发送成功后，再把 msg对象缓存到消息list里
     */
    public void addMsgFromReceiptToList(final Message msg) {
        // Defers the append until the send finishes. Only response code 0 adds the message, so a
        // message whose send fails never enters the list through this path.
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    mMsgList.add(msg);
                    notifyDataSetChanged();
                    Log.e("消息", "发送成功");
                }
            }
        });
    }

    /**
     * Reverses in place; an empty list is left as it is.
     */
    private void reverse(List<Message> list) {
        if (list.size() > 0) {
            Collections.reverse(list);
        }
    }

    @Override
    public int getCount() {
        return mMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMsgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it shifts when the list is cleared.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at 0, the sent-text type, which is what any content type other than text, image
        // or custom ends up with.
        int type = 0;
        Message msg = mMsgList.get(position);

        switch (msg.getContentType()) {
            case text:
                if (msg.getDirect() == MessageDirect.send) {
                    type = TYPE_SEND_TXT;
                } else {
                    type = TYPE_RECEIVE_TXT;
                }
                break;
            case image:
                if (msg.getDirect() == MessageDirect.send) {
                    type = TYPE_SEND_IMAGE;
                } else {
                    type = TYPE_RECEIVER_IMAGE;
                }
                break;

            case custom:
                if (msg.getDirect() == MessageDirect.send) {
                    type = TYPE_SEND_BQMM;
                } else {
                    type = TYPE_RECEIVE_BQMM;
                }
                break;

        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return (0 to 5), because the ListView keeps
        // one recycle pool per type.
        return 6;
    }

    /**
     * Inflates the layout matching getItemViewType. Content types other than text, image and
     * custom get the sent-text layout. With a null parent, the root layout params from the XML are
     * not applied.
     */
    private View createViewByType(Message msg, int position) {
        View convertView = null;
        switch (msg.getContentType()) {
            case text:
                if (getItemViewType(position) == TYPE_SEND_TXT) {
                    convertView = mInflater.inflate(R.layout.chat_item_send_layout, null);
                } else if (getItemViewType(position) == TYPE_RECEIVE_TXT) {
                    convertView = mInflater.inflate(R.layout.chat_item_reciver_layout, null);
                }

                break;
            case image:
                if (getItemViewType(position) == TYPE_SEND_IMAGE) {
                    convertView = mInflater.inflate(R.layout.jmui_chat_item_send_image, null);
                } else if (getItemViewType(position) == TYPE_RECEIVER_IMAGE) {
                    convertView = mInflater.inflate(R.layout.jmui_chat_item_receive_image, null);
                }
                break;
            case custom:
                if (getItemViewType(position) == TYPE_SEND_BQMM) {
                    convertView = mInflater.inflate(R.layout.chat_item_bqmm_send_layout, null);
                } else if (getItemViewType(position) == TYPE_RECEIVE_BQMM) {
                    convertView = mInflater.inflate(R.layout.chat_item_custom_reciver_layout, null);
                }
                break;
            default:
                convertView = mInflater.inflate(R.layout.chat_item_send_layout, null);
                break;
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Message msg = this.mMsgList.get(position);
         msg.getFromUser();
         ViewHolder holder;

        // A row is built only when no recycled view is passed in. The ListView recycles views
        // within the same item type, so a cached holder always matches its layout.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createViewByType(msg, position);
            // findViewById returns null for ids absent from the inflated layout, so a holder does
            // not have every field set for every row type.
            holder.jmui_send_time_txt = (TextView) convertView.findViewById(R.id.jmui_send_time_txt);
            holder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
            holder.msg_content = (BQMMMessageText) convertView.findViewById(R.id.msg_content);
            holder.picture_msg = (ImageView) convertView.findViewById(R.id.picture_msg);
            switch (msg.getContentType()) {
                case custom:
                    // Sticker rows get size 350 only when the view is created. Recycled views keep
                    // it because they are reused only for the same item type.
                    holder.msg_content.setStickerSize(350);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example with mOffset 18: positions 0, 18 and 36 always show a time. Position 5 shows one
        // only if it was created more than 300000 ms (five minutes) after position 4.
        long sendTime = msg.getCreateTime();
        // 偏移量等于每页条数时
        if (mOffset == PAGE_MESSAGE_COUNT) {
            // 只有第一条数据和18的倍数条数据显示时间,以及满足时间差大于5分钟的消息才显示时间
            if (position == 0 || position % PAGE_MESSAGE_COUNT == 0) {
                TimeFormat timeFormat = new TimeFormat(context, sendTime);
                holder.jmui_send_time_txt.setText(timeFormat.getDetailTime());
                holder.jmui_send_time_txt.setVisibility(View.VISIBLE);
            } else {
                // position is at least 1 here because position 0 took the branch above, so
                // position - 1 is a valid index.
                long lastTime = mMsgList.get(position - 1).getCreateTime();
                // 已5分钟为间隔
                if (sendTime - lastTime > 1000 * 300) {
                    TimeFormat timeFormat = new TimeFormat(context, sendTime);
                    holder.jmui_send_time_txt.setText(timeFormat.getDetailTime());
                    holder.jmui_send_time_txt.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is set in every branch because a recycled row may still show the
                    // previous row's time.
                    holder.jmui_send_time_txt.setVisibility(View.GONE);
                }
            }
        } else {
            // 偏移量不等于每页条数时
            // 只有第一条数据、偏移处以及其后每18条数据显示时间,以及满足时间差大于5分钟的消息才显示时间
            if (position == 0 || position == mOffset || (position - mOffset) % PAGE_MESSAGE_COUNT == 0) {
                TimeFormat timeFormat = new TimeFormat(context, sendTime);
                holder.jmui_send_time_txt.setText(timeFormat.getDetailTime());
                holder.jmui_send_time_txt.setVisibility(View.VISIBLE);
            } else {
                long lastTime = mMsgList.get(position - 1).getCreateTime();
                // 已5分钟为间隔
                if (sendTime - lastTime > 1000 * 300) {
                    TimeFormat timeFormat = new TimeFormat(context, sendTime);
                    holder.jmui_send_time_txt.setText(timeFormat.getDetailTime());
                    holder.jmui_send_time_txt.setVisibility(View.VISIBLE);
                } else {
                    holder.jmui_send_time_txt.setVisibility(View.GONE);
                }
            }
        }

        // Layouts without a user_head view leave it null, so it is skipped. Sent messages use the
        // logged-in user's header, received ones use headUrl, and a null or empty URL loads the
        // default head.
        if (holder.user_head != null) {
            if (msg.getDirect() == MessageDirect.send) {
                if (LoginUtils.userLoginEntity.getHeader() != null && !LoginUtils.userLoginEntity.getHeader().equals("")) {
                    ImageLoadUtils.loadNoCompressNetImages(context, LoginUtils.userLoginEntity.getHeader(), holder.user_head);
                } else {
                    Glide.with(context).load(R.mipmap.default_head).into(holder.user_head);
                }
            } else {
                if (headUrl != null && !headUrl.equals("")) {
                    ImageLoadUtils.loadNoCompressNetImages(context, headUrl, holder.user_head);
                } else {
                    Glide.with(context).load(R.mipmap.default_head).into(holder.user_head);
                }
            }
        }


        switch (msg.getContentType()) {
            case text:
                // Text that parses as a JSON array is shown as stickers; any parse failure shows
                // the raw string instead.
                final String text = ((TextContent) msg.getContent()).getText();
                try {
                    JSONArray x = new JSONArray(text);
                    holder.msg_content.showSticker(x);
                } catch (Exception e) {
                    holder.msg_content.setText(text);
                }
                break;
            case image:

                final ImageContent imgContent = (ImageContent) msg.getContent();
                // Tags the image view with the message it now shows. The download callbacks
                // compare this tag to skip results for a row that has since been recycled.
                holder.picture_msg.setTag(R.id.picture_msg, msg);

                // A non-null "jiguang" extra makes setDensity use a fixed 200x200 size regardless
                // of the image's dimensions.
                final String jiguang1 = imgContent.getStringExtra("jiguang");
                String path = imgContent.getLocalThumbnailPath();
                // No local thumbnail yet: the thumbnail is downloaded first. Size, image and click
                // handler are applied only on response code 0, and only if the row still shows
                // this message.
                if (path == null) {
                    try {
                        // A final copy of the holder, so the anonymous callback can reach it.
                        final ViewHolder holder2=holder;
                        imgContent.downloadThumbnailImage(msg, new DownloadCompletionCallback() {
                            @Override
                            public void onComplete(int responseCode, String responseMessage, File file) {
                                if (responseCode == 0 && holder2.picture_msg.getTag(R.id.picture_msg) == msg) {

                                    ImageView imageView = setPictureScale(jiguang1, msg, file.getPath(), holder2.picture_msg);
                                    Glide.with(context).load(file).into(imageView);
                                    holder2.picture_msg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("图片路径2", imgContent.getLocalThumbnailPath() + "--" + imgContent.getImg_link());
                                            ArrayList<String> list = new ArrayList<String>();
                                            // Sent messages open the local original, received ones
                                            // the thumbnail, as a one-element path list with the
                                            // viewer starting at index 0.
                                            if (msg.getDirect() == MessageDirect.send) {
                                                list.add(imgContent.getLocalPath());
                                            } else {
                                                list.add(imgContent.getLocalThumbnailPath());
                                            }
                                            Intent intent = new Intent();
                                            intent.setClass(context, PhotoActivity.class);
                                            intent.putExtra("CURRENT", 0);
                                            intent.putStringArrayListExtra("PATHLIST", list);
                                            context.startActivity(intent);
                                        }

                                    });
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                } else {
                    try {

                        // The thumbnail is already on disk, so it is sized, loaded and given the
                        // same viewer click handler right away.
                        ImageView imageView = setPictureScale(jiguang1, msg, path, holder.picture_msg);
                        Glide.with(context).load(new File(path)).into(imageView);

                           holder.picture_msg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e("图片路径3", imgContent.getLocalThumbnailPath() + "--" + imgContent.getImg_link());
                                ArrayList<String> list = new ArrayList<String>();
                                if (msg.getDirect() == MessageDirect.send) {
                                    list.add(imgContent.getLocalPath());
                                } else {
                                    list.add(imgContent.getLocalThumbnailPath());
                                }
                                Intent intent = new Intent();
                                intent.setClass(context, PhotoActivity.class);
                                intent.putExtra("CURRENT", 0);
                                intent.putStringArrayListExtra("PATHLIST", list);
                                context.startActivity(intent);
                            }
                        });
                    }catch (Exception e){

                    }
                }

                // Only received images in receive_fail state need work here: the original image is
                // downloaded again. The other statuses just break.
                if (msg.getDirect() == MessageDirect.receive) {

                    switch (msg.getStatus()) {
                        case send_success:
                            break;
                        case send_fail:
                            break;
                        case receive_fail:
                            // 接收失败时重新下载原图
                             Log.e("图片接收","执行---");
                            final ViewHolder newholder=holder;

                            imgContent.downloadOriginImage(msg, new DownloadCompletionCallback() {
                                @Override
                                public void onComplete(int responseCode, String responseMessage, File file) {
                                    // Returns early if the row was recycled for another message
                                    // while the download ran.
                                    if (newholder.picture_msg.getTag(R.id.picture_msg) != msg) {
                                        return;
                                    }
                                    try {
                                        Log.e("图片接收","执行---");
                                        ImageView imageView = setPictureScale(jiguang1, msg, file.getPath(), newholder.picture_msg);
                                        Glide.with(context).load(file).into(imageView);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            break;
                        case receive_success:

                            break;
                        default:
                            break;
                    }
                }


                break;
            case custom:
                // Custom messages carry sticker JSON under the BQMM key; if it does not parse, the
                // stack trace is printed and no sticker is set.
                final String json = ((CustomContent) msg.getContent()).getStringValue("BQMM");
                try {
                    JSONArray x = new JSONArray(json);
                    holder.msg_content.showSticker(x);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }


        return convertView;
    }

    /**
     * With inJustDecodeBounds, decodeFile reads only the dimensions and allocates no bitmap. If
     * decoding fails, outWidth and outHeight are -1, which setDensity maps to 100x150.
     */
    private ImageView setPictureScale(String jiguang, Message msg, String path, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); //此时返回为空，只读取尺寸
        return setDensity(jiguang, msg, options.outWidth, options.outHeight, imageView);
    }

    /**
     * Takes the first matching rule: jiguang gives 200x200; width over 350 gives 550x250; height
     * over 450 gives 300x450; a side strictly between 20 and 50 gives 200x300; a side below 20
     * gives 100x150; otherwise 300x450. Example: 30x600 gives 300x450, because height is tested
     * before the small-side rule.
     */
    private ImageView setDensity(String jiguang, Message msg, double outWidth, double outHeight, ImageView imageView) {
        double width, height;
        if (jiguang != null) {
            width = 200;
            height = 200;
        } else {
            if (outWidth > 350) {
                width = 550;
                height = 250;

            } else if (outHeight > 450) {

                width = 300;
                height = 450;
            } else if ((outWidth < 50 && outWidth > 20) || (outHeight < 50 && outHeight > 20)) {
                width = 200;
                height = 300;
            } else if (outWidth < 20 || outHeight < 20) {
                width = 100;
                height = 150;
            } else {
                width = 300;
                height = 450;
            }

        }
        // Changes the view's existing LayoutParams in pixels and applies them again, so a recycled
        // image view is resized for each image.
        ViewGroup.LayoutParams para1 = imageView.getLayoutParams();
        para1.width = (int) width;
        para1.height = (int) height;
        imageView.setLayoutParams(para1);
        return imageView;
    }

    /**
     * Starts a thumbnail download, ignoring the result, when no local thumbnail exists. For
     * messages not received, it shows a toast for the send_success or send_fail status.
     */
    public void handleImgMsg(final Message imgMsg, final ViewHolder holder, int position) {
        final ImageContent imgContent = (ImageContent) imgMsg.getContent();
        imgContent.getStringExtra("jiguang");
        if (imgContent.getLocalThumbnailPath() == null) {
            imgContent.downloadThumbnailImage(imgMsg, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int responseCode, String responseMessage, File file) {
                }
            });
        }
        if (imgMsg.getDirect() != MessageDirect.receive) {
            switch (imgMsg.getStatus()) {
                case created:

                    break;
                case send_success:
                    MyToast.showToast("图片发送成功");
                    break;
                case send_fail:
                    MyToast.showToast("图片发送失败");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 清空消息记录
     */
    public void clearMsgList() {
        // Empties only the in-memory list and resets mStart; the conversation's stored messages
        // are not touched.
        mMsgList.clear();
        mStart = 0;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's child views in the view tag, so getView finds them once per created row
     * instead of on every bind.
     */
    public static class ViewHolder {
        public TextView jmui_send_time_txt;
        public ImageView user_head;
        public BQMMMessageText msg_content;
        public ImageView picture_msg;

    }

}
