/*
 * Shows a grid of rain-style effect entries, a 16:9 preview image and a select button, and leads
 * the user from picking an entry to starting the effect. The list comes from the static cache in
 * ScreenConfigSetting or is fetched from the server, and either path posts message code 20177704.
 * That code's handler rebuilds the adapter, installs the item click listener and restores a
 * previous selection. setSelect marks the chosen entry, loads its preview and records its effect
 * type. The button runs showCheck, which gates the entry by its suo value before showing the
 * settings dialog, and confirming that dialog calls startCrack.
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

/**
 * 落雨
 */
public class RainFragment extends BaseFragment {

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
    private ActionGridViewAdapter gridViewAdapter;
    private List<TeXiaoActionEntity> listPic;
    View mView;
    /**
     * Index in listPic of the current selection. setSelect reads it to flag entries, and showCheck
     * and startCrack read it to pick the entry, so callers set it before calling setSelect.
     */
    private int postion;
    private final int UPDATEUI = 19088743;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177704:
                    DialogUtils.getIstance().closeLoadingDialog();
                    // A new adapter is built because onFragmentFirstLoad may have replaced listPic
                    // with the cached list after onCreateView gave the first adapter the original
                    // list.
                    gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                    // Item taps are handled only from here on, so taps before the data arrives do
                    // nothing.
                    setOnitemClick();

