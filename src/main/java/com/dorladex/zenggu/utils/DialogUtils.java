/*
 * Keeps one shared instance that opens and closes the app's pop-up dialogs, with a field holding
 * the most recent dialog of each kind. A show method builds a new dialog with the R.style.Dialog
 * theme and, in most cases, centres its window. It then sets whether back or an outside tap may
 * dismiss it, shows it and stores it in that kind's field. The matching close method dismisses
 * whatever is stored, ignores any exception from doing so and clears the field. A close call only
 * reaches a dialog that the matching show call stored, and it does nothing when nothing is stored.
 * Since the instance is shared, any screen can close a dialog that another screen opened, as long
 * as it calls the same close method.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.AlertPermissDialog;
import com.dorladex.zenggu.customview.DeleteNoticeDialog;
import com.dorladex.zenggu.customview.DownLoadSourceFileDialog;
import com.dorladex.zenggu.customview.ExitLoginDialog;
import com.dorladex.zenggu.customview.FreeTryUseEffectDialog;
import com.dorladex.zenggu.customview.LoadingDialog;
import com.dorladex.zenggu.customview.NoWifiDialog;
import com.dorladex.zenggu.customview.NoticeExitEffectDialog;
import com.dorladex.zenggu.customview.OpenGreetingCardDialog;
import com.dorladex.zenggu.customview.ScoreMarketDialog;
import com.dorladex.zenggu.customview.SelectPayWayDialog;
import com.dorladex.zenggu.customview.SendGreetingCardDialog;
import com.dorladex.zenggu.customview.SharedAppDialog;
import com.dorladex.zenggu.customview.UpdateAppDialog;
import com.dorladex.zenggu.customview.WindowConfigAdDialog;
import com.dorladex.zenggu.newsmodule.view.NoWifiVideoDialog;
import com.dorladex.zenggu.interfaces.DefalutDialogLintener;
import com.dorladex.zenggu.interfaces.ExitLoginListener;
import com.dorladex.zenggu.interfaces.FreeTryUseCallBack;
import com.dorladex.zenggu.interfaces.OnSelectPayWayListenser;
import com.dorladex.zenggu.interfaces.OpenCardListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.PermissionListener;
import com.dorladex.zenggu.interfaces.SendGreetingCardListener;
import com.dorladex.zenggu.interfaces.Shared_dialog_listener;
import com.dorladex.zenggu.interfaces.UpdateAppListener;
import com.dorladex.zenggu.interfaces.sharedListenser;

public class DialogUtils {
    /**
     * volatile makes another thread see a fully built instance once the field is non-null. The
     * double-checked lock in getInstace depends on this.
     */
    private static volatile DialogUtils dialogUtils = null;
    WindowConfigAdDialog windowConfigAdDialog;
    OpenGreetingCardDialog openGreetingCardDialog;
    AlertPermissDialog alertPermissDialog;
    SendGreetingCardDialog sendGreetingCardDialog;
    private LoadingDialog loadingDialog;
    private SharedAppDialog sharedAppDialog;
    ScoreMarketDialog scoreMarketDialog;
    private ExitLoginDialog exitLoginDialog;
    private UpdateAppDialog updateAppDialog;
    private DeleteNoticeDialog deleteNoticeDialog;
    public DownLoadSourceFileDialog downLoadSourceFileDialog;
    private NoWifiDialog noWifiDialog;
    SelectPayWayDialog selectPayWayDialog;
    NoticeExitEffectDialog noticeExitEffectDialog;
    private FreeTryUseEffectDialog freeTryUseEffectDialog;

    /**
     * Protected, so code outside the package and its subclasses gets the instance only through
     * getInstace or getIstance.
     */
    protected DialogUtils() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, made inside
     * the lock, stops two threads that both saw null from each building an instance.
     */
    public static DialogUtils getInstace() {
        if (dialogUtils == null) {
            synchronized (DialogUtils.class) {
                if (dialogUtils == null) {
                    dialogUtils = new DialogUtils();
                }
            }
        }
        return dialogUtils;
    }

    /** The older screens' name of getInstace(). */
    public static DialogUtils getIstance() {
        return getInstace();
    }

    /** 开屏广告*/
    public void showWindowConfigAdDialog(Context context,String title,
                                         String image_url, DefalutDialogLintener listener) {

            // The field is replaced without dismissing any earlier ad dialog. If two show calls
            // run back to back, closeWindowConfigAdDialog reaches only the second one.
            windowConfigAdDialog = new WindowConfigAdDialog(context, R.style.Dialog, title, image_url, listener);
            // Gravity is changed on the window's layout params, and setAttributes then applies
            // those params to the window. Without it the dialog keeps the style's default
            // placement.
            WindowManager.LayoutParams lp = windowConfigAdDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            windowConfigAdDialog.getWindow().setAttributes(lp);
            // Not cancelable, so back and outside taps are ignored. The dialog leaves only through
            // closeWindowConfigAdDialog or its own listener-driven code.
            windowConfigAdDialog.setCancelable(false);
            windowConfigAdDialog.show();

    }

    public void closeWindowConfigAdDialog() {
        // dismiss can throw when the window that owned the dialog is already gone, such as after
        // its activity finished. The empty catch keeps that from reaching the caller.
        try {
            if (windowConfigAdDialog != null) {
                windowConfigAdDialog.dismiss();
            }
            // Cleared even when it was already null, so a second close call does nothing.
            windowConfigAdDialog = null;
        } catch (Exception e) {
        }
    }

    /** 打开贺卡窗口*/
    public void showOpenGreetingCardDialog(Context context, OpenCardListener listener) {

            openGreetingCardDialog = new OpenGreetingCardDialog(context, R.style.Dialog, listener);
            WindowManager.LayoutParams lp = openGreetingCardDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            openGreetingCardDialog.getWindow().setAttributes(lp);
            // Cancelable, so the user can dismiss it without a close call. The field then still
            // holds the hidden dialog until closeOpenGreetingCardDialog runs.
            openGreetingCardDialog.setCancelable(true);
            openGreetingCardDialog.show();

    }

    public void closeOpenGreetingCardDialog() {
        try {
            if (openGreetingCardDialog != null) {
                openGreetingCardDialog.dismiss();
            }
            openGreetingCardDialog = null;
        } catch (Exception e) {
        }
    }

    /** 免费试用效果提示窗口*/
    public void showFreeTryUseEffectDialog(Context context, String nowFree,
                                           String maxFree, FreeTryUseCallBack back) {

        // This show method, unlike most here, dismisses a previous instance that is still showing
        // before building a new one. A previous instance that is not showing is simply
        // overwritten. No gravity is set, so the dialog style decides placement.
        if (freeTryUseEffectDialog != null && freeTryUseEffectDialog.isShowing()) {
            freeTryUseEffectDialog.dismiss();
            freeTryUseEffectDialog = null;
        }
        freeTryUseEffectDialog = new FreeTryUseEffectDialog(context, R.style.Dialog, nowFree, maxFree, back);
        freeTryUseEffectDialog.setCancelable(true);
        freeTryUseEffectDialog.show();
    }

    public void closeFreeTryUseEffectDialog() {
        try {
            if (freeTryUseEffectDialog != null) {
                freeTryUseEffectDialog.dismiss();
            }
            freeTryUseEffectDialog = null;
        } catch (Exception e) {
        }
    }

    /**
     * Updates the stored free-try dialog in place without rebuilding it. When nothing is stored,
     * for example after closeFreeTryUseEffectDialog, the call does nothing. If the user cancelled
     * the dialog, the update goes to the hidden instance.
     */
    public void setNowFreeUseEffect(String nowFree) {
        if (null !=freeTryUseEffectDialog) {
            freeTryUseEffectDialog.setNowFree(nowFree);
        }
    }

    /** 需要权限提示窗口*/
    public void showAlertPermissDialog(Context context, PermissionListener permissionListener) {
        alertPermissDialog = new AlertPermissDialog(context, R.style.Dialog, permissionListener);
        WindowManager.LayoutParams lp = alertPermissDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        alertPermissDialog.getWindow().setAttributes(lp);
        alertPermissDialog.setCancelable(true);
        alertPermissDialog.show();
    }

    public void closeAlertPermissDialog() {
        try {
            if (alertPermissDialog != null) {
                alertPermissDialog.dismiss();
            }
            alertPermissDialog = null;
        } catch (Exception e) {
        }
    }

    /** 赠送贺卡提示窗口*/
    public void showSendGreetingCardDialog(Context context, SendGreetingCardListener permissionListener) {
        sendGreetingCardDialog = new SendGreetingCardDialog(context, R.style.Dialog, permissionListener);
        WindowManager.LayoutParams lp = sendGreetingCardDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        sendGreetingCardDialog.getWindow().setAttributes(lp);
        sendGreetingCardDialog.setCancelable(true);
        sendGreetingCardDialog.show();
    }

    public void closeSendGreetingCardDialog() {
        try {
            if (sendGreetingCardDialog != null) {
                sendGreetingCardDialog.dismiss();
            }
            sendGreetingCardDialog = null;
        } catch (Exception e) {
        }
    }

    /** 加载对话框*/
    public void showLoadingDialog(Context context) {
        try {
            // Closing first dismisses any spinner left from an earlier call before the field is
            // replaced. Repeated show calls therefore leave just one loading dialog on screen.
            this.closeLoadingDialog();
            loadingDialog = new LoadingDialog(context, R.style.Dialog);
            WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            loadingDialog.getWindow().setAttributes(lp);
            // Not cancelable, so the spinner stays until closeLoadingDialog is called. Every path
            // that calls showLoadingDialog needs a matching close.
            loadingDialog.setCancelable(false);
            // A freshly built dialog is not yet showing, so this check passes and show runs.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            // If building or showing fails, for instance with a context whose activity is gone,
            // the partly built dialog is dismissed and dropped from the field.
            this.closeLoadingDialog();
        }
    }

    public void closeLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        } catch (Exception e) {
        }
    }

    /** 退出登录提示窗口*/
    public void showExitLoginDialog(Context context, ExitLoginListener exitLoginListener) {
        exitLoginDialog = new ExitLoginDialog(context, R.style.Dialog, exitLoginListener);
        WindowManager.LayoutParams lp = exitLoginDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        exitLoginDialog.getWindow().setAttributes(lp);
        exitLoginDialog.setCancelable(true);
        exitLoginDialog.show();
    }

    public void closeExitLoginDialog() {
        try {
            if (exitLoginDialog != null) {
                exitLoginDialog.dismiss();
            }
            exitLoginDialog = null;
        } catch (Exception e) {
        }
    }

    /** 分享应用提示窗口*/
    public void showsharedAppDialog(Context context, Shared_dialog_listener permissionListener) {
        sharedAppDialog = new SharedAppDialog(context, R.style.Dialog, permissionListener);
        WindowManager.LayoutParams lp = sharedAppDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        sharedAppDialog.getWindow().setAttributes(lp);
        sharedAppDialog.setCancelable(true);
        // As in showLoadingDialog, the just-built dialog is not showing, so show runs. Any earlier
        // shared dialog stays up, but it is no longer reachable from the field.
        if (!sharedAppDialog.isShowing()) {
            sharedAppDialog.show();
        }
    }

    public void closesharedAppDialog() {
        try {
            if (sharedAppDialog != null) {
                sharedAppDialog.dismiss();
            }
            sharedAppDialog = null;
        } catch (Exception e) {
        }
    }

    /** 应用市场评分窗口*/
    public void showScoreMarketDialog(Context context) {
        // The score dialog takes no listener, so how it reacts to taps lies inside
        // ScoreMarketDialog.
        scoreMarketDialog = new ScoreMarketDialog(context, R.style.Dialog);
        WindowManager.LayoutParams lp = scoreMarketDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        scoreMarketDialog.getWindow().setAttributes(lp);
        scoreMarketDialog.setCancelable(true);
        if (!scoreMarketDialog.isShowing()) {
            scoreMarketDialog.show();
        }
    }

    public void closeScoreMarketDialog() {
        try {
            if (scoreMarketDialog != null) {
                scoreMarketDialog.dismiss();
            }
            scoreMarketDialog = null;
        } catch (Exception e) {
        }
    }

    /** 立即更新 窗口*/

    public void showUpdateAppDialog(Context context, String title, String dec,
                                    String url, UpdateAppListener listener) {
        // The title, description and URL go straight to UpdateAppDialog, and the listener receives
        // its callbacks. The dialog is cancelable, so the user can skip the update with back.
        updateAppDialog = new UpdateAppDialog(context, R.style.Dialog, title, dec, url, listener);
        WindowManager.LayoutParams lp = updateAppDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        updateAppDialog.getWindow().setAttributes(lp);
        updateAppDialog.setCancelable(true);
        updateAppDialog.show();
    }

    /**
     * Here the field is cleared only inside the null check. After a successful dismiss the result
     * matches the other close methods: a second call does nothing.
     */
    public void closeUpdateAppDialog() {
        try {
            if (updateAppDialog != null) {
                updateAppDialog.dismiss();
                updateAppDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /** 删除通知 窗口*/

    public void showDialogDelete(Context context, String dec,
                                 sharedListenser listener) {
        // The text passed as dec is handed to the dialog for display, and sharedListenser receives
        // its callbacks.
        deleteNoticeDialog = new DeleteNoticeDialog(context, R.style.Dialog, dec, listener);
        WindowManager.LayoutParams lp = deleteNoticeDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        deleteNoticeDialog.getWindow().setAttributes(lp);
        deleteNoticeDialog.setCancelable(true);
        deleteNoticeDialog.show();
    }

    public void closeDeleteDialog() {
        try {
            if (deleteNoticeDialog != null) {
                deleteNoticeDialog.dismiss();
                deleteNoticeDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /** 无WIFI提示窗口*/
    public void showDialogNoWIfi(Context context,  sharedListenser listener) {
        // Only this no-wifi dialog is stored, so closeNoWIfiDialog acts on it and not on the video
        // variant.
        noWifiDialog = new NoWifiDialog(context, R.style.Dialog, listener);
        WindowManager.LayoutParams lp = noWifiDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        noWifiDialog.getWindow().setAttributes(lp);
        noWifiDialog.setCancelable(true);
        noWifiDialog.show();
    }

    /** 无WIFI播放视频提示窗口*/
    public void showDialogNoWIfiVideo(Context context, RequestCallBack requestCallBack) {
        // The video variant lives in a local variable and is never stored. No close method here
        // can reach it, so it leaves only when the user cancels it or its own code dismisses it.
        NoWifiVideoDialog noWifiVideoDialog = new NoWifiVideoDialog(context, R.style.Dialog, requestCallBack);
        WindowManager.LayoutParams lp = noWifiVideoDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        noWifiVideoDialog.getWindow().setAttributes(lp);
        noWifiVideoDialog.setCancelable(true);
        noWifiVideoDialog.show();
    }

    /**
     * Reaches only the dialog that showDialogNoWIfi stored.
     */
    public void closeNoWIfiDialog() {
        try {
            if (noWifiDialog != null) {
                noWifiDialog.dismiss();
                noWifiDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /** 下载源文件等待提示窗口*/
    public void showDownLoadSourceFileDialog(Context context) {
        // Not cancelable, and the field is public, so other classes can read the instance
        // directly. Clearing it still goes through closeDownLoadSourceFileDialog.
        downLoadSourceFileDialog = new DownLoadSourceFileDialog(context, R.style.Dialog);
        WindowManager.LayoutParams lp = downLoadSourceFileDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        downLoadSourceFileDialog.getWindow().setAttributes(lp);
        downLoadSourceFileDialog.setCancelable(false);
        downLoadSourceFileDialog.show();
    }

    public void closeDownLoadSourceFileDialog() {
        try {
            if (downLoadSourceFileDialog != null) {
                downLoadSourceFileDialog.dismiss();
                downLoadSourceFileDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /** 选择支付方式窗口*/
    public void showDialogPayWay(Context context, OnSelectPayWayListenser listener) {
        // Every call builds a new pay-way dialog, and the listener receives the user's choice.
        selectPayWayDialog = new SelectPayWayDialog(context, R.style.Dialog, listener);
        WindowManager.LayoutParams lp = selectPayWayDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        selectPayWayDialog.getWindow().setAttributes(lp);
        selectPayWayDialog.setCancelable(true);
        selectPayWayDialog.show();
    }

    public void closePayWayDialog() {
        try {
            if (selectPayWayDialog != null) {
                selectPayWayDialog.dismiss();
                selectPayWayDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /** 退出效果提示窗口*/
    public void showNoticeExitEffectDialog(Context context, DefalutDialogLintener listener) {
        // Cancelable; the listener receives the dialog's callbacks and closeNoticeExitEffectDialog
        // removes it.
        noticeExitEffectDialog = new NoticeExitEffectDialog(context,R.style.Dialog, listener);
        WindowManager.LayoutParams lp = noticeExitEffectDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        noticeExitEffectDialog.getWindow().setAttributes(lp);
        noticeExitEffectDialog.setCancelable(true);
        noticeExitEffectDialog.show();
    }


    public void closeNoticeExitEffectDialog() {
        try {
            if (noticeExitEffectDialog != null) {
                noticeExitEffectDialog.dismiss();
                noticeExitEffectDialog = null;
            }
        } catch (Exception e) {

        }
    }
}
