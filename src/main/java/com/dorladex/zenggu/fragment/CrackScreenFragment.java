/*
 * Shows a grid of crack-screen effect images, a 16:9 preview of the chosen one, and a button that
 * starts the effect. The list comes from a static cache in ScreenConfigSetting or, when that is
 * empty on first load, from a form POST whose JSON data array is parsed into TeXiaoActionEntity
 * items. Every load result reaches the UI through handler messages. The field postion holds the
 * selection and is shared by setSelect, showCheck and startCrack. Pressing the button runs
 * showCheck, then showDialog, and the dialog's confirm leads to startCrack, which needs overlay
 * permission before it broadcasts the start action and finishes every tracked activity.
 */
package com.dorladex.zenggu.fragment;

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

public class CrackScreenFragment extends BaseFragment {
    View mView;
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
    private List<TeXiaoActionEntity> listPic;
    private ActionGridViewAdapter gridViewAdapter;
    /**
     * Index into listPic of the current selection; set by item clicks and by the restore step
     * after loading, and read when the select button is pressed.
     */
    private int postion;

    /**
     * Message code the handler treats as a request to refresh the grid adapter after selection
     * flags change.
     */
    private final int UPDATEUI = 19088743;
    private int isShow;

    /**
     * Bound to the looper of the thread that creates the fragment; network callbacks post here
     * rather than touching views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 20177703://请求错误
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;
                case 20177704://获取列表数据成功
                    DialogUtils.getIstance().closeLoadingDialog();
                    // A new adapter is built because listPic may have been replaced by the cached
                    // list in onFragmentFirstLoad, while the old adapter still holds the list from
                    // onCreateView.
                    gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                    setOnitemClick();
                    // Restores the selection. A non-empty homePageCurrentId picks the entity with
                    // that id, e.g. an id found at index 2 selects item 2, and an id missing from
                    // the list selects nothing. Otherwise the first entity already flagged as
                    // selected is used.
                    if (!ScreenConfigSetting.homePageCurrentId.equals("")) {
                        int index = -1;
                        for (int k = 0; k < listPic.size(); k++) {
                            if (ScreenConfigSetting.homePageCurrentId.equals(listPic.get(k).getId())) {
                                index = k;
                                break;
                            }
                        }
                        if (index != -1) {
                            postion = index;
                            setSelect(index);
                        }
                    } else {
                        for (int k = 0; k < listPic.size(); k++) {
                            if (listPic.get(k).getSelect()) {
                                postion = k;
                                setSelect(k);
                                break;
                            }
                        }
                    }

                    break;
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                case 201777059:
                    //没有内容或解析出错
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;
                default:
                    break;
            }
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this, mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);
        ViewGroup.LayoutParams para = thrum_action.getLayoutParams();
        // Keeps the preview at 16:9 of the screen width; with a width of 1080, 1080*9/16 gives 607
        // after integer division.
        para.height = ScreenConfigSetting.width * 9 / 16;
        thrum_action.setLayoutParams(para);
        // Starts with an empty list and adapter so the grid is valid before data arrives;
        // getServerData appends into this same list.
        listPic = new ArrayList<>();
        gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
        picture_select.setAdapter(gridViewAdapter);
        ScreenConfigSetting.isShowName = false;
        return mView;
    }

    /**
     * 子项添加点击
     */
    public void setOnitemClick() {
        // Installed only once data has loaded, so taps on the empty grid do nothing.
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field is set before setSelect because setSelect's flag loop reads
                // this.postion, not its parameter.
                postion = position;
                setSelect(position);
            }
        });
    }
    /**
     * 检查选择项的权限
     */
    public void showCheck(int positon) {
        // The lock value is read from the field postion, while the "0" branch loads images from
        // the positon argument; onClick passes postion, so the two match there. "1" needs a login
        // and then VIP status or the id in MYPAYEFFECT. "2" and "3" each need a stored flag. Any
        // other value does nothing.
        if (listPic.get(postion).getSuo().equals("0")) {
            ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(positon).getMaxImage();
            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(positon).getMidImage(), action_yulantu);
            showDialog();
        } else if (listPic.get(postion).getSuo().equals("1")) {
            if (LoginUtils.isLogin) {
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                    showDialog();
                } else {
                    if (ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(postion).getId())) {
                        showDialog();
                    } else {
                        // Opens payment with this entity's id and price instead of the dialog.
                        ActivityUtils.openPayActivity(getActivity(), listPic.get(postion).getId(), listPic.get(postion).getMoney());
                    }
                }
            } else {
                ActivityUtils.openActivity(getActivity(), LoginActivity.class);
            }
        } else if (listPic.get(postion).getSuo().equals("2")) {
            if (SharedPrefenceUtils.getValue("score", false)) {
                showDialog();
            } else {
                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
            }
        } else if (listPic.get(postion).getSuo().equals("3")) {
            if (SharedPrefenceUtils.getValue("isShared", false)) {
                showDialog();
            } else {
                ((ActionContentActivity)getActivity()).sharedApp();
            }
        }
    }

    /**
     * 选中指定项并更新预览图
     */
    public void setSelect(int postion) {
        // The select button appears and the usage panel hides once anything is selected.
        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);
        // Exactly one entity, the one at this.postion, ends up flagged; these flags are what the
        // handler's restore step looks for after a reload.
        for (int k = 0; k < listPic.size(); k++) {
            if (this.postion == k) {
                listPic.get(k).setSelect(true);
            } else {
                listPic.get(k).setSelect(false);
            }
        }
        // The refresh goes through the handler as UPDATEUI, so the grid redraws on the handler's
        // thread after the flags are set.
        Message msg = Message.obtain();
        msg.what = UPDATEUI;
        handler.sendMessage(msg);
        // Records the full-size image URL that the effect will use and loads the mid-size image
        // into the preview.
        ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(postion).getMaxImage();
        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(postion).getMidImage(), action_yulantu);
    }
    @Override
    protected void onFragmentFirstLoad() {
       // Reuses the list a previous load stored statically, sharing the same list object, and
       // skips the network request.
       if(ScreenConfigSetting.currentCrackList!=null&&ScreenConfigSetting.currentCrackList.size()>0){
           listPic = ScreenConfigSetting.currentCrackList;
           Message msg = Message.obtain();
           msg.what = 20177704;
           handler.sendMessage(msg);
       }else {
           getServerData();
       }

    }

    @OnClick(R.id.select_this)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_this:
                // Passes the field, so the check applies to the currently selected item.
                showCheck(postion);
                break;
            default:
                break;
        }
    }
    public void showDialog() {
        // The dialog opens when the effect image is already saved locally or the network is up;
        // otherwise only a toast is shown.
        if (ImageLoadUtils.isSave(getActivity(), ScreenConfigSetting.CurrentCrackScreenUrl)) {
            SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);
        }else {
            if(NetWorkUtil.isNetworkConnected(getActivity())){
                SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);

            }else {
                MyToast.showToast("当前效果图片未缓存到本地，请保持有网络的情况下使用。缓存后即可在无网络的时候使用");
            }
        }
    }
    /**
     * 对话框监听类
     */
    NoticesListenser noticesListenser = new NoticesListenser() {
        @Override
        public void confirm(int flags) {
            // Confirming the dialog leads to startCrack, which acts on the item at postion.
            startCrack();
        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();
        }
    };
    /**
     * 动态加载数据
     */
    public void getServerData() {
        // The loading dialog opened here is closed by whichever handler message the request
        // produces.
        DialogUtils.getIstance().showLoadingDialog(getActivity());
        FormBody formBody = new FormBody.Builder()
                .add("version", "2")
                .add("type", "CRACKSCREEN")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, formBody, new RequestCallBack() {

            @Override
            public void success(String response) {//请求成功的时候
                // A null response posts no message.
                if (response != null) {
                    try {
                        JsonParser parser = new JsonParser();
                        // Expects a JSON object with a data array; a missing key or a wrong type
                        // throws and is handled below as a failure.
                        JsonArray dataList = parser.parse(response).getAsJsonObject().get("data").getAsJsonArray();
                        // An empty array is treated like a parse error and posts the message whose
                        // case shows the load-failure toast.
                        if (dataList.size() > 0) {
                            Gson g = new Gson();
                            for (int k = 0; k < dataList.size(); k++) {
                                TeXiaoActionEntity listObj = g.fromJson(dataList.get(k).getAsJsonObject(), TeXiaoActionEntity.class);
                                listPic.add(listObj);
                            }
                            // Caches the same list object statically so that later first loads can
                            // skip the request.
                            ScreenConfigSetting.currentCrackList = listPic;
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
                // A network failure posts the message whose case closes the loading dialog and
                // shows the connectivity toast.
                Message msg = Message.obtain();
                msg.what = 20177703;
                handler.sendMessage(msg);
            }
        });
    }
    public void sendBoradCast(String str) {
        // Sends a broadcast carrying only an action string, so receivers are matched by that
        // action alone.
        Intent intent = new Intent(str);
        getActivity().sendBroadcast(intent);
    }

    public void startCrack() {
        try {
            // The effect only starts when the app can draw overlays; without that, the permission
            // dialog is shown instead.
            if (ezy.assist.compat.SettingsCompat.canDrawOverlays(getActivity())) {//已有悬浮窗权限
                sendBoradCast(ControlConstant.START_SUIPING);
                DialogUtils.getIstance().closeLoadingDialog();
                // Upload failures are swallowed so they cannot stop the activities from finishing.
                try {
                    String appVersionName = PublicFunction.getVersionName(getActivity());
                    PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(), appVersionName);
                    PublicFunction.getIstance().uploadPermissionOpen(getActivity(), ConfigSetting.imei);
                } catch (Exception e) {
                }
                // Finishes this activity and each one in allActivity, then clears that list so no
                // finished activity stays referenced.
                getActivity().finish();
                for (Activity activity : MyApplication.allActivity) {
                    activity.finish();
                }
                MyApplication.allActivity.clear();
            } else {//没有权限，请手动打开权限弹框
                SpDialogUtils.getIstance().showDialogPermiss(getActivity(), new PermissionListener() {
                    @Override
                    public void confirmGo() {
                        SpDialogUtils.getIstance().closePermissDialog();
                        // Confirming swaps the permission dialog for the image dialog; nothing
                        // here rechecks the permission afterwards.
                        SpDialogUtils.getIstance().showPermissionImgDialog(getActivity());
                    }

                    @Override
                    public void cancel() {
                        SpDialogUtils.getIstance().closePermissDialog();

                    }
                });
            }
        }catch (Exception e){
            // Any exception from the permission check or the steps above ends here and only shows
            // a toast.
            MyToast.showToast("悬浮窗权限检测失败！请手动到设置查看权限是否授予");
        }
    }
}
