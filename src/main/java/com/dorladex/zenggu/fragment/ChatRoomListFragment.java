/*
 * Shows a list of chat rooms loaded from the server and decides, on each tap, whether the user may
 * enter a room. The room list comes from a cached list in RuntimeVariableUtils when that list is
 * non-empty, and from a form POST otherwise. Network callbacks never touch views; they only post
 * one of two message codes to a Handler, which switches between the list and a reload panel and
 * closes the loading dialog. A tap stores the chosen room in RuntimeVariableUtils and then opens
 * the room, the share flow or the VIP purchase screen, depending on login and VIP state.
 */
package com.dorladex.zenggu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ChatRoomActivity;
import com.dorladex.zenggu.activity.MainActivity;
import com.dorladex.zenggu.activity.PayVipLockActivity;
import com.dorladex.zenggu.adapter.ChatRoomListAdapter;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.entity.ChatRoomEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ChatRoomNoVipCheckUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class ChatRoomListFragment extends BaseFragment {

    View mView;

    @BindView(R.id.chat_room_list_content)
    ListView chat_room_list_content;

    @BindView(R.id.reload_content)
    RelativeLayout reload_content;

     ChatRoomListAdapter chatRoomListAdapter;


    /**
     * The adapter receives this list when the view is created. Later it may be replaced by the
     * cached list, or cleared and refilled in place, so each refresh passes the current reference
     * to reflashData.
     */
    private List<ChatRoomEntity> chatRoomEntityList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_catch_wawa, container, false);

        // Must run before the ListView is used below, since it fills chat_room_list_content from
        // the inflated view.
        ButterKnife.bind(this, mView);

        chatRoomEntityList = new ArrayList<>();
        chatRoomListAdapter = new ChatRoomListAdapter(chatRoomEntityList,getActivity());
        chat_room_list_content.setAdapter(chatRoomListAdapter);

        chat_room_list_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try{

                    // Stored before the network check, so the tapped room is recorded even when
                    // the method returns early for lack of a connection.
                    RuntimeVariableUtils.getInstace().currentChatRoomEntity = chatRoomEntityList.get(position);

                    if (NetWorkUtil.isNetworkConnected(getActivity())){
                        String versionName = PublicFunction.getVersionName(getActivity());
                        PublicFunction.getIstance().uploadEffectHttpsSee(String.valueOf(chatRoomEntityList.get(position).getChatid()),versionName);
                    }else{
                        MyToast.showToastShort("请检查网络连接");
                        return;
                    }


                    // Users who are not logged in skip every VIP and count check and go straight
                    // into the room, like VIP users do.
                    if(LoginUtils.isLogin){
                        // VIP means getVip() is non-null and exactly "1"; "0", "" or null all take
                        // the non-VIP branch.
                        if(LoginUtils.userLoginEntity.getVip()!=null&&LoginUtils.userLoginEntity.getVip().equals("1")){
                            RuntimeVariableUtils.getInstace().ROOMID = chatRoomEntityList.get(position).getChatid();
                            RuntimeVariableUtils.getInstace().roomBg= chatRoomEntityList.get(position).getBackground();
                            ActivityUtils.openActivity(getActivity(), ChatRoomActivity.class);
                        }else{
                            // A non-VIP user enters only while ChatRoomNoVipCheckUtils allows it;
                            // otherwise the share-or-pay choice below runs.
                            if(ChatRoomNoVipCheckUtils.isCanEnterRoom()){
                                RuntimeVariableUtils.getInstace().ROOMID = chatRoomEntityList.get(position).getChatid();
                                RuntimeVariableUtils.getInstace().roomBg= chatRoomEntityList.get(position).getBackground();
                                ActivityUtils.openActivity(getActivity(), ChatRoomActivity.class);
                            }else{
                                if(!ChatRoomNoVipCheckUtils.getsavedayIsShared()){
                                    // The share branch casts the host activity to NewMainActivity;
                                    // with any other host, the cast throws and the outer catch
                                    // shows the generic toast.
                                    MyToast.showToastShort("非VIP已达到今日进入次数上限，可通过分享本APP增加1次进入次数。每天通过分享只会增加1次");
                                    ((com.dorladex.zenggu.activity.NewMainActivity)getActivity()).sharedApp();
                                }else{
                                    MyToast.showToastShort("非VIP已达到今日进入次数上限,购买VIP后不限制次数");
                                    try{
                                        // The flag is set before PayVipLockActivity starts, and
                                        // the room id goes along as the payItemId extra, as a
                                        // string.
                                        ConfigSetting.ZBOREFFECT = "EFFECT";
                                        Intent intent = new Intent();
                                        intent.putExtra("payItemId",String.valueOf(chatRoomEntityList.get(position).getChatid()));
                                        intent.setClass(getActivity(), PayVipLockActivity.class);
                                        getActivity().startActivity(intent);
                                    }catch (Exception e){
                                        Log.e("跳转",e.toString());
                                    }
                                }
                            }
                        }
                    }else{
                        RuntimeVariableUtils.getInstace().ROOMID = chatRoomEntityList.get(position).getChatid();
                        RuntimeVariableUtils.getInstace().roomBg= chatRoomEntityList.get(position).getBackground();
                        ActivityUtils.openActivity(getActivity(), ChatRoomActivity.class);
                    }
                }catch(Exception e){
                    // Any failure in the click ends here with one generic toast.
                    MyToast.showToastShort("出现意外错误");
                }
            }
        });

        // Runs on every view creation, after the click listener is in place.
        ChatRoomNoVipCheckUtils.resetCount();
        return mView;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Failure code: shows the reload panel in place of the list and closes the loading
                // dialog.
                case 20177703:
                    reload_content.setVisibility(View.VISIBLE);
                    chat_room_list_content.setVisibility(View.GONE);
                    DialogUtils.getInstace().closeLoadingDialog();
                    break;

                // Success code: shows the list, closes the dialog and hands the current list to
                // the adapter.
                case 20177704:
                    reload_content.setVisibility(View.GONE);
                    chat_room_list_content.setVisibility(View.VISIBLE);
                    DialogUtils.getInstace().closeLoadingDialog();
                    chatRoomListAdapter.reflashData(chatRoomEntityList);
                    break;
            }
        }
    };

    @OnClick(R.id.reload_content)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.reload_content:
                try{
                    if (NetWorkUtil.isNetworkConnected(getActivity())){
                        // Retries only while a connection exists; otherwise a toast asks the user
                        // to check the network.
                        getServerData();
                    }else{
                        MyToast.showToastShort("请检查网络后重试");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onFragmentFirstLoad() {
        // A null or empty cache triggers a fetch; a cache with, for example, three rooms is reused
        // without any request.
        if(RuntimeVariableUtils.getInstace().chatRoomEntityList==null||RuntimeVariableUtils.getInstace().chatRoomEntityList.size()<=0){
            getServerData();
        }else{
            // The cache path still goes through the handler, so the view switch and dialog close
            // happen the same way as after a fetch.
            chatRoomEntityList = RuntimeVariableUtils.getInstace().chatRoomEntityList;
            Message message = Message.obtain();
            message.what = 20177704;
            handler.sendMessage(message);
        }
    }

    public void getServerData(){
        // The dialog opened here is closed by either handler case, or by onStop.
        DialogUtils.getInstace().showLoadingDialog(getActivity());
        FormBody formBody = new FormBody.Builder()
                .add("version", "6")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.chatlist, formBody, new RequestCallBack() {
            @Override
            public void success(String data) {
                try{
                    JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
                    // If "data" is missing, get returns null and isJsonArray throws; the catch
                    // below then posts the failure code like a non-array value does.
                    if(jsonObject.get("data").isJsonArray()){
                        JsonArray roomListArray = jsonObject.get("data").getAsJsonArray();
                        Gson gson = new Gson();
                        // Cleared only after the response is known to hold an array, so a bad
                        // response leaves the previous rooms in the list.
                        chatRoomEntityList.clear();
                        for(int i=0;i<roomListArray.size();i++){
                            ChatRoomEntity chatRoomEntity = gson.fromJson(roomListArray.get(i).getAsJsonObject(),ChatRoomEntity.class);
                            chatRoomEntityList.add(chatRoomEntity);
                        }
                        // The cache now refers to this same list object, so a later clear() on the
                        // fragment's list also empties the cache.
                        RuntimeVariableUtils.getInstace().chatRoomEntityList = chatRoomEntityList;
                        Message message = Message.obtain();
                        message.what = 20177704;
                        handler.sendMessage(message);
                    }else{
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                }catch (Exception e){
                    Message message = Message.obtain();
                    message.what = 20177703;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any loading dialog still open, so a request that has not finished does not leave
        // it on screen after the fragment stops.
        DialogUtils.getInstace().closeLoadingDialog();
    }
}
