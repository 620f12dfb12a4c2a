/*
 * Shows a grid of fire screen effects, lets the user pick one and see a preview, and starts the
 * effect once the item's lock is satisfied and overlay permission is granted. On the first lazy
 * load the list comes from ScreenConfigSetting.currentFireList; if that is empty, it comes from a
 * server request whose result is also cached there. Load results, errors and grid redraws all pass
 * through the handler as message codes. The chosen index lives in postion, which setSelect,
 * showCheck and startCrack all read, so it must be set before any of them runs.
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
import com.suke.widget.SwitchButton;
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

public class FireFragment extends BaseFragment {
    View mView;
    private int isShow;
   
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
    @BindView(R.id.fire_keep)
    SwitchButton fire_keep;
    @BindView(R.id.fire_setting_layout)
    LinearLayout fire_setting_layout;
    private List<TeXiaoActionEntity> listPic;
    private ActionGridViewAdapter gridViewAdapter;
    /**
     * Message code that asks the handler only to redraw the grid.
     */
    private final int UPDATEUI = 19088743;
    /**
     * Index into listPic of the current choice, set by item taps and by the restore step in the
     * handler. It stays 0 until either of these runs.
     */
    private int postion;

    public FireFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this, mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);
        ViewGroup.LayoutParams para;
        para = thrum_action.getLayoutParams();
        // Keeps the preview area at a 16:9 ratio of the screen width; with integer math a width of
        // 1080 gives 1080*9/16 = 607.
        para.height = ScreenConfigSetting.width * 9 / 16;
        thrum_action.setLayoutParams(para);
        // An empty list and adapter are attached right away so the grid is valid before data
        // arrives; the handler later replaces both.
        listPic = new ArrayList<>();
        gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
        picture_select.setAdapter(gridViewAdapter);
        fire_keep.setChecked(ScreenConfigSetting.isKeepFire);
        fire_setting_layout.setVisibility(View.VISIBLE);
        // Each toggle writes the flag both to preferences and to the static field, so the saved
        // value and the live value stay equal.
        fire_keep.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    //当前开
                    SharedPrefenceUtils.saveData("isKeepFire", true);
                    ScreenConfigSetting.isKeepFire = true;
                } else {
                    ScreenConfigSetting.isKeepFire = false;
                    SharedPrefenceUtils.saveData("isKeepFire", false);
                }
            }
        });
        ScreenConfigSetting.isShowName = false;
        return mView;
    }

    /**
     * Attached only by the handler after the list loads, so taps made before loading do nothing.
     * Each tap stores the index in postion before setSelect reads it.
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
     * The dialog reports back through noticesListenser, where a confirm starts the effect.
     */
    public void showDialog() {
        SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);
    }

    /**
     * confirm ignores its key and always calls startCrack; cancel only closes the dialog.
     */
    NoticesListenser noticesListenser = new NoticesListenser() {
        @Override
        public void confirm(int key) {
         startCrack();
        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();
        }
    };

    /**
     * 锁定类型  0免费  1付费 2评分解锁  3分享解锁
     * 检查的是当前选中的 postion
     *
     * @param position
     */
    public void showCheck(int position) {
        // Reads the item at the field postion, not the parameter. For example, code 1 with a
        // logged-in non-VIP user whose purchases in MYPAYEFFECT lack the item's id opens the pay
        // screen with that id and price. A lock code outside 0 to 3 does nothing.
        if (listPic.get(postion).getSuo().equals("0")) {
            showDialog();
        } else if (listPic.get(postion).getSuo().equals("1")) {
            if (LoginUtils.isLogin) {
                // getVip is null-checked first, so a null value falls through to the
                // purchased-effects check.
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
                // A user who is not logged in only gets the login screen, and nothing here resumes
                // the check afterward.
                ActivityUtils.openActivity(getActivity(), LoginActivity.class);
            }
        } else if (listPic.get(postion).getSuo().equals("2")) {
            boolean val = SharedPrefenceUtils.getValue("score", false);
            if (val) {
                showDialog();
            } else {
                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
            }
        } else if (listPic.get(postion).getSuo().equals("3")) {
            // When the app has not been shared, the branch below casts the host to
            // ActionContentActivity, so the fragment must live in that activity.
            boolean val = SharedPrefenceUtils.getValue("isShared", false);
            if (val) {
                showDialog();
            } else {
                ((ActionContentActivity) getActivity()).sharedApp();
            }
        }
    }

    /**
     * 选中动画
     *
     * @param position
     */
    public void setSelect(int position) {
        // The select button replaces the usage-steps panel on any tap, even when the tapped item
        // is already selected.
        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);

        // postion drives the selected check and the flag loop, while position drives the name and
        // image, so callers set both to the same index. An item that is already selected returns
        // here without reloading the preview or the fire type.
        if (!listPic.get(postion).getSelect()) {
            // Afterwards exactly one item is flagged: the one at postion.
            for (int i = 0; i < listPic.size(); i++) {
                if (postion == i) {
                    listPic.get(i).setSelect(true);
                } else {
                    listPic.get(i).setSelect(false);
                }
            }
            Message msg = Message.obtain();
            msg.what = UPDATEUI;
            handler.sendMessage(msg);
            // Maps names to fire types as REDFIRE 0, GREENFIRE 1, BLUEFIRE 2 and PURPLEFIRE 3; any
            // other name leaves CurrentFireType unchanged.
            if (listPic.get(position).getName().equals("REDFIRE")) {
                ScreenConfigSetting.CurrentFireType = 0;
            }
            if (listPic.get(position).getName().equals("GREENFIRE")) {
                ScreenConfigSetting.CurrentFireType = 1;
            }
            if (listPic.get(position).getName().equals("PURPLEFIRE")) {
                ScreenConfigSetting.CurrentFireType = 3;
            }
            if (listPic.get(position).getName().equals("BLUEFIRE")) {
                ScreenConfigSetting.CurrentFireType = 2;
            }
            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getMidImage(), action_yulantu);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by the request's failure callback.
                case 20177703:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;
                // Sent when the response has an empty data array or cannot be parsed.
                case 201777059:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                // Sent after data is ready from the cache or the server. It rebuilds the adapter
                // over the current listPic, enables item taps and restores a selection.
                case 20177704:
                    DialogUtils.getIstance().closeLoadingDialog();
                    gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                    setOnitemClick();
                    // With a home page id set, the item with the matching id is selected; if no id
                    // matches, nothing is selected.
                    if(!ScreenConfigSetting.homePageCurrentId.equals("")){
                        int index=-1;
                        for (int i=0;i<listPic.size();i++){
                            if(ScreenConfigSetting.homePageCurrentId.equals(listPic.get(i).getId())){
                                index=i;
                                break;
                            }
                        }
                        if(index!=-1){
                            postion= index;
                            // The flag is cleared first because setSelect returns early for an
                            // item that is already selected and would then skip the preview and
                            // the fire type.
                            listPic.get(index).setSelect(false);
                            setSelect(index);
                        }
                    }else{
                        // With no home page id, the first item already flagged as selected is
                        // applied again, for example one chosen during an earlier load of the
                        // cached list.
                        for (int i=0;i<listPic.size();i++){
                            if(listPic.get(i).getSelect()){
                                postion= i;
                                listPic.get(i).setSelect(false);
                                setSelect(i);
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    };

    /***
     * 懒加载
     */
    @Override
    protected void onFragmentFirstLoad() {
       // The cached list is shared, not copied: listPic becomes the same object, so selection
       // flags set later also change the cache.
       if(ScreenConfigSetting.currentFireList!=null&&ScreenConfigSetting.currentFireList.size()>0){
           listPic=ScreenConfigSetting.currentFireList;
           Message msg = Message.obtain();
           msg.what = 20177704;
           handler.sendMessage(msg);
       }else{
           // getServerData appends to the current listPic and caches it on success.
           getServerData();
       }
    }

    @OnClick({ R.id.select_this})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_this:
                // Acts on the last tapped or restored item, because showCheck reads postion.
                showCheck(postion);
                break;
        }
    }

    public void getServerData() {
        DialogUtils.getIstance().showLoadingDialog(getActivity());
        // Sends the form fields type=FIRE and version=2.
        FormBody body = new FormBody.Builder().add("type","FIRE").add("version","2").build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, body, new RequestCallBack() {
            @Override
            public void success(String result) {
                // A null result sends no message.
                if(result!=null){
                    try {
                        JsonObject jb = new JsonParser().parse(result).getAsJsonObject();
                         // A missing or non-array data field throws here, and the catch below
                         // reports it as a load failure.
                         JsonArray jsonArray= jb.get("data").getAsJsonArray();
                        if (jsonArray.size() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject jbs = jsonArray.get(i).getAsJsonObject();
                                TeXiaoActionEntity pushLogEntity = gson.fromJson(jbs, TeXiaoActionEntity.class);
                                // Items are appended to whatever listPic already holds.
                                listPic.add(pushLogEntity);
                            }
                            // Cached in ScreenConfigSetting so that a later first load skips the
                            // request.
                            ScreenConfigSetting.currentFireList=listPic;
                            Message msg = Message.obtain();
                            msg.what = 20177704;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 201777059;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        Message msg = Message.obtain();
                        msg.what = 201777059;
                        handler.sendMessage(msg);
                    }
                }

            }

            @Override
            public void faile() {
                Message msg = Message.obtain();
                msg.what = 20177703;
                handler.sendMessage(msg);
            }
        });
    }
    public void sendBoradCast(String action) {
        Intent intent = new Intent(action);
        getActivity().sendBroadcast(intent);
    }


    public void startCrack() {
        try {
            // The effect needs permission to draw over other apps, checked through SettingsCompat.
            boolean permission = ezy.assist.compat.SettingsCompat.canDrawOverlays(getActivity());
            if (permission) {
                // The effect is started only by this broadcast of ControlConstant.START_Fire.
                sendBoradCast(ControlConstant.START_Fire);
                DialogUtils.getIstance().closeLoadingDialog();
                // Upload errors are swallowed here so that the activities below are still closed.
                try {
                    String version= PublicFunction.getVersionName(getActivity());
                    PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(),version);
                    PublicFunction.getIstance().uploadPermissionOpen(getActivity(), ConfigSetting.imei);
                } catch (Exception e) {

                }
                // The hosting activity and every activity tracked in MyApplication.allActivity are
                // finished, and then the list is emptied.
                getActivity().finish();
                List<Activity> activityList = MyApplication.allActivity;
                for (Activity activity : activityList) {
                    activity.finish();
                }
                MyApplication.allActivity.clear();
            } else {
                // Without permission, a dialog offers a guide image, and nothing here calls
                // startCrack again afterward.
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
            }
        } catch (Exception e) {
            // Any exception from the permission check, the broadcast or the finishing steps ends
            // here with a toast.
            MyToast.showToast("悬浮窗权限检测失败！请手动到设置查看权限是否授予");
        }
    }
}
