/*
 * Shows a grid of light effects, fetched from the server or reused from a list cached in
 * ScreenConfigSetting, lets the user pick one, and starts the effect after confirmation. Network
 * callbacks post messages to the handler. The handler closes the loading dialog, rebuilds the grid
 * adapter and restores the earlier choice: the entry matching homePageCurrentId, or else the first
 * entry flagged as selected. Selecting an entry flags it in listPic, sets the shared electric
 * color and loads a preview image. Pressing select_this checks the entry's lock before opening a
 * notice dialog, and confirming that dialog runs startCrack. The field postion carries the chosen
 * index between item clicks, the button and startCrack.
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

public class LightFragment extends BaseFragment {

    public LightFragment() {
    }

    /**
     * Root view inflated in onCreateView; the annotated fields are bound against it.
     */
    View mView;

    @BindView(R.id.use_liucheng)
    LinearLayout use_liucheng;
    @BindView(R.id.select_this)
    Button select_this;

    @BindView(R.id.thrum_action)
    RelativeLayout thrum_action;

    @BindView(R.id.action_yulantu)
    ImageView action_yulantu;

    private int isShow;

    /**
     * Backing list of the grid adapter; after a successful request it is also stored in
     * ScreenConfigSetting.currentLightList, so a later first load can reuse it instead of
     * requesting again.
     */
    private List<TeXiaoActionEntity> listPic;

    private ActionGridViewAdapter gridViewAdapter;

    /**
     * Message code for a plain grid refresh; setSelect posts it after changing the selection
     * flags.
     */
    private final int UPDATEUI = 19088743;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                case 20177703://请求失败错误
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;
                case 20177704://请求成功
                    DialogUtils.getIstance().closeLoadingDialog();
                    // A new adapter is built because listPic may have been replaced by the cached
                    // list, which the adapter created in onCreateView does not hold.
                    gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                    // The item listener is attached only once data has arrived, so taps on the
                    // grid do nothing before the first load.
                    setOnitemClick();
                    // Example: if homePageCurrentId is "7" and the third entry has id "7", postion
                    // becomes 2 and that entry is selected; if no id matches, nothing is selected.
                    if (!ScreenConfigSetting.homePageCurrentId.equals("")) {
                        int size = listPic.size();
                        int homePagePOsition = -1;
                        for (int i = 0; i < size; i++) {
                            if (ScreenConfigSetting.homePageCurrentId.equals(listPic.get(i).getId())) {
                                homePagePOsition = i;
                                break;
                            }
                        }
                        if (homePagePOsition != -1) {
                            postion = homePagePOsition;
                            setSelect(homePagePOsition);
                        }
                    } else {
                        // Without a home page id, the first entry whose select flag is already
                        // true is restored; if none is flagged, nothing is selected.
                        for (int i = 0; i < listPic.size(); i++) {
                            if (listPic.get(i).getSelect()) {
                                postion = i;
                                setSelect(i);
                                break;
                            }
                        }
                    }
                    break;
                // Reached when the response has an empty data array or cannot be parsed.
                case 201777059:

                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;
            }
        }
    };

    @BindView(R.id.picture_select)
    MyGridView picture_select;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this, mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);
        // The preview area is made 16:9 from the screen width with integer division, for example
        // 1080 * 9 / 16 = 607 pixels high.
        ViewGroup.LayoutParams prams1 = thrum_action.getLayoutParams();
        int with = ScreenConfigSetting.width * 9 / 16;
        prams1.height = with;
        thrum_action.setLayoutParams(prams1);
        // Starts empty so the grid can be bound at once; the entries arrive later through
        // onFragmentFirstLoad.
        listPic = new ArrayList<>();

        gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());

        picture_select.setAdapter(gridViewAdapter);
        ScreenConfigSetting.isShowName = false;
        return mView;
    }


    public void setOnitemClick() {
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored before setSelect because setSelect flags entries by this
                // field, not by its argument.
                postion = position;
                setSelect(position);
            }
        });
    }

    public void showDialog() {
        SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);
    }


    /**
     * Reads the lock code of the entry at the postion field. A lock code other than "0" to "3"
     * matches no branch, and nothing happens. The sharing branch casts the host to
     * ActionContentActivity, so any other host activity throws ClassCastException there.
     */
    public void showCheck(final int i) {

        if (listPic.get(postion).getSuo().equals("0")) {

            //0表示不加锁
            showDialog();

        } else if (listPic.get(postion).getSuo().equals("1")) {
            //1表示付费锁
            if (LoginUtils.isLogin) {
                // A VIP value of "1" unlocks every paid entry. Otherwise an entry whose id is in
                // MYPAYEFFECT counts as bought, and any other entry opens payment with that
                // entry's id and price.
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {

                    showDialog();
                } else {
                    if (ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(postion).getId())) {
                        showDialog();

                    } else {
                        ActivityUtils.openPayActivity(getActivity(), listPic.get(postion).getId(), listPic.get(postion).getMoney());

                    }
                }
            } else {

                ActivityUtils.openActivity(getActivity(), LoginActivity.class);

            }


        } else if (listPic.get(postion).getSuo().equals("2")) {
            //2表示评论锁

            if (SharedPrefenceUtils.getValue("score", false)) {
                showDialog();
            } else {

                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());

            }

        } else if (listPic.get(postion).getSuo().equals("3")) {

            //3表示分享app锁
            if (SharedPrefenceUtils.getValue("isShared", false)) {
                showDialog();
            } else {

                ((ActionContentActivity) getActivity()).sharedApp();

            }

        }

    }


    /**
     * Shows select_this, hides use_liucheng and flags only the entry at postion. It then maps the
     * names BLUELIGHT, REDLIGHT, GREENLIGHT and YELLOWLIGHT to the shared current color; any other
     * name leaves the color unchanged.
     */
    public void setSelect(int position) {
        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);
        for (int i = 0; i < listPic.size(); i++) {
            // Compares with the field postion, not the argument; every caller in this class sets
            // postion to the same index first.
            if (postion == i) {
                listPic.get(i).setSelect(true);
            } else {
                listPic.get(i).setSelect(false);
            }
        }
        // The refresh is posted, not run directly, so it happens after the current call and
        // message handling have finished.
        Message message = Message.obtain();
        message.what = UPDATEUI;
        handler.sendMessage(message);


        if (listPic.get(position).getName().equals("BLUELIGHT")) {
            ScreenConfigSetting.currentElectricColor = ScreenConfigSetting.blueElectricColor;
        }


        if (listPic.get(position).getName().equals("REDLIGHT")) {

            ScreenConfigSetting.currentElectricColor = ScreenConfigSetting.redElectricColor;

        }

        if (listPic.get(position).getName().equals("GREENLIGHT")) {

            ScreenConfigSetting.currentElectricColor = ScreenConfigSetting.greenElectricColor;

        }


        if (listPic.get(position).getName().equals("YELLOWLIGHT")) {

            ScreenConfigSetting.currentElectricColor = ScreenConfigSetting.yellowElectricColor;

        }

        // The preview uses the argument position's middle image URL.
        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getMidImage(), action_yulantu);
    }


    @Override
    protected void onFragmentFirstLoad() {
        // Reuses the list from an earlier successful load; posting the success code then runs the
        // same setup path as a fresh request.
        if (ScreenConfigSetting.currentLightList != null && ScreenConfigSetting.currentLightList.size()>0) {
            listPic = ScreenConfigSetting.currentLightList;
            Message message = Message.obtain();
            message.what = 20177704;
            handler.sendMessage(message);
        } else {
            getServerData();
        }

    }


    /**
     * Index of the chosen entry; it starts at 0, so pressing select_this before any selection
     * checks the first entry.
     */
    private int postion;

    @OnClick(R.id.select_this)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_this:

                showCheck(postion);

                break;
            default:
                break;
        }
    }

    public void getServerData() {
        // The handler closes this dialog when it gets the success, empty or invalid data, or
        // failure message.
        DialogUtils.getIstance().showLoadingDialog(getActivity());
        // Asks the effect endpoint for entries of type LIGHT with version "2".
        FormBody formBody = new FormBody.Builder()
                .add("type", "LIGHT")
                .add("version", "2")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, formBody, new RequestCallBack() {
            @Override
            public void success(String results) {
                if (results != null) {
                    try {
                        JsonObject jsonObject = new JsonParser().parse(results).getAsJsonObject();
                        JsonArray elements = jsonObject.get("data").getAsJsonArray();
                        // Entries are appended to listPic, which at this point is the list the
                        // onCreateView adapter holds; the same list is then shared through
                        // ScreenConfigSetting.
                        if (elements.size() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < elements.size(); i++) {
                                TeXiaoActionEntity stCheckStringEntity = gson.fromJson(elements.get(i).getAsJsonObject(), TeXiaoActionEntity.class);
                                listPic.add(stCheckStringEntity);
                            }
                            ScreenConfigSetting.currentLightList=listPic;
                            Message message = Message.obtain();
                            message.what = 20177704;
                            handler.sendMessage(message);
                        } else {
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
     * The intent carries only an action, so only receivers registered for that action get it.
     */
    public void sendBoradCast(String action) {
        Intent stopIntent = new Intent(action);
        getActivity().sendBroadcast(stopIntent);
    }

    /**
     * Without overlay permission it shows a permission dialog; confirming that dialog opens a
     * second, image dialog. With the permission granted it broadcasts START_DIANJI, reports the
     * chosen effect and the permission, and closes the host and every activity tracked in
     * MyApplication.
     */
    public void startCrack() {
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


                sendBoradCast(ControlConstant.START_DIANJI);

                DialogUtils.getIstance().closeLoadingDialog();

                // Reporting is best-effort: its exceptions are swallowed, so they cannot stop the
                // activities from being finished.
                try {
                    String versionName = PublicFunction.getVersionName(getActivity());
                    PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(), versionName);
                    PublicFunction.getIstance().uploadPermissionOpen(getActivity(), ConfigSetting.imei);
                } catch (Exception e) {

                }


                // The tracked list is cleared after each activity in it is finished, so it no
                // longer holds finished activities.
                getActivity().finish();
                for (Activity activity : MyApplication.allActivity) {
                    activity.finish();
                }
                MyApplication.allActivity.clear();
            }


        } catch (Exception e) {

            // Reached when any step above throws, including the permission check; steps after the
            // throwing one do not run.
            MyToast.showToast("悬浮窗权限检测失败！请手动到设置查看权限是否授予");
        }

    }



    /**
     * Listener for the notice dialog opened by showDialog; confirm starts the effect whatever type
     * it receives, and cancel only closes the dialog.
     */
    NoticesListenser noticesListenser = new NoticesListenser() {

        @Override
        public void confirm(int type) {

            startCrack();

        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();

        }
    };


}
