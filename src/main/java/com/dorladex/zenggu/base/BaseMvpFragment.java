/*
 * Lazy-loading layer over MvpBaseFragment that turns visibility hints into onFragmentFirstLoad and
 * onFragmentSeeChange calls and relays listed broadcasts from the host activity into empty hooks.
 * The private rootView here is separate from the inherited mRootView and only records that
 * onViewCreated has run. The hint may be set before the view exists, so both setUserVisibleHint
 * and onViewCreated check visibility, and isFirstLoad keeps the load from running twice. The
 * receiver is registered in onCreate and removed in onDestroy, where the state is also reset.
 */
package com.dorladex.zenggu.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dorladex.zenggu.utils.BroadCastConstant;

public abstract class BaseMvpFragment extends MvpBaseFragment {
    // 根布局view
    private View rootView;

    // 是否第一次加载数据
    // 作用：避免再次进入该Fragment时，多余的加载数据的操作
    private boolean isFirstLoad;

    // 当前Fragment是否在被看
    private boolean isFragmentSee;

    // 是否复用该View
    private boolean isReuseView;


    public BaseMvpFragment() {
    }

    /**
     * 可见性变化时回调，首次可见时触发第一次加载
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No visibility callbacks before the view is stored; onViewCreated catches up using
        // getUserVisibleHint().
        if (rootView != null) {

            // Example: hint true before the view exists does nothing here; onViewCreated then
            // loads once; a later false hint gives the hidden callback; true again gives only the
            // visible callback, since isFirstLoad is already false.
            if (isFirstLoad && isVisibleToUser) {
                onFragmentFirstLoad();
                isFirstLoad = false;
            }

            if (isVisibleToUser) {
                onFragmentSeeChange(true);
                isFragmentSee = true;
            } else if (isFragmentSee) {
                isFragmentSee = false;
                onFragmentSeeChange(false);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets isFirstLoad true and clears the stored view before any view is created.
        initVariable();

        //注册广播
        registerBoradcastReceiver();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the first view after onCreate is stored; since onDestroyView keeps it, later views
        // skip this block and first load is not repeated.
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
        // isReuseView picks which view the parent sees: the stored one by default, or the new one.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册广播
        try {
            // Exceptions are swallowed so onDestroy always completes.
            getActivity().unregisterReceiver(baseReflashRecevier);
        } catch (Exception e) {
        }
        // Re-arms the first-load flag and drops the view reference after teardown.
        initVariable();
    }


    private void initVariable() {
        isFirstLoad = true;
        isFragmentSee = false;
        rootView = null;
        isReuseView = true;
    }


        /*
         * 手动置是否复用该View
         * @param isReuseView
         */

    protected void reuseView(boolean isReuseView) {
        this.isReuseView = isReuseView;
    }


    /***
     * 当前View对用户可见的变化时，回调执行
     * @param isSee true means 对用户可见
     * */

    protected void onFragmentSeeChange(boolean isSee) {
    }


        /*
         * Fragment 第一次可见时会回调该方法
         * 可以在此方法中初始化数据

         */

    protected void onFragmentFirstLoad() {

    }


        /*
         * @return 当前Fragment是否可见
         */

    protected boolean isFragmentSee() {
        return isFragmentSee;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void reflashConversion() {

    }

    protected void loginInUpdate() {

    }

    protected void loginOutUpdate() {

    }

    protected void editInfoUpdate() {

    }



    protected void reflashMeUnReadCount() {

    }

    protected void reflashMsgCount() {

    }

    protected void reflashMsgTopCount() {

    }

    public void reflashLock() {

    }

    /**
     * Called from onCreate, when getActivity() is already set; the receiver lives on the activity,
     * not on the fragment's view, so it keeps getting broadcasts while the view is destroyed.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.dorladex.zenggu.REFLASH_CONVERSION");
        myIntentFilter.addAction(BroadCastConstant.LOGINOUT);
        myIntentFilter.addAction(BroadCastConstant.LOGINUPDATE);
        myIntentFilter.addAction(BroadCastConstant.USERINFOUPDATE);
        myIntentFilter.addAction(BroadCastConstant.REFLASHCOMMENT);
        myIntentFilter.addAction(BroadCastConstant.REFLASHCOUNT);
        myIntentFilter.addAction(BroadCastConstant.REFLASHTOPMSGCOUNT);
        myIntentFilter.addAction(BroadCastConstant.REFLASHLOCK);
        //注册广播
        getActivity().registerReceiver(baseReflashRecevier, myIntentFilter);

    }

    private BroadcastReceiver baseReflashRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every if is evaluated on its own, so an action equal to several constants would call
            // each of their hooks.
            String action = intent.getAction();
            //刷新聊天界面
            if (action.equals("com.dorladex.zenggu.REFLASH_CONVERSION")) {
                reflashConversion();
            }
            //退出帐号
            if (action.equals(BroadCastConstant.LOGINOUT)) {
                loginOutUpdate();
            }
            //登录
            if (action.equals(BroadCastConstant.LOGINUPDATE)) {
                loginInUpdate();
            }
            if (action.equals(BroadCastConstant.USERINFOUPDATE)) {
                //用户信息更新
                editInfoUpdate();
            }
            if (action.equals(BroadCastConstant.REFLASHCOMMENT)) {
                //刷新我的未读数
                reflashMeUnReadCount();
            }
            if (action.equals(BroadCastConstant.REFLASHCOUNT)) {
                //刷新消息数
                reflashMsgCount();
            }
            if (action.equals(BroadCastConstant.REFLASHTOPMSGCOUNT)) {
                //刷新顶部消息数
                reflashMsgTopCount();
            }
            if (action.equals(BroadCastConstant.REFLASHLOCK)) {
                reflashLock();
            }
        }
    };
}
