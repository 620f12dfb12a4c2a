/*
 * Fragment base that defers loading until the page is first visible and forwards app-wide
 * broadcasts to overridable hooks. setUserVisibleHint may be called before the view exists, and
 * then it does nothing, so onViewCreated repeats the visibility check once the view is stored.
 * onFragmentFirstLoad fires once per onCreate to onDestroy cycle, always before the matching
 * onFragmentSeeChange(true). A receiver is registered on the host activity in onCreate and removed
 * in onDestroy. Each matching action calls one empty hook that subclasses override.
 */
package com.dorladex.zenggu.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorladex.zenggu.utils.BroadCastConstant;

/****
 本类作用：处理实现懒加载数据
 */

public abstract class BaseFragment extends Fragment {

    // 根布局view
    private View rootView;

    // 是否第一次加载数据
    // 作用：避免再次进入该Fragment时，多余的加载数据的操作
    private boolean isFirstLoad;

    // 当前Fragment是否在被看
    private boolean isFragmentSee;

    // 是否复用该View
    private boolean isReuseView;


    /**
     * 可见性变化时回调，首次可见时触发第一次加载
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onViewCreated has stored the view this whole block is skipped; the same hint is
        // read again there.
        if (rootView != null) {

            if (isFirstLoad && isVisibleToUser) {
                onFragmentFirstLoad();
                isFirstLoad = false;
            }

            // The visible callback fires on every true hint, even when the fragment is already
            // visible, while the hidden callback fires only after a visible state. The flag is set
            // after the callback on showing and cleared before it on hiding, so inside the
            // callback isFragmentSee() gives the old value when showing and false when hiding.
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

        // Reset before registering so the instance starts with first load pending and no stored
        // view.
        initVariable();

        //注册广播
        registerBoradcastReceiver();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // rootView is only cleared in onCreate and onDestroy, not in onDestroyView, so a recreated
        // view leaves the first stored view in place and this visibility check is skipped.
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
        // With reuse on, the default, the parent receives the first stored view rather than the
        // view just created.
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
            // Failures are ignored, such as a null activity or a receiver already removed, so
            // teardown cannot crash.
            getActivity().unregisterReceiver(baseReflashRecevier);
        } catch (Exception e) {
        }
        // Drops the stored view and re-arms first load, so no state from this lifecycle carries
        // over.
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
     * Must run while attached, since getActivity() supplies the registering Context; onCreate
     * calls it at that point.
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
            // Only the action string is read; intent extras are not passed to any hook.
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
