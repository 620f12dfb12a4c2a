/*
 * Abstract fragment that implements the view contract by forwarding loading, data, tip and
 * share-dialog calls to the host activity when that activity is an MvpBaseFragmentActivity. Each
 * forwarding method logs instead when the fragment has no activity, and does nothing when the
 * activity is of another type. The layout comes from subclasses: onCreateView only calls
 * initAllMembersView and returns mRootView, so that method must assign mRootView. Permission,
 * network and vibration callbacks are empty defaults for subclasses to override.
 */
package com.dorladex.zenggu.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;

public abstract class MvpBaseFragment extends Fragment implements BaseView {

    /**
     * Not assigned in this class; subclasses set it if they use it.
     */
    protected Context mContext;

    // 根布局view
    protected View mRootView;

    /**
     * Not called by this class; onCreateView does not inflate this id itself.
     */
    public abstract int getContentViewId();
    public abstract void initAllMembersView(Bundle savedInstanceState);

    public MvpBaseFragment() {
    }

    @Override
    public void permissionGetSuccess(String requestCode) {

    }

    @Override
    public void permissionGetFail(String requestCode) {

    }

    @Override
    public void audioPermissionSuccess() {

    }

    @Override
    public void showRequestPermissionDialog() {

    }

    @Override
    public void netWorkError() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initAllMembersView(savedInstanceState);
        // If initAllMembersView leaves mRootView null, the fragment gets no view.
        return mRootView;
    }


    @Override
    public void showLoading() {

        // Unlike the other overloads, nothing is shown even when attached; only the detached case
        // is logged.
        if (!checkActivityAttached()) {
            LogUtils.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }



    @Override
    public void showLoading(String msg) {

        if (checkActivityAttached()) {
            // When attached to some other activity type, the call is dropped without a log.
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showLoading(msg);
            }
        } else {
            LogUtils.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }
    @Override
    public void hideLoading() {

        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).hideLoading();
            }
        } else {
            LogUtils.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void showData(String data) {

        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showData(data);
            }
        } else {
            LogUtils.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void showMessageTips(String message) {

        if (checkActivityAttached()) {
            // Tips from permission results in BaseContextPresenter arrive here through the view
            // and end in the activity's own showMessageTips.
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showMessageTips(message);
            }
        } else {
            LogUtils.e("当前fragment已经断开连接:" + getClass().getName());
        }

    }
    @Override
    public void showErrorTips(String message) {

        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showErrorTips(message);
            }
        } else {
            LogUtils.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }

    @Override
    public void showShareDialog() {
        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).showShareDialog();
            }
        } else {
            LogUtils.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }
    @Override
    public void hideShareDialog() {
        if (checkActivityAttached()) {
            if (getActivity() instanceof MvpBaseFragmentActivity) {
                ((MvpBaseFragmentActivity) getActivity()).hideShareDialog();
            }
        } else {
            LogUtils.e("当前fragment已经断开连接:" + getClass().getName());
        }
    }


    @Override
    public void playRingTone() {
        // Only logs; no tone is played here.
        LogUtils.e("执行播放铃声：BaseFragment");
    }

    @Override
    public void playVibration(Activity activity) {

    }

    /**
     * Same test as checkActivityAttached.
     */
    protected boolean isAttachedContext() {
        if (getActivity() != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * getActivity() is null before attach and after detach, which is what each forwarding method
     * checks.
     */
    public boolean checkActivityAttached() {
        return getActivity() != null;
    }
}
