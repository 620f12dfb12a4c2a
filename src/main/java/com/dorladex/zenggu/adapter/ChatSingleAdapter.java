/*
 * Turns a JPush IM conversation into chat rows for a ListView, with the list kept oldest first so
 * new messages are appended at the bottom. The constructor loads the newest page of messages and
 * reverses it, and later messages arrive through the add methods or a send-complete callback.
 * getItemViewType maps each message's content type and direction to one of six row types, and
 * createViewByType inflates the matching layout. getView fills a recycled ViewHolder with a time
 * label, an avatar, and a text, sticker or image body. Avatars for the other side come from
 * headUrl, the shared headMap cache, or a background request that fills the cache and then
 * refreshes the list.
 */
package com.dorladex.zenggu.adapter;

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
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melink.bqmmsdk.widget.BQMMMessageText;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.PhotoActivity;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.TimeFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;

public class ChatSingleAdapter extends BaseAdapter {

    /**
     * Page size used twice: the constructor fetches this many messages, and getView shows a time
     * label at every multiple of it.
     */
    public static final int PAGE_MESSAGE_COUNT = 18;

    private LayoutInflater mInflater;
    private List<Message> mMsgList;
    private Conversation mConv;
    /**
     * Set to the number of messages first requested and reset to 0 by clearMsgList.
     */
    private int mStart; //刷新位置
    /**
     * getView compares this with PAGE_MESSAGE_COUNT to choose between its two time-label rules.
     */
    private int mOffset = PAGE_MESSAGE_COUNT; //每页显示的消息条数
    /**
     * When non-empty, used as the avatar for every received message, which takes precedence over
     * the headMap cache and the network lookup.
     */
    private  String headUrl="";//对方用户头像地址
    /**
     * Written by the avatar lookup thread just before it stores the value in headMap.
     */
    String urlHead="";

    //消息类型
    private final int TYPE_SEND_TXT = 0;
    /**
     * These six values, 0 to 5, must stay inside 0..getViewTypeCount()-1, because ListView uses
     * them to index its recycled-view pools.
     */
    private final int TYPE_RECEIVE_TXT = 1;
    private final int TYPE_SEND_IMAGE = 2;
    private final int TYPE_RECEIVER_IMAGE = 3;
    private final int TYPE_SEND_BQMM = 4;
    private final int TYPE_RECEIVE_BQMM = 5;


    /**
     * Used for inflation, Glide loads, TimeFormat and starting PhotoActivity, so it must be able
     * to start activities.
     */
    Context context;

    /**
     * The SDK returns messages newest first, and a null result becomes an empty list. Reversing
     * puts the oldest at index 0. For example, with 30 stored messages m1..m30, the fetch gives
     * m30..m13 and the reverse gives m13..m30.
     */
    public ChatSingleAdapter(Context context,Conversation conv,String headUrl) {
        this.mConv = conv;
        this.context=context;
        this.headUrl=headUrl;
        mInflater = LayoutInflater.from(context);

        mMsgList = mConv.getMessagesFromNewest(0, mOffset);
        if (mMsgList == null) {
            mMsgList = new ArrayList<Message>();
        }
        this.reverse(mMsgList);
        // 起始位置是Newest+消息数量
        mStart = mOffset;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * Refreshes the list so that rows for received messages pick up the new avatar URL.
     */
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        notifyDataSetChanged();
    }

    // 点击发送按钮时，添加消息并刷新list
    public void addMsgToList(Message msg) {
        // Appends at the end, which is the newest and lowest row, because the list is ordered
        // oldest first.
        mMsgList.add(msg);
        notifyDataSetChanged();
    }

    //获取列表中最后一条消息
    public Message getLastMsg(){
        // Returns null rather than throwing when the list is empty.
        return mMsgList.size()>0?mMsgList.get(mMsgList.size() - 1):null;
    }

    /**
     * Behaves the same as addMsgToList: it appends at the bottom and refreshes.
     */
    public void addImage(Message msg) {

        mMsgList.add(msg);

        notifyDataSetChanged();
    }

