/*
 * Lists danmu effect entries in a grid, marks one as chosen with a preview image, and on confirm
 * checks the entry's lock rules before starting playback by broadcast. Entries come either from
 * the cached ScreenConfigSetting.currentDanMuList or from a form request whose JSON "data" array
 * is parsed with Gson. In both cases a handler message rebuilds the adapter and restores an
 * earlier choice. The index postion is shared state: item clicks and restoration write it, while
 * setSelect, showCheck and startCrack read it. Choosing an entry writes its type, color and name
 * flag into static ScreenConfigSetting fields, and starting finishes every tracked activity.
 */
package com.dorladex.zenggu.fragment.netsetting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ActionContentActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.adapter.ActionGridViewAdapter;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.TeXiaoActionEntity;
import com.dorladex.zenggu.fragment.BaseFragment;
import com.dorladex.zenggu.interfaces.NoticesListenser;
import com.dorladex.zenggu.interfaces.PermissionListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class DanMuFragment extends BaseFragment {
    @BindView(R.id.picture_select)
    MyGridView picture_select;
    /**
     * Replaced when data arrives, so later UPDATEUI refreshes go to whichever adapter is current.
     */
    private ActionGridViewAdapter gridViewAdapter;
    /**
     * Either a fresh list filled by getServerData or the shared cached list; in the cached case,
     * changing select flags also changes the cached entries.
     */
    private  List<TeXiaoActionEntity> listPic ;
    /**
     * Index of the chosen entry in listPic; it stays 0 until a click or a restored selection sets
     * it.
     */
    private  int postion;
    @BindView(R.id.thrum_action)
    RelativeLayout thrum_action;
    @BindView(R.id.select_this)
    Button select_this;//确定选中
    @BindView(R.id.use_liucheng)
    LinearLayout use_liucheng;
    @BindView(R.id.action_yulantu)
    ImageView action_yulantu;
    View mView;
    private int isShow ;

    /**
     * Message code for a grid refresh; the handler also handles three literal codes: data ready,
     * network failure and load failure.
     */
    private final int UPDATEUI = 19088743;
    @SuppressLint("HandlerLeak")
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                break;
                // Data ready: a new adapter is built over listPic, which may have just been
                // swapped for the cached list, before any selection is restored.
                case 20177704:
                    DialogUtils.getIstance().closeLoadingDialog();
                    gridViewAdapter =  new ActionGridViewAdapter(listPic,getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                setOnitemClick();
                // A non-empty homePageCurrentId takes priority. If it equals the id of entry 2,
                // postion becomes 2 and that entry is selected; if no id matches, nothing is
                // selected.
                if (!ScreenConfigSetting.homePageCurrentId.equals("")){
                    int position = -1;
                    for(int i =0;i<listPic.size();i++){
                        if(ScreenConfigSetting.homePageCurrentId.equals(listPic.get(i).getId())){
                            position=i;
                            break;
                        }
                    }
                    if(position!=-1){
                        postion =position;
                        setSelect(position);
                    }
                }else{
                    // Without a home-page id, the first entry already flagged as selected, for
                    // example in the cached list, is selected again.
                    for(int i =0;i<listPic.size();i++){
                        if(listPic.get(i).getSelect()){
                            postion =i;
                            setSelect(i);
                            break;
                        }
                    }
                }
                break;

                // Network failure, reported by the request's faile callback.
                case 20177703:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;

                // Load failure: an empty data array or a response that could not be parsed.
                case 201777059:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this,mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);
        // Gives the preview area a 16:9 height from the screen width; for a width of 1080,
        // 1080*9/16 is 607 after integer division.
        ViewGroup.LayoutParams layoutParams = thrum_action.getLayoutParams();
        layoutParams.height = ScreenConfigSetting.width*9/16;
        thrum_action.setLayoutParams(layoutParams);
        // An empty list and adapter let the grid exist before any data arrives.
        listPic = new ArrayList<>();
        gridViewAdapter =  new ActionGridViewAdapter(listPic,getActivity());
        picture_select.setAdapter(gridViewAdapter);
        // The name flag stays off until a chosen entry sets it in setSelect.
        ScreenConfigSetting.isShowName=false;
        return mView;
    }
    /**
     * confirm starts playback whatever int it receives; cancel only closes the notice dialog.
     */
    NoticesListenser noticesListenser = new NoticesListenser() {
        @Override
        public void confirm(int i) {
            startCrack();
        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();
        }
    };
    public  void setOnitemClick() {
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // postion must be set before setSelect, because setSelect marks the entry at
                // postion while reading name and image from i.
                postion = i;
                setSelect(i);
            }
        });
    }

    public  void  showDialog(){
        // The config dialog's confirm leads to startCrack through noticesListenser.
        SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(),noticesListenser);
    }
    /**
     * Gates the dialog on the getSuo value of the entry at postion. "0" opens it freely. "1" needs
     * a login plus either vip "1" or the entry id in MYPAYEFFECT; otherwise it opens login or
     * payment. "2" needs the stored "score" flag; otherwise the score dialog opens. "3" needs
     * "isShared"; otherwise the host activity shares the app. Any other value does nothing.
     * onClick passes postion as i, so both indexes name the same entry.
     */
    public  void showCheck(int i){
        if(listPic.get(postion).getSuo().equals("0")){
            // Only the free case records the large image URL and reloads the preview before the
            // dialog opens.
            ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(i).getMaxImage();
            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(i).getMidImage(), action_yulantu);
            showDialog();
        }else if(listPic.get(postion).getSuo().equals("1")){
            if(LoginUtils.isLogin) {
                // A null vip value falls through to the per-effect purchase check.
                if(LoginUtils.userLoginEntity.getVip()!=null&&LoginUtils.userLoginEntity.getVip().equals("1")) {
                    showDialog();
                }else{
                    if(!ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(postion).getId())){
                        // The pay activity receives the entry's id and price.
                        ActivityUtils.openPayActivity(getActivity(),listPic.get(postion).getId(),listPic.get(postion).getMoney());
                    }else {
                        showDialog();
                    }
                }
            }else{
                ActivityUtils.openActivity(getActivity(),LoginActivity.class);
            }
        }else if(listPic.get(postion).getSuo().equals("2")){
            if (SharedPrefenceUtils.getValue("score",false)){
                showDialog();
            }else{
                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
            }
        }else if(listPic.get(postion).getSuo().equals("3")){
            if (SharedPrefenceUtils.getValue("isShared",false)){
                showDialog();
            }else{
                ((ActionContentActivity)getActivity()).sharedApp();
            }
        }
    }
    /**
     * Shows the confirm button and hides the usage guide. It sets the select flag on the entry at
     * postion and clears it on all others, then maps the entry name to the static danmu type and
     * color. Only LOVE turns the name display on, and a name outside the five listed leaves the
     * previous type and color in place. The preview image is loaded in every case.
     */
    public void setSelect(int i){
        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);
        for(int j=0;j<listPic.size();j++){
            if(postion ==j){
                listPic.get(j).setSelect(true);
            }else{
                listPic.get(j).setSelect(false);
            }
        }
        // The refresh goes through the handler, so the adapter redraw happens in message order
        // after any pending adapter swap.
        Message message = Message.obtain();
        message.what = UPDATEUI;
        handler.sendMessage(message);

        // Names are compared exactly and case-sensitively.
        if(listPic.get(i).getName().equals("CUSTOM")){
            ScreenConfigSetting.CurrentDanMuType = "CUSTOM";
            ScreenConfigSetting.CurrentDanMuColor = ScreenConfigSetting.CUSTOMCOLOR;

            ScreenConfigSetting.isShowName=false;
        }
        if(listPic.get(i).getName().equals("LEARNING")){
            ScreenConfigSetting.CurrentDanMuType = "LEARNING";
            ScreenConfigSetting.CurrentDanMuColor = ScreenConfigSetting.LEARNINGCOLOR;
            ScreenConfigSetting.isShowName=false;
        }
        if(listPic.get(i).getName().equals("LOVE")){
            ScreenConfigSetting.CurrentDanMuType = "LOVE";
            ScreenConfigSetting.CurrentDanMuColor = ScreenConfigSetting.LOVECOLOR;
            ScreenConfigSetting.isShowName=true;
        }
        if(listPic.get(i).getName().equals("PRAISE")){
            ScreenConfigSetting.CurrentDanMuType = "PRAISE";
            ScreenConfigSetting.CurrentDanMuColor = ScreenConfigSetting.PRAISECOLOR;
            ScreenConfigSetting.isShowName=false;
        }
        if(listPic.get(i).getName().equals("TEASING")){
            ScreenConfigSetting.CurrentDanMuType = "TEASING";
            ScreenConfigSetting.isShowName=false;
            ScreenConfigSetting.CurrentDanMuColor = ScreenConfigSetting.TEASINGCOLOR;
        }
        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(i).getMidImage(), action_yulantu);
    }
    @Override
    protected void onFragmentFirstLoad() {
        // A non-empty cache skips the network and goes straight to the data-ready handling; a null
        // or empty cache triggers a fetch.
        if(ScreenConfigSetting.currentDanMuList!=null&&ScreenConfigSetting.currentDanMuList.size()>0){
            listPic = ScreenConfigSetting.currentDanMuList;
            Message message = Message.obtain();
            message.what = 20177704;
            handler.sendMessage(message);
        }else{
            getServerData();
        }
    }
    @OnClick(R.id.select_this)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_this: //确定选中
                // Confirming acts on postion, the last chosen entry.
                showCheck(postion);
                break;
            default:
                break;
        }
    }
    public void getServerData(){
        // The handler cases for ready, network failure and load failure close this loading dialog.
        DialogUtils.getIstance().showLoadingDialog(getActivity());
        // Asks the effect endpoint for entries of type DANMU at version 2.
        FormBody requestBody = new FormBody.Builder()
                .add("type", "DANMU")
                .add("version","2")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, requestBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                if(result!=null){
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                        // A missing "data" key or a non-array value throws and is caught below as
                        // a load failure.
                        JsonArray array = jsonObject.get("data").getAsJsonArray();
                        if(array.size()>0){
                            Gson gson = new Gson();
                            for (int i = 0; i < array.size(); i++) {
                                JsonObject subObject = array.get(i).getAsJsonObject();
                                TeXiaoActionEntity entity = gson.fromJson(subObject, TeXiaoActionEntity.class);
                                // Entries are appended, so listPic must be empty before the fetch
                                // or old entries remain in it.
                                listPic.add(entity);
                            }
                            // The cache holds the same list object, so later select-flag changes
                            // show up in it too.
                            ScreenConfigSetting.currentDanMuList = listPic;
                            Message message = Message.obtain();
                            message.what = 20177704;
                            handler.sendMessage(message);
                        }else{
                            Message message = Message.obtain();
                            message.what = 201777059;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        Message message = Message.obtain();
                        message.what = 201777059;
                        handler.sendMessage(message);

                    }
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
    /**
     * Sends a broadcast whose action string is msg.
     */
    public  void sendBoradCast(String msg){
        Intent brocastIntent = new Intent(msg);
        getActivity().sendBroadcast(brocastIntent);
    }
    public void startCrack () {
        try {
            // Without overlay permission, the permission dialog opens; its confirm shows the guide
            // image dialog, and playback does not start.
            if(!(ezy.assist.compat.SettingsCompat.canDrawOverlays(getActivity()))){
                SpDialogUtils.getIstance().showDialogPermiss(this.getActivity(), new PermissionListener() {

                    @Override
                    public void confirmGo() {
                        SpDialogUtils.getIstance().closePermissDialog();
                        SpDialogUtils.getIstance().showPermissionImgDialog(DanMuFragment.this.getActivity());

                    }

                    @Override
                    public void cancel() {
                        SpDialogUtils.getIstance().closePermissDialog();
                    }
                });
                return;
            }
            // Playback starts by broadcast before anything else, so a failure in the reporting
            // below cannot stop it.
            sendBoradCast(ControlConstant.START_DANMU);
            //开始弹幕的时候统计下哪个特效播放的最多
            DialogUtils.getIstance().closeLoadingDialog();

            try {
                String version= PublicFunction.getVersionName(getActivity());
                // Reports the chosen effect id with the app version name, then reports that the
                // permission is open for the device's imei; any error here is ignored.
                PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(),version);
                PublicFunction.getIstance().uploadPermissionOpen(getActivity(), ConfigSetting.imei);
            } catch (Exception e) {

            }
            // This activity and then every activity in MyApplication.allActivity are finished, and
            // the list is cleared so it holds none of them afterwards.
            this.getActivity().finish();
            for(Activity activity:MyApplication.allActivity){
                activity.finish();
            }
            MyApplication.allActivity.clear();
        }catch (Exception e){
            // Any exception in the permission check or the start steps ends here with a toast
            // telling the user to check the overlay permission in settings.
            MyToast.showToast("悬浮窗权限检测失败！请手动到设置查看权限是否授予");
        }
    }

}