                    // A saved id wins: the first entry whose id matches is selected, and if none
                    // matches nothing is selected. For example, with ids a, b, c and saved id b,
                    // postion becomes 1.
                    if (!ScreenConfigSetting.homePageCurrentId.equals("")) {
                        int index = -1;
                        for (int i = 0; i < listPic.size(); i++) {
                            if (ScreenConfigSetting.homePageCurrentId.equals(listPic.get(i).getId())) {
                                index = i;
                                break;
                            }
                        }
                        if (index != -1) {
                            postion = index;
                            setSelect(index);
                        }
                    } else {
                        // Without a saved id, the first entry already flagged as selected is
                        // restored, which covers a cached list that still carries flags from an
                        // earlier visit.
                        for (int i = 0; i < listPic.size(); i++) {
                            if (listPic.get(i).getSelect()) {
                                postion = i;
                                setSelect(i);
                                break;
                            }
                        }
                    }
                    break;
                case UPDATEUI:
                    // Posted by setSelect so the grid redraws after the select flags change.
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                case 20177703:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;
                case 201777059:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;
            }
        }
    };
    private int isShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this, mView);

        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);

        ViewGroup.LayoutParams cardViewLayoutParams = thrum_action.getLayoutParams();
        // The preview area gets a 16:9 height from the screen width using integer math; a width of
        // 1080 gives 1080 * 9 / 16 = 607.
        cardViewLayoutParams.height = ScreenConfigSetting.width * 9 / 16;
        thrum_action.setLayoutParams(cardViewLayoutParams);

        listPic = new ArrayList<>();

        // An adapter over the empty list lets the grid be set up before the data arrives; it is
        // replaced once loading succeeds.
        gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
        picture_select.setAdapter(gridViewAdapter);
        ScreenConfigSetting.isShowName = false;
        return mView;
    }

    public void setOnitemClick() {
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // postion is set before setSelect because setSelect flags entries by the field,
                // not by its argument.
                postion = i;
                setSelect(i);
            }
        });
    }

    public void showDialog() {
        SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);
    }

    /**
     * 检查会员类型
     *
     * @param postion
     */
    public void showCheck(int postion) {
        // The entry is chosen by the field postion. Suo 0 opens the dialog directly; 1 needs login
        // plus VIP status or a purchase listed in MYPAYEFFECT; 2 needs the stored score flag; 3
        // needs the stored shared flag. Any other value does nothing.
        if (listPic.get(this.postion).getSuo().equals("0")) {//免费
            showDialog();
        } else if (listPic.get(this.postion).getSuo().equals("1")) {//付费
            if (LoginUtils.isLogin) {
                // VIP counts only when the value is the string 1; a null VIP value is treated as
                // non-VIP and falls through to the purchase check.
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                    //如果是会员则直接弹出配置框
                    showDialog();
                } else {
                    //如果不是会员且未购买则打开支付页面
                    if (!ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(this.postion).getId())) {
                        ActivityUtils.openPayActivity(getActivity(), listPic.get(this.postion).getId(), listPic.get(this.postion).getMoney());
                    } else {
                        showDialog();
                    }
                }
            } else {
                ActivityUtils.openActivity(getActivity(), LoginActivity.class);
            }
        } else if (listPic.get(this.postion).getSuo().equals("2")) {//好评
            boolean isScore = SharedPrefenceUtils.getValue("score", false);
            if (isScore) {
                showDialog();
            } else {
                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
            }
        } else if (listPic.get(this.postion).getSuo().equals("3")) {//分享
            boolean isSharedApp = SharedPrefenceUtils.getValue("isShared", false);
            // Without the shared flag the host is cast to ActionContentActivity, so this branch
            // requires that activity as host.
            if (isSharedApp) {
                showDialog();
            } else {
                ((ActionContentActivity) getActivity()).sharedApp();
            }
        }
    }

    public void setSelect(int index) {
        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);

        // Exactly one entry ends up flagged when postion is in range, and every other entry is
        // cleared.
        for (int i = 0; i < listPic.size(); i++) {
            if (postion == i) {
                listPic.get(i).setSelect(true);
            } else {
                listPic.get(i).setSelect(false);
            }
        }
        // The redraw is posted rather than run here, so it happens after the current message,
        // including the adapter swap in the load handler.
        Message message = Message.obtain();
        message.what = UPDATEUI;
        handler.sendMessage(message);

        // The preview and effect type use index while the flags use postion; the two agree because
        // every caller sets postion to index first. Names other than RAIN, SNOW, LEAF and FLOWER
        // leave currentRainSnowType unchanged.
        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(index).getMidImage(), action_yulantu);

        //获取内容动画的名字
        if (listPic.get(index).getName().equals("RAIN")) {
            ScreenConfigSetting.currentRainSnowType = "RAIN";
        }
        if (listPic.get(index).getName().equals("SNOW")) {
            ScreenConfigSetting.currentRainSnowType = "SNOW";
        }
        if (listPic.get(index).getName().equals("LEAF")) {
            ScreenConfigSetting.currentRainSnowType = "LEAF";
        }
        if (listPic.get(index).getName().equals("FLOWER")) {
            ScreenConfigSetting.currentRainSnowType = "FLOWER";
        }

    }

    @Override
    protected void onFragmentFirstLoad() {
        // A non-empty cached list from an earlier load is reused and the same success code is
        // posted, skipping the network request and the loading dialog.
        if (ScreenConfigSetting.currentRainList != null && ScreenConfigSetting.currentRainList.size() > 0) {
            listPic = ScreenConfigSetting.currentRainList;
            Message message = Message.obtain();
            message.what = 20177704;
            handler.sendMessage(message);
        } else {
            getServerData();
        }
    }

    @OnClick(R.id.select_this)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_this:
                //检查会员类型
                showCheck(postion);
                break;
        }
    }

    public void getServerData() {
        DialogUtils.getIstance().showLoadingDialog(getActivity());
        // Requests the RAIN type list, version 2, from the effect endpoint. The loading dialog
        // shown first is closed by whichever message code the result posts.
        FormBody body = new FormBody.Builder()
                .add("type", "RAIN")
                .add("version", "2")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                if (result != null) {
                    try {
                        // Expects a JSON object whose data member is an array; any other shape
                        // throws and is reported as failure code 201777059.
                        JsonArray dataArray = new JsonParser().parse(result).getAsJsonObject().get("data").getAsJsonArray();
                        if (dataArray.size() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < dataArray.size(); i++) {
                                TeXiaoActionEntity courseAction = gson.fromJson(dataArray.get(i).getAsJsonObject(), TeXiaoActionEntity.class);
                                // Entries are appended to listPic, and that same list is then
                                // cached in ScreenConfigSetting.currentRainList so later loads
                                // reuse it.
                                listPic.add(courseAction);
                            }
                            ScreenConfigSetting.currentRainList = listPic;
                            Message message = Message.obtain();
                            message.what = 20177704;
                            handler.sendMessage(message);
                        } else {
                            // An empty array is treated as a load failure, the same as a parse
                            // error.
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
                // A request failure posts a different code, which shows the check-network toast
                // instead.
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    public void sendBoradCast(String type) {
        // Sends a broadcast whose action is the given string; startCrack uses it with
        // ControlConstant.START_TEXIAO.
        Intent intent = new Intent(type);
        getActivity().sendBroadcast(intent);
    }

    /**
     * 监听界面dialog的点击事件
     */
    NoticesListenser noticesListenser = new NoticesListenser() {
        @Override
        public void confirm(int type) {
            // The type argument is ignored, so every confirm leads to the same start path.
            startCrack();
        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();
        }
    };

    public void startCrack() {
        try {
            // Without the overlay-drawing permission, a prompt is shown and nothing starts.
            // Confirming the prompt closes it and shows a permission guide image dialog.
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
                sendBoradCast(ControlConstant.START_TEXIAO);//启用特效
                DialogUtils.getIstance().closeLoadingDialog();
                // Upload failures are swallowed so the activities are still finished.
                try {
                    String versionName = PublicFunction.getVersionName(getActivity());
                    PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(), versionName);
                    PublicFunction.getIstance().uploadPermissionOpen(getActivity(), ConfigSetting.imei);
                } catch (Exception e) {

                }
                // Finishes the host and then every activity tracked in MyApplication.allActivity,
                // and clears the list so finished activities are not kept.
                getActivity().finish();
                for (Activity activity : MyApplication.allActivity) {
                    activity.finish();
                }
                MyApplication.allActivity.clear();
            }
        } catch (Exception e) {
            // Any exception from the permission check or the start path lands here and shows a
            // toast asking the user to check the permission manually.
            MyToast.showToast("悬浮窗权限检测失败！请手动到设置查看权限是否授予");
        }
    }
}
