/*
 * Shows a grid of effects for one type, loaded from a shared in-memory cache or from the server,
 * with pull-to-refresh and an optional lock overlay. newInstance stores the type and lock code as
 * arguments. onCreateView reads them, binds the views, sets up the overlay and the adapter, and
 * onFragmentFirstLoad then fills the list from the cache or by a delayed request. getTypeSetting
 * replaces effectBeanList and posts a success or failure message to the handler, which stops the
 * spinner and refreshes the adapter. Tapping an item passes the list and position through
 * RuntimeVariableUtils and opens the details screen with a shared-element transition.
 */
package com.dorladex.zenggu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.EffectDetailsActivity;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.activity.MainEffectclassifyActivity;
import com.dorladex.zenggu.activity.MyCameraActivity;
import com.dorladex.zenggu.adapter.GridEffectAdapter;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class EffectExhibitionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final int REQUEST_STORAGE_PERMISSION = 2012;
    @BindView(R.id.effect_container)
    GridView effect_container;
    @BindView(R.id.reflash_effect)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Effect type from the arguments; it is also the key into the shared effect cache and the type
     * sent to the server.
     */
    private String type;
    View mView;
    GridEffectAdapter gridEffectAdapter;
    List<EffectBean> effectBeanList;
    /**
     * Side length in pixels of each grid cell; the default of 100 is replaced in onCreateView
     * before the adapter is built.
     */
    int itemWidthAndHeight = 100;
    /**
     * Lock code from the arguments; only "2" and "3" change the overlay and the go_market button.
     */
    private String lock;
    @BindView(R.id.lock_container)
    RelativeLayout lock_container;
    @BindView(R.id.lock_text)
    TextView lock_text;
    @BindView(R.id.go_market)
    Button go_market;
    /**
     * Time of the last successful load in milliseconds, or -1 until one happens; onRefresh uses it
     * to throttle reloads.
     */
    private long lastReflashTime = -1;

    /*
  加载完成或失败
   */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 20177704 marks a loaded list and 20177703 a failed load, and both stop the spinner.
            // Posting through this handler keeps view updates on the looper of the thread that
            // built the fragment, whatever thread the network callback runs on.
            switch (msg.what) {
                case 20177704: {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Set on every success, including cache hits, so onRefresh can measure the
                    // time since the last load.
                    lastReflashTime = System.currentTimeMillis();
                    if (effectBeanList != null) {
                        // Gives the adapter the current list, which the cache or getTypeSetting
                        // may have replaced since the adapter was built.
                        gridEffectAdapter.reflash(effectBeanList);
                    }
                    break;
                }
                case 20177703:
                    mSwipeRefreshLayout.setRefreshing(false);
                    MyToast.showToastShort("加载失败");
                    break;

            }
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_only_frame, container, false);
        ButterKnife.bind(this, mView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
            lock = arguments.getString("lock");
            LoggerUtils.E("当前类型", type + "ss" + lock);
        }
        lockCheck();
        // An alpha of 230 out of 255 keeps the overlay background mostly opaque.
        lock_container.getBackground().setAlpha(230);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(229, 42, 73));
        // Fits three cells per row after taking six 10 dp gaps off the width. For example, a 1080
        // px screen where 10 dp is 30 px gives (1080 - 180) / 3 = 300 px.
        itemWidthAndHeight = (ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(10) * 6) / 3;
        // Starts empty so the adapter has a list before any data arrives.
        effectBeanList = new ArrayList<>();
        gridEffectAdapter = new GridEffectAdapter(getActivity(), effectBeanList, itemWidthAndHeight);
        effect_container.setAdapter(gridEffectAdapter);
        effect_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                try {
                    //显示活动
                    TextView effect_name = (TextView) effect_container.getChildAt(position - effect_container.getFirstVisiblePosition()).findViewById(R.id.action_name);
                    ImageView effect_img = (ImageView) effect_container.getChildAt(position - effect_container.getFirstVisiblePosition()).findViewById(R.id.action_img);
                    // The intent built in openEffectActivity carries no extras, so the list and
                    // the tapped position are passed through this singleton.
                    RuntimeVariableUtils.getInstace().currentPosition = position;
                    RuntimeVariableUtils.getInstace().effectBeanList = effectBeanList;
                    openEffectActivity(effect_img, effect_name);
                } catch (Exception e) {
                    // Any failure, such as a missing child view, is only logged and the tap does
                    // nothing.
                    LoggerUtils.E("效果跳转", e.toString());
                }
            }
        });

        return mView;
    }

    /*
   判断用户是否是vip
    */
    public void checkVip(final int position) {
        // Chooses by the item's suo code. "0" opens the camera at once. "1" needs a login, then
        // either VIP status or a purchase of this effect, and otherwise opens the login or payment
        // screen. "2" needs the SCORE preference, otherwise it shows the market rating dialog. "3"
        // needs IS_SHARED, otherwise it asks the host activity for sharedLock. Any other code does
        // nothing.
        if (effectBeanList.get(position).getSuo().equals("0")) {
            //表示免费
            goMyCamear(position);
        } else if (effectBeanList.get(position).getSuo().equals("1")) {
            //vvip,,判断是否登陆
            if (LoginUtils.isLogin) {
                //已经登陆 判断是否是vip
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                    //已经是vip
                    // 用户是vip 无需任何操作直接进入
                    goMyCamear(position);
                } else {
                    //判断是否购买
                    if (!PublicFunction.getIstance().isPayEffect(effectBeanList.get(position).getId())) {
                        ActivityUtils.openPayActivity(getActivity(), effectBeanList.get(position).getId(), effectBeanList.get(position).getMoney());
                    } else {
                        goMyCamear(position);
                    }
                }
            } else {
                //没有登陆 跳转到登陆页面
                ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);

            }

        } else if (effectBeanList.get(position).getSuo().equals("2")) {
            //去应用商店
            if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.SCORE, false)) {
                goMyCamear(position);
            } else {
                DialogUtils.getInstace().showScoreMarketDialog(getActivity());
            }
        } else if (effectBeanList.get(position).getSuo().equals("3")) {
            //分享
            if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.IS_SHARED, false)) {
                goMyCamear(position);
            } else {
                ((MainEffectclassifyActivity)getActivity()).sharedLock();
            }
        }

    }

    /*
   跳转到扫描识别界面
    */
    private void goMyCamear(int position) {
        // Stored in the shared singleton for the camera screen, since only the activity class is
        // passed to openActivity.
        RuntimeVariableUtils.getInstace().scnnerImg = effectBeanList.get(position).getMaxImage();
        ActivityUtils.openActivity(getActivity(), MyCameraActivity.class);
        final String versionCode = PublicFunction.getVersionName(getActivity());
        // Reports the effect id with the app's version name after the camera screen has been
        // started.
        PublicFunction.getIstance().uploadEffectHttpsSee(effectBeanList.get(position).getId(), versionCode);
    }

    /*
  重新刷新锁
   */
    @Override
    public void reflashLock() {
        // Re-evaluates the overlay, so a rating or share flag saved after creation hides it.
        lockCheck();
    }

    /*
   判断是否上锁
    */
    public void lockCheck() {
        try {
            // A null or empty lock leaves the overlay as the layout defines it, and so do codes
            // other than "2" and "3".
            if (lock != null && !lock.equals("")) {
                if (lock.equals("2")) {
                    // Hides the overlay once the SCORE preference is true; otherwise shows it with
                    // the rating text and button label.
                    if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.SCORE, false)) {
                        lock_container.setVisibility(View.GONE);
                    } else {
                        lock_text.setText("去应用市场五星好评后即可解锁此功能");
                        go_market.setText("去好评");
                        lock_container.setVisibility(View.VISIBLE);
                    }
                } else if (lock.equals("3")) {
                    if (SharedPrefencesUtils.getIstance().getValue(SharedPrefencesConstant.IS_SHARED, false)) {
                        lock_container.setVisibility(View.GONE);
                    } else {
                        lock_text.setText("分享后即可使用此功能");
                        go_market.setText("去分享");
                        lock_container.setVisibility(View.VISIBLE);
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, such as an unbound view, hides the overlay instead of leaving it half
            // set.
            lock_container.setVisibility(View.GONE);
        }
    }

    public void openEffectActivity(View imageView, View textView) {
        Intent intent = new Intent(getActivity(), EffectDetailsActivity.class);
        // Each view is paired with a transition name so the scene transition can carry it into
        // EffectDetailsActivity.
        android.support.v4.util.Pair<View, String> pair1 = android.support.v4.util.Pair.create(imageView, "effect_img");
        android.support.v4.util.Pair<View, String> pair2 = android.support.v4.util.Pair.create(textView, "text");
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1, pair2);
        ActivityCompat.startActivity(getActivity(), intent, activityOptionsCompat.toBundle());
    }

    /*
   *获取fragment实例
    */
    public static EffectExhibitionFragment newInstance(String title, String lock) {
        // Arguments survive re-creation of the fragment, and onCreateView reads type and lock back
        // from them.
        EffectExhibitionFragment fragment = new EffectExhibitionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        bundle.putString("lock", lock);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onFragmentFirstLoad() {

        // The cache is shared across fragments and keyed by type, so a type that was fetched once
        // is shown without a new request.
        if (RuntimeVariableUtils.getInstace().effectListMap.containsKey(type)) {
            //表示有这条数据
            LoggerUtils.E("EffectExhibitionFragment", "有数据");
            effectBeanList = RuntimeVariableUtils.getInstace().effectListMap.get(type);
            Message message = Message.obtain();
            message.what = 20177704;
            handler.sendMessage(message);
        } else {
            // 延迟显示刷新状态并加载数据
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {

                    mSwipeRefreshLayout.setRefreshing(true);
                    getTypeSetting(type);
                }
            }, 500);
        }
    }

    @OnClick({R.id.go_market})
    public void OnClick(View view) {
        // Lock "2" opens the rating dialog and lock "3" asks the host activity to share. If the
        // host is not a MainEffectclassifyActivity, the inner catch ignores it. A null lock
        // reaches the outer catch, which shows a retry toast.
        switch (view.getId()) {
            case R.id.go_market:
                try {
                    if (lock.equals("2")) {
                        DialogUtils.getInstace().showScoreMarketDialog(getActivity());
                    } else if (lock.equals("3")) {
                        try {
                            ((MainEffectclassifyActivity) getActivity()).sharedLock();
                        } catch (Exception e) {

                        }
                    }
                } catch (Exception e) {
                    MyToast.showToastShort("请尝试重新进入");
                }
                break;
        }
    }


    /**
     * 按类型获取效果列表
     */
    public void getTypeSetting(final String type) {
        Log.e("当前类型", "--" + type);
        // Sends the current app version code and the type as form fields.
        FormBody formBody = new FormBody.Builder()
                .add("version", ConfigSetting.currentVersionCode + "")
                .add("type", type)
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.geteffectByType, formBody, new RequestCallBack() {
            @Override
            public void success(String result) {
                // A null result posts no message at all.
                if (result != null) {

                    try {
                        JsonObject jsonObject = new JsonParser().parse(result)
                                .getAsJsonObject();
                        Gson gson = new Gson();
                        // Expects a JSON object whose data member is an array of effects; anything
                        // else counts as a failure.
                        if (jsonObject.get("data").isJsonArray()) {
                            List<EffectBean> listDatas = gson
                                    .fromJson(
                                            jsonObject.get("data")
                                                    .getAsJsonArray(),
                                            new TypeToken<ArrayList<EffectBean>>() {
                                            }.getType());
                            // Only a non-empty list replaces the shown list and is cached under
                            // this type. An empty list leaves both unchanged and reports failure.
                            if (listDatas != null && listDatas.size() > 0) {

                                effectBeanList = listDatas;
                                RuntimeVariableUtils.getInstace().effectListMap.put(type, listDatas);
                                Message message = Message.obtain();
                                message.what = 20177704;
                                handler.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = 20177703;
                                handler.sendMessage(message);
                            }
                        } else {
                            Message message = Message.obtain();
                            message.what = 20177703;
                            handler.sendMessage(message);
                        }


                    } catch (Exception e) {
                        // Parse or conversion errors are logged and reported through the same
                        // failure message.
                        Log.e("getHomePageSetting", e.toString());
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                // A failed request also stops the spinner and shows the failure toast.
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });

    }

    @Override
    public void onRefresh() {
        // When offline, the spinner stops at once with a toast and no request is made.
        if (NetWorkUtil.isNetworkConnected(getActivity())) {
            // With no successful load yet there is nothing to throttle, so the list loads
            // directly.
            if (lastReflashTime != -1) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    //设置刷新时间
                    Long nowTime = System.currentTimeMillis();
                    // Both times are formatted and parsed back at minute resolution before the
                    // days between them are counted; a gap of a day or more reloads at once.
                    int end_day = PublicFunction.differentDays(sdf.parse(PublicFunction.stampToDates(String.valueOf(nowTime))), sdf.parse(PublicFunction.stampToDates(String.valueOf(lastReflashTime))));
                    if (end_day < 1) {
                        // Whole minutes since the last load. A 90 s gap gives 1, which is under 2
                        // and blocks the reload, while a 150 s gap gives 2 and reloads.
                        Long cha = (nowTime - lastReflashTime) / (60 * 1000);
                        LoggerUtils.E("相差时间", cha + (nowTime - lastReflashTime) + "sss");
                        if (cha < 2) {

                            mSwipeRefreshLayout.setRefreshing(false);
                            MyToast.showToastShort("休息一下再刷新吧");

                        } else {
                            getTypeSetting(type);
                        }
                    } else {
                        getTypeSetting(type);
                    }
                } catch (Exception e) {
                    // If formatting or parsing fails, the throttle is skipped and the list
                    // reloads.
                    LoggerUtils.E("时间转换", e.toString());
                    getTypeSetting(type);
                }
            } else {
                getTypeSetting(type);
            }

        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            MyToast.showToastShort("网络断开连接");
        }

    }
}
