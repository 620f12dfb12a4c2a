/*
 * Shows a grid of system-error effects, lets the user pick one and preview it, and on confirmation
 * starts the effect and closes the app's screens. The effects come from a server, or from a static
 * cache that is reused if present. Data enters through onFragmentFirstLoad, which either reuses
 * ScreenConfigSetting.currentSystemList or calls getServerData; both paths end by posting to
 * handler, which rebuilds the adapter and preselects an entry. Selection flows from a grid tap or
 * that preselection through setSelect. The button runs showCheck, whose gates lead to the confirm
 * dialog and then startCrack. The field postion holds the chosen index and is read by setSelect,
 * showCheck and startCrack.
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

public class SystemErrorFragment extends BaseFragment {

    @BindView(R.id.picture_select)
    MyGridView picture_select;
    @BindView(R.id.thrum_action)
    RelativeLayout thrum_action;
    @BindView(R.id.use_liucheng)
    LinearLayout use_liucheng;
    @BindView(R.id.select_this)
    Button select_this;
    @BindView(R.id.action_yulantu)
    ImageView action_yulantu;
    View mView;
    /**
     * Entries shown in the grid; after a load it is the same list object as
     * ScreenConfigSetting.currentSystemList, so selection flags set here persist in that cache.
     */
    private List<TeXiaoActionEntity> listPic;
    private ActionGridViewAdapter gridViewAdapter;
    /**
     * Message code for redrawing the grid after selection flags change.
     */
    private final int UPDATEUI = 19088743;
    /**
     * Index of the chosen entry. setSelect marks entries by this field rather than by its
     * argument, so callers set it before calling setSelect.
     */
    private int postion;

    private int isShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this, mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);
        ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) thrum_action.getLayoutParams();
        // Integer math truncates: a width of 1080 gives 9720 / 16 = 607.
        linearParams.height = ScreenConfigSetting.width * 9 / 16;// 预览区高度按 16:9 比例
        thrum_action.setLayoutParams(linearParams);
        listPic = new ArrayList<>();
        // An adapter over the still empty list keeps the grid valid before data arrives; it is
        // replaced when the data message is handled.
        gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
        picture_select.setAdapter(gridViewAdapter);
        ScreenConfigSetting.isShowName = false;

        return mView;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                // Network failure, posted from the request's faile callback.
                case 20177703:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;
                // Load failure: a null response, an empty data array, or a parse error.
                case 201777059:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;
                // Data ready. A new adapter is needed because listPic may now be the cached list
                // rather than the list the first adapter was built on.
                case 20177704:
                    DialogUtils.getIstance().closeLoadingDialog();
                    gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                    setOnitemClick();
                    // With a current id set, the entry with that id is chosen; for example, ids a,
                    // b, c and current id b give j = 1. If no id matches, nothing is selected.
                    if (!ScreenConfigSetting.homePageCurrentId.equals("")) {
                        int j = -1;
                        for (int i = 0; i < listPic.size(); i++) {
                            if (ScreenConfigSetting.homePageCurrentId.equals(listPic.get(i).getId())) {
                                j = i;
                                break;
                            }
                        }
                        if (j != -1) {
                            postion = j;
                            setSelect(j);
                        }
                    } else {

                        // Otherwise the first entry whose select flag is already set is chosen; if
                        // none is set, nothing is selected.
                        for (int i = 0; i < listPic.size(); i++) {
                            if (listPic.get(i).getSelect()) {
                                postion = i;
                                setSelect(i);
                                break;
                            }
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Installed only once the data message has set the final adapter; a tap stores its index in
     * postion before calling setSelect.
     */
    public void setOnitemClick() {
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                postion = position;
                setSelect(position);
            }
        });
    }

    /**
     * Confirm dialog callbacks: confirming ignores its int argument and starts the effect, while
     * cancelling only closes the dialog.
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

    public void showDialog(){

        SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);
    }

    /**
     * Reads the entry at postion; onClick passes that same value. Gates on suo: 0 is open, 1 needs
     * login plus VIP 1 or the id in MYPAYEFFECT, 2 needs the saved score flag, and 3 needs the
     * saved isShared flag, or else calls sharedApp on the host cast to ActionContentActivity. Each
     * passing gate shows the confirm dialog; any other suo value does nothing.
     */
    public void showCheck(int position) {
        if (listPic.get(postion).getSuo().equals("0")) {
            showDialog();
        } else if (listPic.get(postion).getSuo().equals("1")) {
            //星未解锁
            if (LoginUtils.isLogin) {
                // A null VIP value counts as not VIP, so the code falls through to the
                // single-purchase check.
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                    //会员了

                    showDialog();
                } else {
                    //未开通会员 再查询一波单独购买

                    if (!ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(postion).getId())) {
                        //没保有

                        ActivityUtils.openPayActivity(getActivity(), listPic.get(postion).getId(), listPic.get(postion).getMoney());
                    } else {
                        //保有

                        showDialog();
                    }
                }
            } else {
                // Not logged in: opens the login screen and shows no dialog.
                ActivityUtils.openActivity(getActivity(), LoginActivity.class);
            }

        } else if (listPic.get(postion).getSuo().equals("2")) {

            // The score flag defaults to false, so the market rating dialog shows until that flag
            // is stored as true.
            if (SharedPrefenceUtils.getValue("score", false)) {
                //表示乐意解锁
                //表示评论了
                //直接应用

                showDialog();
            } else {

                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
            }
        } else if (listPic.get(postion).getSuo().equals("3")) {
            //分享

            if (SharedPrefenceUtils.getValue("isShared", false)) {
                //表示给乐意解锁
                //表示分享了
                //直接应用

                showDialog();
            } else {

                ((ActionContentActivity) getActivity()).sharedApp();
            }
        }
    }

    /**
     * Shows the apply button, hides use_liucheng, marks only the entry at postion as selected and
     * posts UPDATEUI so the grid redraws through handler. po selects the entry whose name and
     * preview are used; every caller passes the same index as postion.
     */
    public void setSelect(int po) {

        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);

        for (int i = 0; i < listPic.size(); i++) {

            if (postion == i) {
                listPic.get(i).setSelect(true);
            } else {
                listPic.get(i).setSelect(false);
            }

        }
        //发送handler
        Message message = Message.obtain();
        message.what = UPDATEUI;
        handler.sendMessage(message);


        // Only these five names change CurrentSystemErrorType; any other name leaves the previous
        // type in place.
        if (listPic.get(po).getName().equals("ANDROIDSYSTEM")) {
            ScreenConfigSetting.CurrentSystemErrorType = "ANDROIDSYSTEM";
        }
        if (listPic.get(po).getName().equals("ROBOTSYSTEM")) {
            ScreenConfigSetting.CurrentSystemErrorType = "ROBOTSYSTEM";
        }
        if (listPic.get(po).getName().equals("MIUISYSTEM")) {
            ScreenConfigSetting.CurrentSystemErrorType = "MIUISYSTEM";
        }
        if (listPic.get(po).getName().equals("NOTICESYSTEM")) {
            ScreenConfigSetting.CurrentSystemErrorType = "NOTICESYSTEM";
        }
        if (listPic.get(po).getName().equals("WARINGSYSTEM")) {
            ScreenConfigSetting.CurrentSystemErrorType = "WARINGSYSTEM";
        }

        // Loads the entry's midImage into the preview, whose height onCreateView set to a 16:9
        // ratio.
        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(po).getMidImage(),action_yulantu);

    }

    @Override
    protected void onFragmentFirstLoad() {
        // Reuses the cache when it holds entries and skips the request; a null or empty cache
        // triggers a fetch.
        if (ScreenConfigSetting.currentSystemList != null && ScreenConfigSetting.currentSystemList.size() > 0) {
            listPic = ScreenConfigSetting.currentSystemList;
            //发送handler
            Message message = Message.obtain();
            message.what = 20177704;
            handler.sendMessage(message);

        } else {
            getServerData();
        }

    }

    @OnClick({R.id.select_this})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_this:
                showCheck(postion);
                break;

        }
    }

    /**
     * Shows the loading dialog, posts type SYSTEM and version 2 as a form to Constant.effect, and
     * reports every outcome through handler, where each result message closes the dialog.
     */
    public void getServerData() {

        DialogUtils.getIstance().showLoadingDialog(getActivity());
        FormBody requestBody = new FormBody.Builder()
                .add("type", "SYSTEM")
                .add("version", "2")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, requestBody, new RequestCallBack() {
            @Override
            public void success(String data) {
                if (data != null) {
                    try {
                        // Expects a JSON object whose data member is an array; any other shape
                        // throws here and is reported as a load failure.
                        JsonArray responseJson = new JsonParser().parse(data).getAsJsonObject().get("data").getAsJsonArray();
                        if (responseJson.size() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < responseJson.size(); i++) {
                                TeXiaoActionEntity teXiaoActionEntity = gson.fromJson(responseJson.get(i).getAsJsonObject(), TeXiaoActionEntity.class);
                                // Entries are appended, so anything already in listPic stays at
                                // the front.
                                listPic.add(teXiaoActionEntity);
                            }
                            // From here on the cache and listPic are the same list object.
                            ScreenConfigSetting.currentSystemList = listPic;
                            //发送handler
                            Message message = Message.obtain();
                            message.what = 20177704;
                            handler.sendMessage(message);

                        } else {

                            //发送handler
                            Message message = Message.obtain();
                            message.what = 201777059;
                            handler.sendMessage(message);

                        }
                    } catch (Exception e) {

                        //发送handler
                        Message message = Message.obtain();
                        message.what = 201777059;
                        handler.sendMessage(message);
                    }
                } else {
                    //发送handler
                    Message message = Message.obtain();
                    message.what = 201777059;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void faile() {
                //发送handler
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);

            }
        });
    }

    /**
     * Sends an implicit broadcast with the given action and no extras; it needs the fragment
     * attached, because it calls getActivity.
     */
    public void sendBoradCast(String boradcast) {

        Intent intent = new Intent(boradcast);
        getActivity().sendBroadcast(intent);

    }

    /**
     * Without overlay permission, shows a permission dialog whose confirm leads to a guide image
     * and whose cancel only closes it; the effect does not start in that case. With permission, it
     * broadcasts START_UPDATE, reports usage, and finishes the host and each activity in
     * MyApplication.allActivity. Any exception, including one from the permission check, ends in a
     * toast.
     */
    public void startCrack() {

        //判断是否有权限

        try {
            if (!ezy.assist.compat.SettingsCompat.canDrawOverlays(getActivity())) {
                SpDialogUtils.getIstance().showDialogPermiss(getActivity(), new PermissionListener() {
                    @Override
                    public void confirmGo() {
                        SpDialogUtils.getIstance().closePermissDialog();

                        SpDialogUtils.getIstance().showPermissionImgDialog(getActivity());

                    }

                    @Override
                    public void cancel() {
                        SpDialogUtils.getIstance().closePermissDialog();
                    }
                });
            } else {
                sendBoradCast(ControlConstant.START_UPDATE);
                DialogUtils.getIstance().closeLoadingDialog();
                //上传点位
                try {
                    // The usage reports use the entry at postion; their exceptions are ignored so
                    // the screens still close.
                    String version = PublicFunction.getVersionName(getActivity());
                    PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(), version);
                    PublicFunction.getIstance().uploadPermissionOpen(getActivity(), ConfigSetting.imei);
                } catch (Exception e) {

                }

                //然后就关闭所有的界面
                getActivity().finish();
                // Each tracked activity is finished, then the list is emptied so it keeps no
                // finished activities.
                for (Activity a : MyApplication.allActivity
                        ) {
                    a.finish();
                }
                //清除
                MyApplication.allActivity.clear();

            }


        } catch (Exception e) {

            MyToast.showToast("悬浮窗权限检测失败！请手动到设置查看权限是否授予");
        }
    }
}