    // 只在发送消息时使用
    public void addMsgFromReceiptToList(final Message msg) {
        // Does not add the message now; it only registers a callback. The message is appended only
        // when the send reports status 0, and any other status leaves the list unchanged.
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    mMsgList.add(msg);
                    notifyDataSetChanged();
                    Log.e("消息","发送成功");
                }
            }
        });
    }

    // 将消息列表倒序排列
    private void reverse(List<Message> list) {
        // Skips the reverse for an empty list; a list with one element is reversed but stays
        // unchanged.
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
        return position;
    }

    // 返回当前消息的类型(标志)
    @Override
    public int getItemViewType(int position) {
        // Any direction other than send is treated as received. Content types other than text,
        // image and custom fall back to 0, which createViewByType's default also uses (the
        // sent-text layout).
        Message msg = mMsgList.get(position);
        int type = 0;
        switch (msg.getContentType()) {
            case text:
                type = msg.getDirect() == MessageDirect.send ? TYPE_SEND_TXT
                        : TYPE_RECEIVE_TXT;
                break;
            case image:
                type = msg.getDirect() == MessageDirect.send ? TYPE_SEND_IMAGE
                        : TYPE_RECEIVER_IMAGE;
                break;
            case custom:
                type = msg.getDirect() == MessageDirect.send ? TYPE_SEND_BQMM
                        : TYPE_RECEIVE_BQMM;
                break;
            default:
                break;
        }

        return type;
    }

    // 消息类型的数量
    @Override
    public int getViewTypeCount() {

        // Must equal the number of TYPE_ constants. ListView hands back a convertView only from
        // the same type's pool, so getView can assume a recycled view has the layout for this
        // message's type.
        return 6;
    }

    /**
     * Chooses the layout from the same content type and direction that getItemViewType uses, so
     * each inflated view matches the pool it is later recycled into.
     */
    private View createViewByType(Message msg, int position) {
        switch (msg.getContentType()) {
            case text:
                return getItemViewType(position) == TYPE_SEND_TXT ? mInflater
                        .inflate(R.layout.chat_item_send_layout, null) : mInflater
                        .inflate(R.layout.chat_item_reciver_layout, null);
            case image:
                return getItemViewType(position) == TYPE_SEND_IMAGE ? mInflater
                        .inflate(R.layout.jmui_chat_item_send_image, null) : mInflater
                        .inflate(R.layout.jmui_chat_item_receive_image, null);
            case custom:
                return getItemViewType(position) == TYPE_SEND_BQMM ? mInflater
                        .inflate(R.layout.chat_item_bqmm_send_layout, null)
                        : mInflater.inflate(R.layout.chat_item_custom_reciver_layout, null);
            default:

                return mInflater.inflate(R.layout.chat_item_send_layout, null);


        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Message msg = mMsgList.get(position);
        final ViewHolder mHolder;
        // Received messages are marked read as soon as their row is bound. The callback ignores
        // the result, so a failure is never retried here.
        if (msg.getDirect() == MessageDirect.receive) {
            if (!msg.haveRead()) {
                msg.setHaveRead(new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
            }
        }
        final UserInfo userInfo = msg.getFromUser();

        // The holder is built only when a view is inflated. findViewById returns null for IDs a
        // layout lacks, which is why user_head is null-checked further down.
        if (convertView == null ) {
            mHolder = new ViewHolder();

            convertView = createViewByType(msg, position);
            //设置发送消息具体时间
            mHolder.jmui_send_time_txt = (TextView) convertView
                    .findViewById(R.id.jmui_send_time_txt);
            //设置用户头像属性
            mHolder.user_head = (ImageView) convertView
                    .findViewById(R.id.user_head);
            //显示文本消息
            mHolder.msg_content = (BQMMMessageText) convertView
                    .findViewById(R.id.msg_content);
            //显示图片消息
            mHolder.picture_msg = (ImageView) convertView.findViewById(R.id.picture_msg);

            switch (msg.getContentType()) {
                case custom:
                    //设置表情大小
                    mHolder.msg_content.setStickerSize(350);
                    break;
                default:
                    break;
            }

            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Creation time in milliseconds. It is compared against the previous row's time to decide
        // whether to show a label.
        long createMillTime = msg.getCreateTime();

        /**
         * 设置消息发送时间规则 position == 0 显示发送时间 &&
         * (postion-18)%18==0 显示发送时间 &&
         * 指定时间间隔>5min显示时间正常显示
         */
        if(mOffset==PAGE_MESSAGE_COUNT){
            // Shows the label at position 0 and at each multiple of 18 (18, 36, ...). Otherwise a
            // label appears only when the gap to the previous row is more than 300000 ms (5
            // minutes). For example, a message at 10:06:00 after one at 10:00:00 gives a gap of
            // 360000 ms, so the label is shown. Position 0 never reaches position-1.
            if (position == 0 || position%PAGE_MESSAGE_COUNT==0) {

                TimeFormat mTimeFormat = new TimeFormat(context,createMillTime);
                //设置时间界面显示
                mHolder.jmui_send_time_txt.setText(mTimeFormat.getDetailTime());
                mHolder.jmui_send_time_txt.setVisibility(View.VISIBLE);
            } else{
                //当前位置 > 0 && > 18
                if(createMillTime-mMsgList.get(position-1).getCreateTime()>300000L) {
                    TimeFormat mTimeFormat = new TimeFormat(context,createMillTime);
                    //设置时间界面显示
                    mHolder.jmui_send_time_txt.setText(mTimeFormat.getDetailTime());
                    mHolder.jmui_send_time_txt.setVisibility(View.VISIBLE);
                }else{
                    // Visibility is set on both branches because a recycled holder may still show
                    // the previous row's label.
                    mHolder.jmui_send_time_txt.setVisibility(View.GONE);
                }
            }
        }else{
            //大于18条点击加载显示时间
            if(position==0 || position==mOffset || (position-mOffset)%PAGE_MESSAGE_COUNT==0){

                // With a larger mOffset, labels are anchored at mOffset instead. For example, with
                // mOffset 36, positions 0, 36, 54 and 72 always get a label. Other positions use
                // the same 5-minute gap rule.
                TimeFormat mTimeFormat = new TimeFormat(context,createMillTime);
                //设置时间界面显示
                mHolder.jmui_send_time_txt.setText(mTimeFormat.getDetailTime());
                mHolder.jmui_send_time_txt.setVisibility(View.VISIBLE);
            }else{
                //当前位置 > 0 && > 18
                if(createMillTime-mMsgList.get(position-1).getCreateTime()>300000L) {
                    TimeFormat mTimeFormat = new TimeFormat(context,createMillTime);
                    //设置时间界面显示
                    mHolder.jmui_send_time_txt.setText(mTimeFormat.getDetailTime());
                    mHolder.jmui_send_time_txt.setVisibility(View.VISIBLE);
                }else{
                    mHolder.jmui_send_time_txt.setVisibility(View.GONE);
                }
            }
        }



        //Glide获取用户头像样式
        if(mHolder.user_head !=null){
            // Sent messages show the logged-in user's header image, or the bundled default when
            // that header is null or empty.
            if (msg.getDirect() == MessageDirect.send) {
                if (LoginUtils.userLoginEntity.getHeader() != null && !LoginUtils.userLoginEntity.getHeader().equals("")) {
                    ImageLoadUtils.glideDefaultIcon(context, LoginUtils.userLoginEntity.getHeader(), mHolder.user_head);
                }else{
                    Glide.with(context).load(R.drawable.head_default).into(mHolder.user_head);
                }
            }else{
                //对方用户头像
                if(headUrl!=null && !headUrl.equals("")){
                        ImageLoadUtils.glideDefaultIcon(context, headUrl, mHolder.user_head);
                }else{
                    LoggerUtils.E("获取头像","执行");
                        // Cache keyed by the sender's user name and held by the
                        // RuntimeVariableUtils singleton, so entries outlive this adapter.
                        if(RuntimeVariableUtils.getInstace().headMap.containsKey(userInfo.getUserName())){
                            LoggerUtils.E("获取头像","mapChatadapter");
                            // Loads the cached URL using UMSLEnvelopeBuild.mContext rather than
                            // the adapter's context.
                            ImageLoadUtils.glideDefaultIcon(UMSLEnvelopeBuild.mContext,RuntimeVariableUtils.getInstace().headMap.get(userInfo.getUserName()), mHolder.user_head);
                        }else{

                            //请求网络
                            new Thread(new Runnable() {
                                // A new thread is started on every bind of a row whose sender has
                                // no cache entry yet, so repeated binds before the reply arrives
                                // each issue a request.
                                @Override
                                public void run() {
                                    try{
                                        //获取用户数据
                                        FormBody userBody=new FormBody.Builder()
                                                .add("userId",userInfo.getUserName())
                                                .build();

                                        //获取用户数据
                                        String result = NetWorkUtil.defalutHttpsRequests(Constant.getUserHeader, userBody);
                                        // Expects a JSON object whose "data" field is the avatar
                                        // URL as a string. Any failure (network, parse or missing
                                        // field) is caught and logged, and nothing is cached, so a
                                        // later bind tries again.
                                        JsonObject Object = new JsonParser().parse(result).getAsJsonObject();
                                        urlHead=Object.get("data").getAsString();
                                        LoggerUtils.E("用户头像map",urlHead+"--");
                                        RuntimeVariableUtils.getInstace().headMap.put(userInfo.getUserName(),urlHead);
                                        // notifyDataSetChanged must run on the UI thread, so it is
                                        // posted through the view. The rebind then takes the
                                        // cache-hit branch.
                                        mHolder.user_head.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }catch (Exception e){
                                        LoggerUtils.E("获取头像", "失败: " + e);
                                    }
                                }
                            }).start();
                        }

                }
            }
        }

        switch (msg.getContentType()) {
            case text:
                // Text that parses as a JSON array is treated as a sticker payload. Anything else,
                // such as "hello", throws on parsing and is shown as plain text.
                String text=((TextContent) msg.getContent()).getText();
                try {
                    JSONArray mArray=new JSONArray(text);
                    mHolder.msg_content.showSticker(mArray);
                } catch (Exception e) {
                    mHolder.msg_content.setText(text);
                }
                break;
            case image:
                final ImageContent imgContent = (ImageContent) msg.getContent();
                // When this extra is present, setDensity ignores the bitmap size and uses a fixed
                // 200x200.
                final String jiguang=imgContent.getStringExtra("jiguang");
                //图片缩略图本地路径
                String localPath=imgContent.getLocalThumbnailPath();
                // With no local thumbnail, the thumbnail is downloaded. The view is first tagged
                // with the message so the async callback can tell whether the row has since been
                // recycled for another message.
                if(localPath==null){
                    try {
                        mHolder.picture_msg.setTag(R.id.picture_msg, msg);
                        //设置下载图片文件地址
                        imgContent.downloadThumbnailImage(msg, new DownloadCompletionCallback() {
                            @Override
                            public void onComplete(int i, String s, File file) {
                                // Draws only on success (0) and only while the view still belongs
                                // to this message; otherwise the result is dropped.
                                if (i == 0 && mHolder.picture_msg.getTag(R.id.picture_msg) == msg) {

                                    ImageView imageView=setPictureScale(jiguang,msg,file.getPath(),mHolder.picture_msg);
                                    //设置图片并填充样式
                                    Glide.with(context)
                                            .load(file)
                                            .into(imageView);
                                    //添加图片预览
                                    mHolder.picture_msg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e("图片路径2",imgContent.getLocalThumbnailPath()+"--"+imgContent.getImg_link());
                                            //设置点击查看图片(跳转本地相册主要参数)
                                            ArrayList<String> list=new ArrayList<String>();
                                            // A sent image opens its original local path and a
                                            // received one opens its thumbnail. PhotoActivity
                                            // receives a one-item list starting at index 0.
                                            if(msg.getDirect() == MessageDirect.send){
                                                list.add(imgContent.getLocalPath());
                                            }else{
                                                list.add(imgContent.getLocalThumbnailPath());
                                            }
                                    /*监听图片地址*/
                                            Intent i =new Intent();
                                            i.setClass(context,PhotoActivity.class);
                                            i.putExtra("CURRENT",0);
                                            i.putStringArrayListExtra("PATHLIST",list);
                                            context.startActivity(i);
                                        }
                                    });
                                }
                            }
                        });
                    }catch (Exception e){}
                }else{
                    // A thumbnail is already on disk, so the view is sized from its bounds and
                    // loaded directly.
                    try {
                        mHolder.picture_msg.setTag(R.id.picture_msg, msg);
                        ImageView imageView=setPictureScale(jiguang,msg,localPath,mHolder.picture_msg);
                        //设置图片并填充样式
                        Glide.with(context)
                                .load(new File(localPath))
                                .into(imageView);

                        //添加图片预览
                        mHolder.picture_msg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e("图片路径3",imgContent.getLocalThumbnailPath()+"--"+imgContent.getImg_link());
                                //设置点击查看图片(跳转本地相册主要参数)
                                ArrayList<String> list=new ArrayList<String>();
                                if(msg.getDirect() == MessageDirect.send){
                                    list.add(imgContent.getLocalPath());
                                }else{
                                    list.add(imgContent.getLocalThumbnailPath());
                                }

                                /*监听图片地址*/
                                Intent i =new Intent();
                                i.setClass(context,PhotoActivity.class);
                                i.putExtra("CURRENT",0);
                                i.putStringArrayListExtra("PATHLIST",list);
                                context.startActivity(i);
                            }
                        });
                    }catch (Exception e){}
                }
                if (msg.getDirect() == MessageDirect.receive) {
                    switch (msg.getStatus()) {

                        // For a received image whose status is receive_fail, the original is
                        // downloaded. It is redrawn only if the view is still tagged with this
                        // message, and the callback's status code is not checked.
                        case receive_fail:
                            //接收失败下载原图
                            Log.e("图片接收","执行---");
                            imgContent.downloadOriginImage(msg, new DownloadCompletionCallback() {


                                @Override
                                public void onComplete(int i, String s, File file) {
                                    if (mHolder.picture_msg.getTag(R.id.picture_msg) != msg) {
                                        return;
                                    }
                                    try {
                                        Log.e("图片接收","执行---");
                                        ImageView imageView=setPictureScale(jiguang,msg,file.getPath(),mHolder.picture_msg);
                                        Glide.with(context)
                                                .load(file)
                                                .into(imageView);
                                    }catch (Exception e){}

                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
                break;
            case custom:
                final CustomContent customcontend = (CustomContent) msg.getContent();
                // The "BQMM" value must be a JSON array. On JSONException the stack trace is
                // printed and the text view keeps whatever it last showed.
                String Command = customcontend.getStringValue("BQMM");
                try {
                    JSONArray mArray=new JSONArray(Command);
                    mHolder.msg_content.showSticker(mArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return convertView;
    }


    /**
     * 指定图片显示
     * @param jiguang
     * @param msg
     * @param path
     * @param imageView
     * @return
     */
    private ImageView setPictureScale(String jiguang,Message msg,String path,ImageView imageView){
        //只读取图片宽高
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // Decodes only the dimensions, with no pixel memory allocated. If decoding fails, outWidth
        // and outHeight are -1, which setDensity maps to 100x150 through its under-20 rule.
        bitmapOptions.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(path,bitmapOptions);

        ImageView mImageView=setDensity(jiguang,msg,bitmapOptions.outWidth,bitmapOptions.outHeight,imageView);
        return mImageView;
    }

    /**
     * 1.根据图片宽高设置图片样式大小
     * 2.根据图片像素样式大小
     * @param jiguang
     * @param msg
     * @param bwidth
     * @param bheight
     * @param imageView
     * @return
     */
    private ImageView setDensity(String jiguang,Message msg,double bwidth,double bheight,ImageView imageView){
        // The first matching rule wins, and sizes are in pixels. For example, 400x300 gives
        // 550x250 (width over 350); 300x600 gives 300x450; 30x10 gives 200x300 (the 20..50 rule is
        // checked before the under-20 rule); 10x100 gives 100x150; 100x100 gives 300x450.
        int info_width=0;
        int info_height=0;

        if(jiguang!=null){
            info_width=200;
            info_height=200;
        }else{
            if(bwidth>350){
                //分辨率样式
                info_width=550;
                info_height=250;
            } else if(bheight>450){
                //分辨率样式
                info_width=300;
                info_height=450;
            } else if((bwidth<50 && bwidth>20) || (bheight<50 && bheight>20)){
                //分辨率样式
                info_width=200;
                info_height=300;
            } else if(bwidth<20 || bheight<20){
                //分辨率样式
                info_width=100;
                info_height=150;
            }else{
                //分辨率样式
                info_width=300;
                info_height=450;
            }
        }

        //设计图片样式设置
        ViewGroup.LayoutParams info = imageView.getLayoutParams();
        // Modifies the view's existing LayoutParams in place and then reapplies them, so the size
        // also carries over when the view is recycled.
        info.width=info_width;
        info.height=info_height;

        imageView.setLayoutParams(info);
        return imageView;
    }

    /**
     * Starts a thumbnail download, with an empty callback, when there is no local thumbnail. Then,
     * for any message not received, shows a toast for send_success or send_fail; other statuses
     * show nothing.
     */
    public void handleImgMsg(final Message msg,
                             final ViewHolder viewHolder, int position) {
        final ImageContent imgContent = (ImageContent) msg.getContent();
        imgContent.getStringExtra("jiguang");
        if (imgContent.getLocalThumbnailPath() == null) {
            //设置下载图片文件地址
            imgContent.downloadThumbnailImage(msg, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int i, String s, File file) {
                }
            });
        }

        if (msg.getDirect() != MessageDirect.receive) {
            switch (msg.getStatus()) {
                case send_success:
                    MyToast.showToastShort("图片发送成功");
                    break;
                case send_fail:
                    MyToast.showToastShort("图片发送失败");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 清空消息列表,同时记录状态
     */
    public void clearMsgList() {
        // Also resets mStart to 0 and refreshes, so the list shows no rows.
        mMsgList.clear();
        mStart = 0;
        notifyDataSetChanged();
    }


    /**
     * Caches one row's child views. A field is null when that row's layout has no matching ID.
     */
    public static class ViewHolder {
        public ImageView user_head;//用户头像
        public TextView jmui_send_time_txt;//消息发送时间
        public BQMMMessageText msg_content;//消息内容
        public ImageView picture_msg;//显示图片
    }

}
