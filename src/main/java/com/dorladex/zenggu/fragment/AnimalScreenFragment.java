/*
 * Shows a grid of screen effects in a fragment and lets the user choose one to preview and start.
 * A tap on a grid cell checks whether the item is free, or whether the logged-in user is VIP. If
 * neither, it opens payment or login; otherwise it marks that single item selected and refreshes
 * the grid through the handler. setInfo then stores the item's large-preview URL in
 * ScreenConfigSetting and loads its medium preview into action_yulantu. The select_this button
 * opens a confirm dialog, and on confirmation startCrack broadcasts START_ANIMAL and finishes
 * every tracked activity.
 */
package com.dorladex.zenggu.fragment;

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

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.adapter.GridViewNetContentAdapter;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.TeXiaoCorresPondenceEntity;
import com.dorladex.zenggu.interfaces.DownloadFileListenser;
import com.dorladex.zenggu.interfaces.NoticesListenser;
import com.dorladex.zenggu.interfaces.ScannerListenser;
import com.dorladex.zenggu.interfaces.ZhuangBiUnLockListesner;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.ActionUtils;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.FileUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.PayUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnimalScreenFragment extends BaseFragment {
    View mView;
    @BindView(R.id.picture_select)
    MyGridView picture_select;
    @BindView(R.id.thrum_action)
    RelativeLayout thrum_action;
    private List<TeXiaoCorresPondenceEntity> listPic;
    private GridViewNetContentAdapter gridViewAdapter;
    @BindView(R.id.use_liucheng)
    LinearLayout use_liucheng;
    @BindView(R.id.select_this)
    Button select_this;
    @BindView(R.id.action_yulantu)
    ImageView action_yulantu;
    /**
     * Grid index of the last tapped cell, written by the item click listener before any branch
     * reads it.
     */
    private int postion;
    /**
     * Loaded in onCreateView from the isshow config key, defaulting to 0.
     */
    private int isShow;

    /**
     * Message code that makes the handler call notifyDataSetChanged on the grid adapter.
     */
    private final int UPDATEUI = 19088743;
    /**
     * Built without a Looper, so it posts to the thread that constructs the fragment; download
     * callbacks and grid refreshes are routed through it so the work runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                // Download-success code: shows a loading toast and scans the gecko cache folder. A
                // successful scan publishes the file list to
                // ScreenConfigSetting.cacheAnimalEntityList; success and failure both close the
                // loading dialog.
                case 2017895612:
                    MyToast.showToast("正在加载资源文件");
                    FileUtils.simpleScanningCache(new File(getActivity().getExternalCacheDir().getAbsolutePath() + "/animal/gecko/"), new ScannerListenser() {
                        @Override
                        public void scannerSuccess(ArrayList<String> cacheList) {
                            DialogUtils.getIstance().closeLoadingDialog();
                            ScreenConfigSetting.cacheAnimalEntityList = cacheList;
                        }

                        @Override
                        public void scannerFailed() {
                            DialogUtils.getIstance().closeLoadingDialog();
                        }
                    });
                    break;
                // Download-failure code: only closes the loading dialog.
                case 2017895613:
                    DialogUtils.getIstance().closeLoadingDialog();
                    break;
            }
        }
    };

    /**
     * 资源文件下载结果回调
     */
    DownloadFileListenser downloadFileListenser = new DownloadFileListenser() {
        @Override
        public void downLoadSuccess() {
            Message message = Message.obtain();
            message.what = 2017895612;
            handler.sendMessage(message);
        }

        @Override
        public void downLoadFailed() {
            Message message = Message.obtain();
            message.what = 2017895613;
            handler.sendMessage(message);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this, mView);
        // ButterKnife has bound the annotated fields by now, so thrum_action and the other views
        // below are non-null.
        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);
        ViewGroup.LayoutParams layoutParams = thrum_action.getLayoutParams();
        // Keeps the preview area at a 16:9 ratio of the screen width; for example a width of 1080
        // gives 1080*9/16 = 607 after integer division.
        layoutParams.height = ScreenConfigSetting.width * 9 / 16;
        thrum_action.setLayoutParams(layoutParams);
        listPic = ActionUtils.getIstance().getCrackScreenListConfig();
        gridViewAdapter = new GridViewNetContentAdapter(listPic, getActivity());
        picture_select.setAdapter(gridViewAdapter);
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                postion = position;//记录当前全局位置
                // An isLocked value of 1 is treated as free; any other value goes down the login
                // and VIP path.
                if (listPic.get(postion).getIsLocked() == 1) {
                    //如果是免费的直接设置
                    setInfo(position);
                    select_this.setVisibility(View.VISIBLE);
                    use_liucheng.setVisibility(View.GONE);
                    // The loop runs only when the tapped item is not already selected, and it
                    // leaves exactly one item selected; a repeat tap on the same item skips the
                    // refresh.
                    if (!listPic.get(postion).getSelect()) {
                        for (int i = 0; i < listPic.size(); i++) {
                            if (postion == i) {
                                listPic.get(i).setSelect(true);
                            } else {
                                listPic.get(i).setSelect(false);
                            }
                        }

                        // The refresh is posted rather than run directly, so it runs after this
                        // click handler returns.
                        Message message = Message.obtain();
                        message.what = UPDATEUI;
                        handler.sendMessage(message);
                    }

                } else {
                    if (LoginUtils.isLogin) {
                        // Only a non-null vip value equal to the string "1" counts as VIP; every
                        // other logged-in user gets the pay dialog.
                        if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                            select_this.setVisibility(View.VISIBLE);
                            use_liucheng.setVisibility(View.GONE);
                            if (!listPic.get(postion).getSelect()) {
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
                                // Unlike the free branch, setInfo runs here only when the
                                // selection changes, so tapping an already-selected locked item
                                // does not reload the preview.
                                setInfo(position);
                            }
                        } else {
                            showPayDialog();
                        }
                    } else {
                        // A user who is not logged in is sent to LoginActivity; nothing is
                        // selected.
                        ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                    }

                }
            }
        });


        return mView;
    }

    /**
     * 对当前的预览图进行设置
     *
     * @param position
     */
    public void setInfo(int position) {
        // Position 4 writes CurrentKongBuUrl and every other listed position writes
        // CurrentCrackScreenUrl. A position outside 0 to 11 changes neither URL nor the preview
        // image.
        switch (position) {
            case 0:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 1:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 2:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 3:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 4:
                ScreenConfigSetting.CurrentKongBuUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 5:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 6:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 7:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 8:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 9:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
            case 10:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;

            case 11:
                ScreenConfigSetting.CurrentCrackScreenUrl = listPic.get(position).getMaxMapPreview();
                ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(position).getPreviewOfMediumGraph(), action_yulantu);
                break;
        }
    }

    /**
     * 弹出支付窗口
     */
    public void showPayDialog() {
        SpDialogUtils.getIstance().showDialogPayUnLock(getActivity(), new ZhuangBiUnLockListesner() {
            @Override
            public void unLock() {
                // forPayItem is set to suipinpay before PayUtils opens its dialog, and the unlock
                // dialog is closed first so the two dialogs do not stack.
                ConfigSetting.forPayItem = "suipinpay";
                SpDialogUtils.getIstance().closePayUnLockDialog();
                PayUtils payUtils = new PayUtils(getActivity());
                payUtils.showPayDialog();
            }
        });
    }


    @OnClick(R.id.select_this)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_this:
                //根据当前的url判断是否已经存在缓存
                if (ImageLoadUtils.isSave(getActivity(), ScreenConfigSetting.CurrentCrackScreenUrl)) {
                    SpDialogUtils.getIstance().showDialogNoticeSet(getActivity(), noticesListenser);
                } else {
                    if (NetWorkUtil.isNetworkConnected(getActivity())) {
                        SpDialogUtils.getIstance().showDialogNoticeSet(getActivity(), noticesListenser);
                    } else {
                        MyToast.showToast("当前效果图片未缓存到本地，请保持有网络的情况下使用。缓存后即可在无网络的时候使用");
                    }
                }
                break;
        }
    }

    /**
     * 提示框的回调，确认后启动效果
     */
    NoticesListenser noticesListenser = new NoticesListenser() {
        @Override
        public void confirm(int index) {
            startCrack();
        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();
        }
    };

    /**
     * 发送广播
     *
     * @param filter
     */
    public void sendBoradCast(String filter) {
        // Sends an implicit broadcast whose action is the given string, with no extras.
        Intent intent = new Intent(filter);
        getActivity().sendBroadcast(intent);

    }

    /**
     * 启动碎屏效果
     */
    public void startCrack() {
        // The toast tells the user the effect waits for ScreenConfigSetting.countDownTime and
        // ScreenConfigSetting.clickTotal, and that it needs the overlay-window permission.
        MyToast.showToast(getActivity(), "碎屏效果将于" + ScreenConfigSetting.countDownTime + "''后执行并且点击" + ScreenConfigSetting.clickTotal + "次后执行。如果条件达到后没有效果，请您到手机的设置或安全中心里授予APP显示悬浮窗的权限。");
        // The broadcast is sent before any activity is finished, while getActivity still returns
        // the host.
        sendBoradCast(ControlConstant.START_ANIMAL);
        getActivity().finish();
        //清除所有页面
        for (Activity activity : MyApplication.allActivity) {
            activity.finish();
        }
        MyApplication.allActivity.clear();
    }
}
