/*
 * Base fragment that reports visibility changes and a one-time first load to subclasses, logs page
 * start and end to analytics, and can listen for a login-refresh broadcast. setUserVisibleHint and
 * onViewCreated share rootView, isFirstLoad and isFragmentSee. A hint that arrives before the view
 * exists is deferred until onViewCreated. onFragmentFirstLoad runs once, before the first
 * onFragmentSeeChange(true). onDestroy unregisters the receiver and resets the flags.
 */
package com.dorladex.zenggu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.service.ControlConstant;

/**
 * 描述：Fragment 基类。
 */
public abstract class BaseFragment extends Fragment {

    /** Fragment当前状态是否可见 */
    private boolean isFragmentSee;

    /** 是否是第一次加载 */
    private boolean isFirstLoad;

    /** 是否重用view */
    private boolean isReuseView;

    /**
     * Set once in onViewCreated; while it is null, visibility hints are not forwarded to
     * subclasses.
     */
    private View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint is only recorded by the superclass; onViewCreated reads
        // it back through getUserVisibleHint.
        if (rootView == null) {
            return;
        }
        if (isFirstLoad && isVisibleToUser) {
            onFragmentFirstLoad();
            isFirstLoad = false;
        }
        if (isVisibleToUser) {
            onFragmentSeeChange(true);
            isFragmentSee = true;
            return;
        }
        // The false callback fires only after a true one, so repeated invisible hints produce no
        // duplicate calls.
        if (isFragmentSee) {
            isFragmentSee = false;
            onFragmentSeeChange(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags are reset in onCreate, so the first-load and visibility callbacks start over for
        // each creation.
        initVariable();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // Only the first view is captured; onDestroyView does not clear rootView, so a later view
        // does not re-trigger these callbacks until onDestroy resets it.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstLoad) {
                    onFragmentFirstLoad();
                    isFirstLoad = false;
                }
                onFragmentSeeChange(true);
                isFragmentSee = true;
            }
        }
        // With reuse on, the default, the superclass receives the first captured view rather than
        // the new one.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if registerBoradcastReceiver ran, and on the same
        // context it was registered with.
        if (mReceiverContext != null) {
            mReceiverContext.unregisterReceiver(mBroadcastReceiver);
            mReceiverContext = null;
        }
        initVariable();
    }

    private void initVariable() {
        isFirstLoad = true;
        isFragmentSee = false;
        rootView = null;
        isReuseView = true;
    }

    /**
     * 设置是否使用 view 的复用，默认开启
     * 开启后，相同布局再次加载的时候会使用第一次的 view
     *
     * @param isReuse true 为使用 view 的复用
     */
    protected void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     *
     * @param isSee
     */
    protected void onFragmentSeeChange(boolean isSee) {}

    /**
     * 在第一次加载的时候执行的方法，在onFragmentSeeChange之前执行
     */
    protected void onFragmentFirstLoad() {}

    protected boolean isFragmentSee() {
        return isFragmentSee;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is named by the runtime class, so each subclass is tracked separately.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses this fragment's class name, the same name that onResume passes.
        MobclickAgent.onPageEnd(getClass().getName());

    }

    /**
     * 登录刷新
     */
    public void loginReflash() {

    }

    private Context mReceiverContext;

    /**
     * Any intent whose action matches LOGIN_REFLASH calls loginReflash, which subclasses override.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ControlConstant.LOGIN_REFLASH)) {
                loginReflash();
            }
        }
    };

    /**
     * 注册登录刷新广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter filter=new IntentFilter();
        filter.addAction(ControlConstant.LOGIN_REFLASH);
        getActivity().registerReceiver(mBroadcastReceiver, filter);
        // The registering context is kept so onDestroy can unregister even if getActivity no
        // longer returns it.
        mReceiverContext = getActivity();
    }
}
