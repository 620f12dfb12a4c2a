package com.dorladex.zenggu.base;

import android.app.Activity;

/**
 * 创建一个View层。
 */
public interface BaseView {

    /**
     * show loading dialog with null content
     */
    void showLoading();

    /**
     * show loading dialog
     *
     * @param msg the content of loading dialog.
     */
    void showLoading(String msg);

    /**
     * hide loading dialog
     */
    void hideLoading();

    /**
     * show data
     *
     * @param data the data to show.
     */
    void showData(String data);

    /***
     * show message toast
     * @param message the content  Tips message will be toasted.
     * */
    void showMessageTips(String message);

    /**
     * show error toast
     *
     * @param error the content Tips error will be toasted.
     */
    void showErrorTips(String error);

    /**
     * Shows the share switch dialog.
     */
    void showShareDialog(); //显示分享开关对话框

    void hideShareDialog();//关闭分享开关的对话框

    void playRingTone();

    void playVibration(Activity activity);

    /**
     * The request code is passed as a String here, not an int.
     */
    void permissionGetSuccess(String requestCode);

    void permissionGetFail(String requestCode);

    /**
     * Raised by the presenter when audio recording may proceed.
     */
    void audioPermissionSuccess();

    void showRequestPermissionDialog();

    /**
     * Hook for network failures; the default fragment implementation does nothing.
     */
    void netWorkError();
}
