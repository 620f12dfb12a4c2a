/*
 * Presenter base that holds a view and a Context between attachView and detachView. It maps the
 * keys "CAMERA" and "AUDIO" to Android permission arrays, which it uses for EasyPermissions checks
 * and requests. The permission result handlers report back through the attached view, so they
 * expect attachView to have run and detachView not yet.
 */
package com.dorladex.zenggu.base;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/***
 * 包含了context的presenter，并且有公共的检查权限方法，如果需要使用权限可以继承它。
 * */

public class BaseContextPresenter<V extends BaseView>  {

    private V baseView;

    private Context context;

    public BaseContextPresenter() {
    }

    public void attachView(Context context, V view) {
        this.baseView = view;
        this.context = context;
    }

    public void detachView() {
        this.baseView = null;
        this.context = null;
    }

    public boolean isViewAttached() {
        return baseView != null;
    }

    public V getView() {
        return baseView;
    }

    public Context getContext() {
        return context;
    }
    /**
     * Any key other than "CAMERA" or "AUDIO" returns false without checking anything.
     */
    public boolean havePermission(String permission) {
        boolean result = false;
        if (permission.equals("CAMERA")) {
            result = EasyPermissions.hasPermissions(getContext(), permsCamera);
        } else if (permission.equals("AUDIO")) {
            result = EasyPermissions.hasPermissions(getContext(), permsAudio);
        }
        return result;
    }

    /**
     * Camera is tested first, so a list holding both camera and record-audio only triggers
     * showRequestPermissionDialog; a list with neither shows the tips message.
     */
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (perms.contains(Manifest.permission.CAMERA)) {
            getView().showRequestPermissionDialog();
        } else if (perms.contains(Manifest.permission.RECORD_AUDIO)) {
            getView().audioPermissionSuccess();
        } else {

            getView().showMessageTips("授予权限才能使用");
        }
    }

    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        getView().showMessageTips("授予权限才能使用");
        LogUtils.e("权限被拒绝了-----------------------------");
    }

    /**
     * The context must be an MvpBaseFragmentActivity, or the cast throws; camera uses request code
     * 10004 and audio 10005, and any other key requests nothing.
     */
    public void requestPermission(String permission) {
        if (permission.equals("CAMERA")) {
            EasyPermissions.requestPermissions((MvpBaseFragmentActivity) getContext(), "发送图片需要相机权限，用于你拍摄图片发送", 10004, permsCamera);
        } else if (permission.equals("AUDIO")) {
            EasyPermissions.requestPermissions((MvpBaseFragmentActivity) getContext(), "语音通话需要录音权限", 10005, permsAudio);
        }
    }

    public String[] permsCamera = {Manifest.permission.CAMERA};
    public String[] permsAudio = {Manifest.permission.RECORD_AUDIO};

}
