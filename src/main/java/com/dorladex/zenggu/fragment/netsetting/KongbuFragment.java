/*
 * Shows a grid of effect entries and lets the user pick one to preview. After an access check and
 * a warning dialog, it starts the effect and closes the app's activities. Entries come either from
 * a list cached in ScreenConfigSetting or from a server request, and both paths post a success
 * message to the handler. The handler installs a fresh adapter, wires item clicks and restores a
 * selection. The field postion holds the chosen index and is shared by setSelect, showCheck and
 * startCrack; the select button leads through showCheck to showDialog, and its confirm runs
 * startCrack through noticesListenser.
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
import android.widget.TextView;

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
import com.dorladex.zenggu.interfaces.sharedListenser;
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

public class KongbuFragment extends BaseFragment {

    View mView;

    private List<TeXiaoActionEntity> listPic;

    private ActionGridViewAdapter gridViewAdapter;

    /**
     * Message code for redrawing the grid after the selection flags change; the other what codes
     * are written inline in the handler and in getServerData.
     */
    private final int UPDATEUI = 19088743;
    private int isShow;
    /**
     * Index into listPic of the current choice; it starts at 0 and is set before every setSelect
     * call.
     */
    private int postion;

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

    @BindView(R.id.action_shuoming)
    TextView action_shuoming;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this, mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);

        ViewGroup.LayoutParams layoutParams = thrum_action.getLayoutParams();
        // Gives the preview area a 16:9 shape from the stored screen width; with a width of 1080
        // this is 1080*9/16 = 607 after integer division.
        layoutParams.height = ScreenConfigSetting.width * 9 / 16;
        thrum_action.setLayoutParams(layoutParams);

        // Starts empty so the grid can render before data arrives; onFragmentFirstLoad may later
        // replace this list with the cached one.
        listPic = new ArrayList<>();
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

                case 20177704://加载成功

                    DialogUtils.getIstance().closeLoadingDialog();

                    // A new adapter is built because listPic may now be a different list object
                    // than the one the earlier adapter was given.
                    gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                    setOnitemClick();
                    if (!ScreenConfigSetting.homePageCurrentId.equals("")) {//判断前一个界面是否传递过来影响
                        // Declared outside the loop so its final value shows whether an id
                        // matched. With no match the loop ends with i equal to the list size,
                        // which becomes -1 and leaves nothing selected. For ids [a, b, c] with b
                        // requested, i stops at 1 and postion becomes 1.
                        int i;
                        for (i = 0; i < listPic.size(); i++) {
                            if (ScreenConfigSetting.homePageCurrentId.equals(listPic.get(i).getId())) {
                                break;
                            }
                        }
                        if (i == listPic.size()) {
                            i = -1;
                        }
                        if (i != -1) {
                            postion = i;
                            setSelect(i);
                        }
                    } else {
                        // When no id was requested, the first entry whose select flag is already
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

                case 201777059:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;

                case 20177703:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;
            }
        }
    };


    /**
     * A tap stores the tapped index in postion before setSelect runs, because setSelect marks
     * entries by that field rather than by its argument.
     */
    public void setOnitemClick() {
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                postion = i;
                action_shuoming.setVisibility(View.VISIBLE);
                setSelect(postion);
            }
        });
    }


    String notice = "注意：该功能刺激性强，老人、小孩及有高血压、心脏病等承受能力较差的用户请勿尝试，使用中请注意握紧手机，防止因惊吓将手机扔出。";

    /**
     * The warning dialog is offered when the large image for the current choice is already saved
     * locally or the network is up; otherwise only a toast appears. In both dialog paths,
     * confirming opens the config dialog, whose confirm runs startCrack through noticesListenser.
     */
    public void showDialog() {
        if (ImageLoadUtils.isSave(getActivity(), ScreenConfigSetting.CurrentKongBuUrl)) {
            SpDialogUtils.getIstance().showDialogDelete(getActivity(), notice, new sharedListenser() {
                @Override
                public void friendShare() {
                    SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);
                }
            });
        } else {
            if (NetWorkUtil.isNetworkConnected(getActivity())) {
                SpDialogUtils.getIstance().showDialogDelete(getActivity(), notice, new sharedListenser() {
                    @Override
                    public void friendShare() {
                        SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);
                    }
                });
            } else {
                MyToast.showToast("当前效果图片未缓存到本地，请保持有网络的情况下使。缓存后即可在无网络的时候使用");
            }
        }
    }


    /**
     * 检测会员状态
     */
    public void showCheck(int position) {
        // Decides on the entry at postion, not on the position argument. A getSuo value of "0"
        // goes straight to the dialog. "1" needs a login and either a vip value of "1" or an
        // earlier purchase of this id. "2" needs the stored score flag and "3" the stored shared
        // flag. Any other value does nothing.
        if (listPic.get(postion).getSuo().equals("0")) {//该特效免费
            showDialog();
        } else if (listPic.get(postion).getSuo().equals("1")) {//该特效为vip皮肤
            if (LoginUtils.isLogin) {//已经登录
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {//是vip会员
                    showDialog();
                } else {//非会员
                    if (ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(postion).getId())) {//已经购买过本套皮肤
                        showDialog();
                    } else {//未购买本套皮肤
                        ActivityUtils.openPayActivity(getActivity(), listPic.get(postion).getId(), listPic.get(postion).getMoney());
                    }
                }
            } else {//未登录
                ActivityUtils.openActivity(getActivity(), LoginActivity.class);
            }
        } else if (listPic.get(postion).getSuo().equals("2")) {//好评
            boolean isScore = SharedPrefenceUtils.getValue("score", false);
            if (isScore) {
                showDialog();
            } else {
                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
            }
        } else if (listPic.get(postion).getSuo().equals("3")) {//　分享
            boolean isShared = SharedPrefenceUtils.getValue("isShared", false);
            if (isShared) {
                showDialog();
            } else {
                ((ActionContentActivity) getActivity()).sharedApp();
            }
        }
    }


    /**
     * Shows the select button, hides the usage steps and flags only the entry at postion as
     * selected. It then posts UPDATEUI so the grid redraws through the handler. The chosen entry's
     * large image URL becomes the current effect URL that showDialog checks, and its mid image is
     * loaded into the preview.
     */
    public void setSelect(int position) {
        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);
        for (int i = 0; i < listPic.size(); i++) {
            if (postion == i) {
                listPic.get(i).setSelect(true);
            } else {
                listPic.get(i).setSelect(false);
            }
        }

        Message message = Message.obtain();
        message.what = UPDATEUI;
        handler.sendMessage(message);

        ScreenConfigSetting.CurrentKongBuUrl = listPic.get(position).getMaxImage();
        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getMidImage(), action_yulantu);
    }


    @Override
    protected void onFragmentFirstLoad() {
        // A non-empty cached list is reused as listPic itself, so later changes to select flags
        // also change the cached entries; otherwise the list is fetched from the server.
        if (ScreenConfigSetting.currentKongbuList != null && ScreenConfigSetting.currentKongbuList.size() > 0) {
            listPic = ScreenConfigSetting.currentKongbuList;
            Message message = Message.obtain();
            message.what = 20177704;
            handler.sendMessage(message);
        } else {
            getServerData();
        }
    }


    @OnClick({R.id.select_this})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_this:
                showCheck(postion);
                break;

            default:
                break;
        }
    }


    /**
     * 获取网络数据
     */
    public void getServerData() {
        // The loading dialog opened here is closed by each handler case that a response posts.
        DialogUtils.getIstance().showLoadingDialog(getActivity());
        FormBody build = new FormBody.Builder().add("type", "KONGBU").add("version", "2").build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, build, new RequestCallBack() {
            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        // Any exception from parsing, such as a missing data key or a value that
                        // is not an array, is caught below and reported as a load failure.
                        JsonObject object = new JsonParser().parse(response).getAsJsonObject();
                        JsonArray dataArray = object.get("data").getAsJsonArray();
                        if (dataArray.size() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < dataArray.size(); i++) {
                                TeXiaoActionEntity teXiaoActionEntity = gson.fromJson(dataArray.get(i).getAsJsonObject(), TeXiaoActionEntity.class);
                                listPic.add(teXiaoActionEntity);
                            }
                            // The cache now refers to the same list object as listPic, so a later
                            // onFragmentFirstLoad can reuse it without a request.
                            ScreenConfigSetting.currentKongbuList = listPic;

                            Message message = Message.obtain();
                            message.what = 20177704;
                            handler.sendMessage(message);
                        } else {
                            // A readable reply with no entries is treated the same as a parse
                            // failure.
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
                //请求失败
                Message message = Message.obtain();
                // A failed request gets its own code, so the user is told to check the connection
                // rather than that loading failed.
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 发送广播
     */
    public void sendBoradCast(String action) {
        Intent intent = new Intent(action);
        getActivity().sendBroadcast(intent);
    }

    /**
     * 开启特效
     */
    public void startCrack() {
        try {
            // Without overlay permission, a dialog explains the need and its confirm shows a help
            // image; the effect is not started in that case.
            boolean b = ezy.assist.compat.SettingsCompat.canDrawOverlays(getActivity());
            if (!b) {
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
                sendBoradCast(ControlConstant.START_KONGBU);
                DialogUtils.getIstance().closeLoadingDialog();
                // Errors from the statistics uploads are ignored so they cannot stop the shutdown
                // below.
                try {
                    //开启服务之后，统计特效信息
                    String versionName = PublicFunction.getVersionName(getActivity());
                    PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(), versionName);
                    PublicFunction.getIstance().uploadPermissionOpen(getActivity(), ConfigSetting.imei);
                } catch (Exception e) {
                }
                // Finishes the host and every activity listed in MyApplication.allActivity, then
                // clears that list.
                getActivity().finish();
                for (Activity activity : MyApplication.allActivity) {
                    activity.finish();
                }
                MyApplication.allActivity.clear();
            }
        } catch (Exception e) {
            // Any exception from the permission check or the steps above ends here with this
            // message.
            MyToast.showToast("悬浮窗权限检测失败！请手动到设置查看权限是否授予");
        }
    }

    /**
     * Callbacks for the config dialog shown by showDialog: confirm starts the effect whatever
     * position it receives, and cancel only closes the dialog.
     */
    NoticesListenser noticesListenser = new NoticesListenser() {
        @Override
        public void confirm(int position) {
            startCrack();
        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();
        }
    };

}
