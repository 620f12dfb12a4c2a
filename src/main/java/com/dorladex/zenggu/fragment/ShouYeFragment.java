/*
 * Drives the home screen: a banner, a sliding menu of actions, a grid of popular effects, an
 * optional header of effect categories and a paged community feed below them. Network callbacks
 * parse JSON with Gson and pass results to the fragment's handler, keyed by msg.what. Code
 * 20177704 fills the upper sections and 2017778956 appends a feed page. Configuration and login
 * state live in static holders such as ScreenConfigSetting, ConfigSetting and LoginUtils, which
 * this class both reads and writes. onCreateView must run before onFragmentFirstLoad, because the
 * loaders and the handler use the views, lists and adapters it creates.
 */
package com.dorladex.zenggu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ActionContentActivity;
import com.dorladex.zenggu.activity.AddFriendActivity;
import com.dorladex.zenggu.activity.BannerActivity;
import com.dorladex.zenggu.activity.ChatRoomActivity;
import com.dorladex.zenggu.activity.H5PayActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.activity.NewMainActivity;
import com.dorladex.zenggu.activity.PayVipLockActivity;
import com.dorladex.zenggu.activity.PostDetailsActivity;
import com.dorladex.zenggu.activity.MyRecordVideoActivity;
import com.dorladex.zenggu.activity.ZhuangBiActivity;
import com.dorladex.zenggu.activity.ZhuangBiCreatActivity;
import com.dorladex.zenggu.adapter.ActionContentAdapter;
import com.dorladex.zenggu.adapter.AllPeoplePlayAdapter;
import com.dorladex.zenggu.adapter.FunctionClassifyAdapter;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.adapter.CommunityMoreHolderQuickAdapter;
import com.dorladex.zenggu.custormview.BottomScrollView;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.custormview.ViewPagerSlidingMenuView;
import com.dorladex.zenggu.entity.HomePageEntity;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.entity.ScreenActionEntity;
import com.dorladex.zenggu.entity.TeXiaoActionEntity;
import com.dorladex.zenggu.entity.ZhuangBiEntity;
import com.dorladex.zenggu.interfaces.BottomOnScrollChanged;
import com.dorladex.zenggu.interfaces.CommentListener;
import com.dorladex.zenggu.interfaces.HomePageEffectListener;
import com.dorladex.zenggu.interfaces.NoticesListenser;
import com.dorladex.zenggu.interfaces.OnAddFriendListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.DownLoadCommentAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ChatRoomNoVipCheckUtils;
import com.dorladex.zenggu.utils.GlideImageLoader;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class ShouYeFragment extends BaseFragment implements NoticesListenser,OnAddFriendListener{
    /**
     * Static, so it is shared across instances. onFragmentFirstLoad replaces it with a new list
     * and initBanner adds one caption per banner image, in the same order as the images.
     */
    public static List<String> titles;
    View mView;
    @BindView(R.id.action_content)
    MyGridView action_content;
    @BindView(R.id.people_play)
    MyGridView people_play;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.loading)
    LinearLayout loading;
    @BindView(R.id.sliding_menu)
    ViewPagerSlidingMenuView sliding_menu;
    @BindView(R.id.community_content)
    RecyclerView community_content;
    @BindView(R.id.scrollview_main)
    BottomScrollView scrollview_main;
    IWXAPI msgApi;
    private List<ScreenActionEntity> actionEntityList;
    private List<TeXiaoActionEntity> teXiaoActionEntityList;
    ActionContentAdapter actionContentAdapter;
    /**
     * Feed adapter over movementEntityList. It also hosts the category header and the popular
     * header as header views.
     */
    CommunityMoreHolderQuickAdapter communityAdapter;
    FunctionClassifyAdapter functionClassifyAdapter;
    View headView;
    private List<MovementNewEntity> movementEntityList;
    AllPeoplePlayAdapter allPeoplePlayAdapter;
    private List<String> bannerListImg = new ArrayList<>();
    /**
     * Drawable ids used as banner images when the server sent none.
     */
    private List<Integer> localList = new ArrayList<>();
    @BindView(R.id.all_people_layout)
    RelativeLayout all_people_layout;
    /**
     * True while a feed page request is pending. The scroll-bottom callback starts no request
     * while it is set; getServerData sets it and every outcome clears it.
     */
    private Boolean isLoading = false;//上拉加载
    private Boolean isScore = false;
    /**
     * Next feed page to ask for. It starts at 1 and moves on only after a reply that holds at
     * least one post.
     */
    private int currentPage = 1;
    /**
     * Posts asked for per page.
     */
    private int countRows = 10;
    private int isShow;
    @BindView(R.id.recorded_img)
    ImageView recorded_img;
    /**
     * Used only as the always-empty payload of the empty-reply message; real replies are built
     * into a local list of the same name.
     */
    List<MovementNewEntity> tempMovementList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Effect categories for the optional header. It is filled by getHomePageSetting or taken from
     * ScreenConfigSetting.homePageEntityList, and it is the list functionClassifyAdapter shows.
     */
    List<HomePageEntity> homePageEntityList;
    private String type;
    View communityHotView;

    /**
     * Built with no Looper argument, so it runs on the thread that created the fragment. Network
     * callbacks send results here so views and adapters are changed on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent when a feed reply has an empty or missing data array; 2017770568 is sent on
                // a parse error or a failed request. Both only hide the loading view, because the
                // sender has already cleared isLoading.
                case 2017770655:
                    loading.setVisibility(View.GONE);
                    break;
                case 2017770568:
                    loading.setVisibility(View.GONE);
                    break;
                // Reached after onFragmentFirstLoad takes the cached lists, or after
                // getHomePageSetting has appended fresh ones. It first publishes actionEntityList
                // to the static cache so later loads can reuse it.
                case 20177704://刷新首页数据
                    try {
                        ScreenConfigSetting.currentActionEntityList=actionEntityList;
                        sliding_menu.setData(ScreenConfigSetting.currentActionEntityList);
                        // The list passed here may be a different object from the one the adapter
                        // was built with, because the cached branch of onFragmentFirstLoad
                        // replaces the field.
                        allPeoplePlayAdapter.reflash(teXiaoActionEntityList);
                        if (ScreenConfigSetting.isOpenItem) {//有分类
                            initFunction();
                        }
                        all_people_layout.setVisibility(View.VISIBLE);
                        // Added at header index 1, after the category header that initFunction
                        // adds just above when categories are on.
                        communityHotView=View.inflate(getActivity(), R.layout.community_hot_layout_head, null);
                        communityAdapter.setHeaderView(communityHotView,1);
                        // Grid clicks read teXiaoActionEntityList at the same position. Any
                        // exception thrown inside, such as a stale position, is swallowed and the
                        // click does nothing.
                        people_play.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    String type = teXiaoActionEntityList.get(position).getType();
                                    if (type.contains("CHATROOM")) {//进入聊天室
                                        //检查网络
                                        if (NetWorkUtil.isNetworkConnected(getActivity())) {
                                            String curVersionName = PublicFunction.getVersionName(getActivity());
                                            // The view count is uploaded before the login check,
                                            // so it is sent even when the user is then sent to log
                                            // in.
                                            PublicFunction.getIstance().uploadEffectHttpsSee(teXiaoActionEntityList.get(position).getId(), curVersionName);//上传次数
                                            if (LoginUtils.isLogin) {
                                                // Only a vip value equal to "1" counts as VIP; null
                                                // or any other value takes the limited path below.
                                                if (LoginUtils.userLoginEntity.getVip()!=null&&LoginUtils.userLoginEntity.getVip().equals("1")){
                                                    // The room id and background go into static fields
                                                    // before the room opens. Long.parseLong throws on a
                                                    // non-numeric id, and the outer catch then ends the
                                                    // click with no screen opened.
                                                    ScreenConfigSetting.ROOMID = Long.parseLong(teXiaoActionEntityList.get(position).getId());
                                                    ScreenConfigSetting.roomBg = teXiaoActionEntityList.get(position).getUrl();
                                                    ActivityUtils.openActivity(getActivity(), ChatRoomActivity.class);
                                                }else {//没有vip

                                                    if (ChatRoomNoVipCheckUtils.isCanEnterRoom()) {//没有达到入限次数,今日没有进入
                                                        ScreenConfigSetting.ROOMID = Long.parseLong(teXiaoActionEntityList.get(position).getId());
                                                        ScreenConfigSetting.roomBg = teXiaoActionEntityList.get(position).getUrl();
                                                        ActivityUtils.openActivity(getActivity(), ChatRoomActivity.class);
                                                    } else {//进入次数上线
                                                        //去判断当天是否进行分享
                                                        if (!ChatRoomNoVipCheckUtils.getsavedayIsShared()) {//今天没分享
                                                            // The limit is reached and today's share is unused,
                                                            // so the user is shown a toast and offered the share
                                                            // from the hosting NewMainActivity.
                                                            MyToast.showToast("\u975eVIP\u5df2\u8fbe\u5230\u4eca\u65e5\u8fdb\u5165\u6b21\u6570\u4e0a\u9650\uff0c\u53ef\u901a\u8fc7\u5206\u4eab\u672cAPP\u589e\u52a01\u6b21\u8fdb\u5165\u6b21\u6570\u3002\u6bcf\u5929\u901a\u8fc7\u5206\u4eab\u53ea\u4f1a\u589e\u52a01\u6b21");
                                                            ((NewMainActivity) getActivity()).sharedApp();
                                                            //去分享
                                                        } else {//今天已分享
                                                            MyToast.showToast("\u975eVIP\u5df2\u8fbe\u5230\u4eca\u65e5\u8fdb\u5165\u6b21\u6570\u4e0a\u9650,\u8d2d\u4e70VIP\u540e\u4e0d\u9650\u5236\u6b21\u6570");
                                                            try {

                                                                // Sets the same ZBOREFFECT value the effect screens
                                                                // use, then opens PayVipLockActivity with the item
                                                                // id as payItemId.
                                                                ConfigSetting.ZBOREFFECT = "EFFECT";
                                                                Intent intent = new Intent();
                                                                intent.putExtra("payItemId", teXiaoActionEntityList.get(position).getId());
                                                                intent.setClass(getActivity(), PayVipLockActivity.class);
                                                                getActivity().startActivity(intent);
                                                            } catch (Exception e) {
                                                                Log.e("\u8df3\u8f6c", e.toString());
                                                            }
                                                        }
                                                    }

                                                }

                                            } else {
                                                ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                                            }
                                        } else {
                                            MyToast.showToast("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                                        }
                                    } else {
                                        // Every other type goes through setOnClick, with the item
                                        // id stored in the shared static first.
                                        ScreenConfigSetting.homePageCurrentId=teXiaoActionEntityList.get(position).getId();
                                        setOnClick(type);
                                    }
                                } catch (Exception e) {

                                }

                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                // Appends one loaded feed page. msg.obj is a list built for that response alone;
                // addAll copies its entries here rather than keeping the list.
                case 2017778956://上拉加载
                    loading.setVisibility(View.GONE);
                    // functionClassifyAdapter exists only after message 20177704 has run
                    // initFunction with isOpenItem set, so this branch relies on that order.
                    if (ScreenConfigSetting.isOpenItem) {
                        functionClassifyAdapter.notifyDataSetChanged();
                    }
                    isLoading = false;
                    movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                    communityAdapter.refalshData(movementEntityList);
                    break;

            }
        }
    };

    /**
     * Inflates and binds the layout, creates the empty lists and adapters, and wires the scroll,
     * touch and menu listeners. No data is requested here; onFragmentFirstLoad starts that.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 在该方法中加载布局，并绑定控件
        mView = inflater.inflate(R.layout.fragment_shou_ye, container, false);
        ButterKnife.bind(this, mView);
        // Keeps the banner 16:9 from the screen width. For example, a width of 1080 gives 1080 * 9
        // / 16 = 607 after integer division.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = ScreenConfigSetting.width * 9 / 16;
        banner.setLayoutParams(params);
        // Creates the opensdk API object and registers it with Constant.APPID.
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        msgApi.registerApp(Constant.APPID);
        actionEntityList = new ArrayList<>();
        movementEntityList = new ArrayList<>();
        teXiaoActionEntityList = new ArrayList<>();

        homePageEntityList = new ArrayList<>();
        // The adapter holds teXiaoActionEntityList itself, so later addAll calls on that list
        // reach the grid once it is refreshed.
        allPeoplePlayAdapter = new AllPeoplePlayAdapter(getActivity(), teXiaoActionEntityList);
        people_play.setAdapter(allPeoplePlayAdapter);//加载全民热玩数据
        // With nested scrolling off, the feed does not scroll on its own inside the outer
        // BottomScrollView, which does the scrolling and detects the bottom.
        community_content.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        tempMovementList.clear();
        communityAdapter = new CommunityMoreHolderQuickAdapter(getActivity(), movementEntityList);
        community_content.setLayoutManager(linearLayoutManager);
        community_content.setAdapter(communityAdapter);
        // The adapter's own load-more stays off; paging is driven by the scroll view reaching the
        // bottom.
        communityAdapter.setEnableLoadMore(false);

        // setCLick uses communityAdapter, so it must come after the adapter is created.
        setCLick();//点击事件


        // Each bottom hit asks for page currentPage with countRows posts, for example page 1 with
        // 10 posts the first time. No request starts while isLoading is set or while there is no
        // connection.
        scrollview_main.onS(new BottomOnScrollChanged() {
            @Override
            public void bottom() {
                if (!isLoading) {
                    if (NetWorkUtil.isNetworkConnected(getActivity())) {
                        getServerData(currentPage, countRows);
                    }
                }

            }

            @Override
            public void top() {

            }
        });
        scrollview_main.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Marks on finger lift that the user touched the view. Returning false lets the
                // scroll view still handle the event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollview_main.istouch = true;
                }
                return false;
            }
        });

        // Menu taps pass their position to setOnItemClick, which indexes actionEntityList.
        sliding_menu.setOnItemOnClickListener(new CommentListener() {
            @Override
            public void commentClick(int position) {//滚动内容点击事件
                setOnItemClick(position);
            }
        });

        return mView;
    }

    /**
     * Reached through the ViewBinder's debounced listener; only the record button id is handled.
     */
    @OnClick({R.id.recorded_img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.recorded_img:
                MobclickAgent.onEvent(getActivity(), "topvideo");
                ActivityUtils.openActivity(getActivity(), MyRecordVideoActivity.class);
                break;
        }
    }

    /**
     * Builds the category header: a RecyclerView over homePageEntityList with its own layout
     * manager, added as a header of the feed adapter. Message 20177704 calls it only when
     * ScreenConfigSetting.isOpenItem is true, so communityAdapter and homePageEntityList must
     * already exist.
     */
    public void initFunction() {

        functionClassifyAdapter = new FunctionClassifyAdapter(getActivity(), R.layout.all_function_item_layout, homePageEntityList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        headView = View.inflate(getActivity(), R.layout.all_function_head_layout, null);

        RecyclerView head_function_layout = (RecyclerView) headView.findViewById(R.id.head_function_layout);
        head_function_layout.setLayoutManager(linearLayoutManager1);
        head_function_layout.setAdapter(functionClassifyAdapter);


        // Taps on an effect inside a category give both the group and child index, which
        // setAllEffectClick resolves.
        functionClassifyAdapter.setMyOnItemClickListener(new HomePageEffectListener() {//item点击
            @Override
            public void onItemClick(int groupPostion, int childPostion) {
                setAllEffectClick(groupPostion, childPostion);
            }
        });

        functionClassifyAdapter.setOpenClickListener(new CommentListener() {
            @Override
            public void commentClick(int position) {
                // Flips the tapped group's open flag, so a closed group opens and an open one
                // closes, then hands the whole list back to the adapter to redraw.
                if (homePageEntityList.get(position).getOpen()){
                    homePageEntityList.get(position).setOpen(false);
                }else {
                    homePageEntityList.get(position).setOpen(true);
                }
                functionClassifyAdapter.refalshData(homePageEntityList);
            }
        });
        // Uses the default header position, ahead of the popular header that message 20177704 adds
        // at index 1.
        communityAdapter.setHeaderView(headView);
    }
    public void setAllEffectClick(int groupPosition,int childPosition){

      // groupPosition picks a category and childPosition an effect inside it; for example (1, 2)
      // reads the third effect of the second category. Its id goes into
      // ScreenConfigSetting.homePageCurrentId before setOnClick opens the screen for its type.
      String  type = homePageEntityList.get(groupPosition).getTeXiaoActionEntityList().get(childPosition).getType();
      ScreenConfigSetting.homePageCurrentId=homePageEntityList.get(groupPosition).getTeXiaoActionEntityList().get(childPosition).getId();
        Log.e("setAllEffectClick",ScreenConfigSetting.homePageCurrentId+"--");
      setOnClick(type);
    }

    //设置全民一键点击
    public void setOnClick(String type) {
        // Each listed type logs an analytics event through MobclickAgent and opens its screen.
        // Unlisted types do nothing, and a null type throws from the switch. Effect types set
        // ConfigSetting.ZBOREFFECT first; CATCH and RECORDING leave it as it was.
        switch (type) {
            case "CRACKSCREEN":
                MobclickAgent.onEvent(getActivity(), "suiping");
                ConfigSetting.ZBOREFFECT="EFFECT";
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "CRACKSCREEN");
                break;
            case "ZHUANGBI":
                ConfigSetting.ZBOREFFECT="ZHUANFBI";
                MobclickAgent.onEvent(getActivity(), "zhuangbitu");
                ActivityUtils.openActivity(getActivity(), ZhuangBiActivity.class);
                break;
            case "NEWYEAR":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "newyear");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "NEWYEAR");
                break;
            case "RAIN":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "yuxuedongxiao");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "RAIN");
                break;
            case "KONGBU":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "kongbu");
                // This type needs a logged-in user; otherwise a toast is shown and the login
                // screen opens.
                if (LoginUtils.isLogin) {
                    ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "KONGBU");
                } else {
                    MyToast.showToast(getActivity(), "\u7531\u4e8e\u672c\u529f\u80fd\u6709\u4e00\u5b9a\u98ce\u9669\uff0c\u9700\u767b\u5f55\u4f7f\u7528");
                    ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                }
                break;
            case "LIGHT":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "dianji");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "LIGHT");
                break;
            case "FIRE":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "fire");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "FIRE");
                break;
            case "HIGHSCREEN":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "highscreen");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "HIGHSCREEN");
                break;
            case "CATCH"://娃娃机
                MobclickAgent.onEvent(getActivity(), "zhuawawa");
                // The checks run in the order login, network, then the ConfigSetting.isOpenWaWa
                // switch, and the first one that fails decides what the user sees.
                if (LoginUtils.isLogin) {
                    if (NetWorkUtil.isNetworkConnected(getActivity())) {
                        if (ConfigSetting.isOpenWaWa){
                            ActivityUtils.openActivity(getActivity(), H5PayActivity.class);
                        }else {
                            MyToast.showToast("\u5a03\u5a03\u673a\u7cfb\u7edf\u7ef4\u62a4\u4e2d");
                        }

                    } else {
                        MyToast.showToast("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5");
                    }
                } else {
                    ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                }
                break;
            case "SYSTEM":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "xitongshengji");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "SYSTEM");
                break;
            case "RECORDING":
                MobclickAgent.onEvent(getActivity(), "luzhishipin");
                ActivityUtils.openActivity(getActivity(), MyRecordVideoActivity.class);
                break;
            case "ANIMAL":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "animal");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "ANIMAL");
                break;
            case "DANMU":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "danmu");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "DANMU");
                break;
        }
    }

    //动态点击事件
    public void setCLick() {
        // The feed click branches on the post's kind. Kinds containing "AD" are ignored, kinds
        // containing "APPDL" start an app download, and all others open post details for logged-in
        // users. The "AD" test runs first, so a kind containing both is ignored; a null kind
        // throws and the catch logs it.
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                try {

                    if (movementEntityList.get(position).getKind().contains("AD")) {//  对广告做处理，不做任何点击事件
                    } else if (movementEntityList.get(position).getKind().contains("APPDL")) {
                        // The view is counted before the network check, so it is counted even when
                        // no download starts.
                        PublicFunction.getIstance().countAPPDLLIULAN(movementEntityList.get(position).getId() + "");
                        // Status 1 downloads at once. Status 3 or 4 asks first through a dialog
                        // whose callback starts the same download. Any other value shows a toast.
                        if (NetWorkUtil.getNetWorkStatus(getActivity()) == 1) {
                            new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(), movementEntityList.get(position).getContentVideo(), movementEntityList.get(position).getAppid(), getActivity()).downLoadAPP();
                        } else if (NetWorkUtil.getNetWorkStatus(getActivity()) == 3 || NetWorkUtil.getNetWorkStatus(getActivity()) == 4) {
                            DialogUtils.getIstance().showDialogNoWIfi(getActivity(), new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(), movementEntityList.get(position).getContentVideo(), movementEntityList.get(position).getAppid(), getActivity()).downLoadAPP();
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), "\u7f51\u7edc\u5ef6\u8fdf\u8f83\u9ad8\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (LoginUtils.isLogin) {
                            Intent intent = new Intent();
                            // The post is handed over through the global
                            // RuntimeVariableUtils.getInstace().movementNewEntity, not through intent extras.
                            RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position);
                            intent.setClass(getActivity(), PostDetailsActivity.class);
                            startActivity(intent);
                        } else {
                            ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                        }


                    }

                } catch (Exception e) {
                    Log.e("setOnItemClickListener", e.toString());
                }

            }
        });

        // The fragment itself receives add-friend taps from the feed; see onAddFriendClick.
        communityAdapter.setOnAddFriendListener(this);
    }

    /**
     * Required by NoticesListenser. Confirming does nothing here, while cancel closes the notice
     * dialog.
     */
    @Override
    public void confirm(int position) {
    }

    /**
     * Requests one feed page and hands the result to the handler. Because currentPage grows only
     * when the reply holds posts, an empty or failed page is requested again on the next bottom
     * hit; for example, a reply of 10 posts on page 1 is appended and moves currentPage to 2.
     */
    public void getServerData(int page, int rows) {
        loading.setVisibility(View.VISIBLE);
        isLoading = true;
        FormBody formBody = new FormBody.Builder()
                .add("page", page + "")
                .add("rows", rows + "")
                .add("version", "NEWCOMMUNITY")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.getTieba, formBody, new RequestCallBack() {
            public void success(String response) {
                if (response != null) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();

                        JsonArray array;
                        try {
                            // JsonObject.get returns null for an absent key, so the call on it
                            // throws. The catch below treats that the same as an empty array.
                            array = jsonObject.get("data").getAsJsonArray();
                            if (array.size() == 0) {
                                Message msg = Message.obtain();
                                msg.what = 2017770655;
                                tempMovementList.clear();
                                msg.obj = tempMovementList;
                                handler.sendMessage(msg);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            Message msg = Message.obtain();
                            msg.what = 2017770655;
                            tempMovementList.clear();
                            msg.obj = tempMovementList;
                            handler.sendMessage(msg);
                            isLoading = false;
                            return;
                        }

                        Gson gson = new Gson();
                        // A new list for this reply, so no other reply can change it. The
                        // handler copies it.
                        List<MovementNewEntity> tempMovementList = new ArrayList<>();
                        if (array.size() > 0) {
                            // If any element fails to parse, the outer catch takes over and no
                            // post from this page is shown.
                            for (int i = 0; i < array.size(); ) {
                                MovementNewEntity entity = gson.fromJson(array.get(i).getAsJsonObject(), MovementNewEntity.class);//获取当前对象
                                entity.setItemType();
                                entity.setImgList();
                                tempMovementList.add(entity);
                                i++;
                            }
                            // Advanced here on the callback's thread, before the handler appends
                            // the page.
                            currentPage++;
                        }
                        Message message = Message.obtain();
                        message.what = 2017778956;
                        message.obj = tempMovementList;
                        handler.sendMessage(message);
                        isLoading = false;
                    } catch (Exception e) {
                        isLoading = false;
                        Message msg = Message.obtain();
                        msg.what = 2017770568;
                        handler.sendMessage(msg);
                    }

                }
            }

            // Same outcome as a parse error: isLoading is cleared and the handler hides the
            // loading view.
            public void faile() {
                isLoading = false;
                Message msg = Message.obtain();
                msg.what = 2017770568;
                handler.sendMessage(msg);
            }
        });


    }


    /**
     * Fills the banner, then either reuses the home data cached in ScreenConfigSetting or fetches
     * it. The cached branch takes the static lists themselves, so the fragment and the cache point
     * at the same objects afterwards.
     */
    @Override
    protected void onFragmentFirstLoad() {//首次加载
        // A fresh captions list is needed before initBanner adds to it.
        titles = new ArrayList<>();
        initBanner();
        if (ScreenConfigSetting.currentActionEntityList != null && ScreenConfigSetting.currentActionEntityList.size() > 0) {
            actionEntityList = ScreenConfigSetting.currentActionEntityList;
            teXiaoActionEntityList = ScreenConfigSetting.peoplePlayActionEntityList;
            homePageEntityList = ScreenConfigSetting.homePageEntityList;
            Message message = Message.obtain();
            message.what = 20177704;
            handler.sendMessage(message);
        } else {
            // The fetch starts on a new thread; its results reach the views only through the
            // handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getHomePageSetting();
                }
            }).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the server banners when ConfigSetting.imageEntityList has entries, one image and one
     * caption each. Otherwise it uses three bundled drawables with three fixed captions. Both
     * paths use style 1, a GlideImageLoader and a delay of 3500.
     */
    public void initBanner() {
        //banner

        if (ConfigSetting.imageEntityList.size() > 0) {
            for (int i = 0; i < ConfigSetting.imageEntityList.size(); i++) {
                bannerListImg.add(ConfigSetting.imageEntityList.get(i).getImage());
                titles.add(ConfigSetting.imageEntityList.get(i).getContent());
            }
            banner.setImages(bannerListImg).setBannerStyle(1).setImageLoader(new GlideImageLoader()).setDelayTime(3500).start();
        } else {
            localList.add(R.drawable.lunbo1);
            localList.add(R.drawable.lunbo2);
            localList.add(R.drawable.lunbo3);
            banner.setImageLoader(new GlideImageLoader());
            titles.add("\u62cd\u4e0b\u53d7\u60ca\u7684\u77ac\u95f4!");
            titles.add("\u793e\u533a\u6652\u89c6\u9891\uff0c\u6bcf\u5468\u8d62\u5927\u5956");
            titles.add("\u6548\u679c\u4e0d\u51fa\u73b0\uff1f\u6211\u6559\u4f60\u8bbe\u7f6e!");
            banner.setImages(localList).setBannerStyle(1).setImageLoader(new GlideImageLoader()).setDelayTime(3500).start();
        }
        // Clicks index ConfigSetting.imageEntityList by banner position. With the bundled images
        // that list is empty, so get throws and the catch leaves the click without effect; a null
        // type also ends there.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                MobclickAgent.onEvent(getActivity(), "banner");


                try {
                    Log.e("banner", ConfigSetting.imageEntityList.get(position).getType() + "sss");
                    switch (ConfigSetting.imageEntityList.get(position).getType()) {
                        case "page":
                            if (ConfigSetting.imageEntityList.size() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), BannerActivity.class);
                                intent.putExtra("url", ConfigSetting.imageEntityList.get(position).getUrl());
                                startActivity(intent);
                            }
                            break;
                        case "zhuawawa":
                            if (ConfigSetting.imageEntityList.size() > 0) {
                                // The zhuawawa checks apply only when ConfigSetting.isOpenWaWaHide
                                // is set and currentChanner is not the excluded channel. Otherwise
                                // the item's url opens in BannerActivity, the same as a page.
                                if (ConfigSetting.isOpenWaWaHide && !ConfigSetting.currentChanner.equals("OPPO")) {
                                   //判断网络
                                    if (NetWorkUtil.isNetworkConnected(getActivity())){
                                        if (LoginUtils.isLogin){
                                            if(ConfigSetting.isOpenWaWa){
                                                ActivityUtils.openActivity(getActivity(), H5PayActivity.class);
                                            }else {
                                                MyToast.showToast("\u5a03\u5a03\u673a\u7cfb\u7edf\u7ef4\u62a4\u4e2d");
                                            }

                                        }else {
                                            ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                                        }

                                    }else {
                                        MyToast.showToast("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
                                    }


                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), BannerActivity.class);
                                    intent.putExtra("url", ConfigSetting.imageEntityList.get(position).getUrl());
                                    startActivity(intent);
                                }
                            }
                            break;
                        case "zhuangbi":
                            //将其json数据转化为ZhuangBiEntity
                            Gson gson = new Gson();
                            // The banner item carries ZhuangBiEntity JSON. It is parsed and handed
                            // over through RuntimeVariableUtils.currentZhuangbiEntity, which the maker reads.
                            ZhuangBiEntity zhuangBiEntity = gson.fromJson(ConfigSetting.imageEntityList.get(position).getZhuangbiContent(), ZhuangBiEntity.class);
                            Intent intent = new Intent();
                            RuntimeVariableUtils.getInstace().currentZhuangbiEntity = zhuangBiEntity;
                            intent.setClass(getActivity(), ZhuangBiCreatActivity.class);
                            startActivity(intent);
                            break;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    //设置滚动内容点击事件
    public void setOnItemClick(int position) {
        // Same cases and actions as setOnClick, but the type comes from actionEntityList at the
        // menu position. An out-of-range position throws to the caller.
        switch (actionEntityList.get(position).getType()) {
            case "CRACKSCREEN":
                MobclickAgent.onEvent(getActivity(), "suiping");
                ConfigSetting.ZBOREFFECT="EFFECT";
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "CRACKSCREEN");
                break;
            case "ZHUANGBI":
                ConfigSetting.ZBOREFFECT="ZHUANFBI";
                MobclickAgent.onEvent(getActivity(), "zhuangbitu");
                ActivityUtils.openActivity(getActivity(), ZhuangBiActivity.class);
                break;
            case "NEWYEAR":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "newyear");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "NEWYEAR");
                break;
            case "RAIN":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "yuxuedongxiao");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "RAIN");
                break;
            case "KONGBU":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "kongbu");
                if (LoginUtils.isLogin) {
                    ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "KONGBU");
                } else {
                    MyToast.showToast(getActivity(), "\u7531\u4e8e\u672c\u529f\u80fd\u6709\u4e00\u5b9a\u98ce\u9669\uff0c\u9700\u767b\u5f55\u4f7f\u7528");
                    ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                }
                break;
            case "LIGHT":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "dianji");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "LIGHT");
                break;
            case "FIRE":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "fire");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "FIRE");
                break;
            case "HIGHSCREEN":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "highscreen");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "HIGHSCREEN");
                break;
            case "CATCH"://娃娃机
                MobclickAgent.onEvent(getActivity(), "zhuawawa");
                if (LoginUtils.isLogin){
                    if (NetWorkUtil.isNetworkConnected(getActivity())){
                        if(ConfigSetting.isOpenWaWa){
                            ActivityUtils.openActivity(getActivity(), H5PayActivity.class);
                        }else {
                            MyToast.showToast("\u5a03\u5a03\u673a\u7cfb\u7edf\u7ef4\u62a4\u4e2d");
                        }

                    }else {
                        MyToast.showToast("\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u8fde\u63a5");
                    }

                }else {
                    ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                }
                break;
            case "SYSTEM":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "xitongshengji");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "SYSTEM");
                break;
            case "RECORDING":
                MobclickAgent.onEvent(getActivity(), "luzhishipin");
                ActivityUtils.openActivity(getActivity(), MyRecordVideoActivity.class);
                break;

            case "ANIMAL":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "animal");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "ANIMAL");
                break;
            case "DANMU":
                ConfigSetting.ZBOREFFECT="EFFECT";
                MobclickAgent.onEvent(getActivity(), "danmu");
                ActivityUtils.openActionActivity(getActivity(), ActionContentActivity.class, "DANMU");
                break;
        }
    }

    //点击取消事件
    @Override
    public void cancel() {
        // Closes the notice dialog shown through SpDialogUtils.
        SpDialogUtils.getIstance().closeNoticeDialog();
    }

    public void sendBoradCast(String str) {
        // Broadcasts an intent whose action is str. getActivity() returns null once the fragment
        // is detached.
        Intent intent = new Intent(str);
        getActivity().sendBroadcast(intent);
    }


    /**
     * 加载对应分类
     */
    public void getHomePageSetting() {
        // Loads the home layout with version 5. "index" becomes menu entries, "effect" the popular
        // effects, "content" the categories and "display" the isOpenItem switch. A missing key or
        // a bad element throws into the catch. peoplePlayActionEntityList is pointed at the
        // fragment's own list, which receives the effects in the posted step, so the cache sees
        // them once that step runs.
        FormBody body = new FormBody.Builder()
                .add("version", "5")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getindex, body, new RequestCallBack() {
            public void success(String response) {
                if (response != null) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                        JsonArray jsonArray = jsonObject.get("index").getAsJsonArray();
                        Gson gson = new Gson();
                        final List<ScreenActionEntity> menuList = new ArrayList<>();
                        final List<TeXiaoActionEntity> effectList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject object = jsonArray.get(i).getAsJsonObject();
                            ScreenActionEntity listEntity = gson.fromJson(object, ScreenActionEntity.class);
                            //判断，决定显不显示娃娃机了

                            if (listEntity.getType().contains("CATCH")){
                                if (ConfigSetting.isOpenWaWaHide){
                                    menuList.add(listEntity);
                                }
                            }else {
                                menuList.add(listEntity);
                            }
                        }

                        JsonArray jsonArray2 = jsonObject.get("effect").getAsJsonArray();
                        if (jsonArray2.size() > 0) {
                            for (int i = 0; i < jsonArray2.size(); i++) {
                                JsonObject object = jsonArray2.get(i).getAsJsonObject();
                                TeXiaoActionEntity entity = gson.fromJson(object, TeXiaoActionEntity.class);
                                effectList.add(entity);
                            }
                        }
                        //保存全民热玩列表

                        ScreenConfigSetting.peoplePlayActionEntityList = teXiaoActionEntityList;

                        //加载分类
                        JsonArray array = jsonObject.get("content").getAsJsonArray();

                        // Sections whose title contains one of the three tested strings are
                        // skipped. Every other section is parsed from its own "data" array, starts
                        // closed, and is appended to homePageEntityList directly on this
                        // callback's thread.
                        for (int i = 0; i < array.size(); i++) {
                            JsonObject object = array.get(i).getAsJsonObject();
                            Type listType;
                            String tt=object.get("title").getAsString();
                            HomePageEntity entity = new HomePageEntity();//分类对象
                            entity.setActionName(tt);
                            if (tt.contains("\u88c5\u903c\u56fe\u751f\u6210")){

                            }else if (tt.contains("\u6293\u5a03\u5a03")){

                            }else if (tt.contains("\u5f55\u5236\u89c6\u9891")){

                            }else {
                                listType = new TypeToken<List<TeXiaoActionEntity>>() {
                                }.getType();
                                List<TeXiaoActionEntity> entityList = gson.fromJson(array.get(i).getAsJsonObject().get("data").getAsJsonArray(), listType);
                                entity.setOpen(false);
                                entity.setTeXiaoActionEntityList(entityList);
                                // The same list object becomes both the section's TeXiao list and
                                // its Three list.
                                entity.setThreeActionEntityList(entityList);
                                homePageEntityList.add(entity);
                            }
                        }


                        //设置是否显示功能
                        String display=jsonObject.get("display").getAsString();
                        // Any value but "open" turns the category header off.
                        if (display != null && display.equals("open")) {
                            ScreenConfigSetting.isOpenItem=true;
                        }else {
                            ScreenConfigSetting.isOpenItem=false;
                        }
                        ScreenConfigSetting.homePageEntityList = homePageEntityList;
                        // Posting keeps the appends to lists held by adapters on the handler's
                        // thread. The 20177704 message sent inside is handled after this runnable,
                        // so it sees the appended entries.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                actionEntityList.addAll(menuList);
                                teXiaoActionEntityList.addAll(effectList);
                                Message message = Message.obtain();
                                message.what = 20177704;
                                handler.sendMessage(message);
                            }
                        });

                    } catch (Exception e) {
                        Log.e("getHomePageSetting", e.toString());
                        Message message = Message.obtain();
                        message.what = 201777059;
                        handler.sendMessage(message);
                    }

                }
            }
            @Override
            public void faile() {
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Menu loader using version 2 on Constant.screenindex. It appends entries straight to
     * actionEntityList from the callback, applies the same CATCH filter, and sends 20177704 only
     * when data has entries.
     */
    public void getServerData() {

        FormBody body = new FormBody.Builder()
                .add("version", "2")
                .build();

        NetWorkUtil.defalutHttpsRequest(Constant.screenindex, body, new RequestCallBack() {
            public void success(String response) {
                if (response != null) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
                        JsonArray jsonArray = jsonObject.get("data").getAsJsonArray();
                        if (jsonArray.size() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject object = jsonArray.get(i).getAsJsonObject();
                                ScreenActionEntity listEntity = gson.fromJson(object, ScreenActionEntity.class);


                                if (listEntity.getType().contains("CATCH")){

                                    if (ConfigSetting.isOpenWaWaHide){
                                        actionEntityList.add(listEntity);
                                    }

                                }else {
                                    actionEntityList.add(listEntity);
                                }
                            }
                            Message message = Message.obtain();
                            message.what = 20177704;
                            handler.sendMessage(message);

                        } else {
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
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }


    //添加好友
    @Override
    public void onAddFriendClick(int position,View view) {
        // Only logged-in users get past this check. The post is read at position - 1, so position
        // 3 reads index 2. The user's own posts and authors already in
        // ScreenConfigSetting.friendEntityList get a toast; any other author opens
        // AddFriendActivity with their details.
        if (LoginUtils.isLogin) {

            Log.e("onAddFriendClick",position+"--");
            try {
                // A null user id throws into the catch, which only prints the stack trace.
                if (LoginUtils.userLoginEntity.getId().equals(movementEntityList.get(position-1).getUsrId())) {
                    MyToast.showToast("\u4e0d\u80fd\u6dfb\u52a0\u81ea\u5df1\u4e3a\u597d\u53cb");
                }else {
                    boolean isFriend = false;//是否好友
                    if (ScreenConfigSetting.friendEntityList != null && ScreenConfigSetting.friendEntityList.size() > 0) {
                        for (int i = 0; i < ScreenConfigSetting.friendEntityList.size(); i++) {
                            // Stops at the first friend whose id matches the author, so the toast
                            // shows once.
                            if (movementEntityList.get(position-1).getUsrId().equals(ScreenConfigSetting.friendEntityList.get(i).getId())) {
                                MyToast.showToast("\u5df2\u7ecf\u662f\u4f60\u7684\u597d\u53cb\u5566");
                                isFriend = true;
                                break;

                            }
                        }

                    }
                    if (!isFriend) {
                        MovementNewEntity movementNewEntity = movementEntityList.get(position-1);
                            Intent intent = new Intent();
                            intent.putExtra("head", movementNewEntity.getHeadimg());
                            // A missing age or sex is sent as an empty string rather than left out
                            // of the intent.
                            if (movementNewEntity.getAge() != null && !movementNewEntity.getAge().equals("")) {
                                intent.putExtra("age", movementNewEntity.getAge());
                            } else {
                                intent.putExtra("age", "");
                            }
                            if (movementNewEntity.getSex() != null && !movementNewEntity.getSex().equals("")) {
                                intent.putExtra("sex", movementNewEntity.getSex());
                            } else {
                                intent.putExtra("sex", "");
                            }

                            intent.putExtra("username", movementNewEntity.getUsrname());
                            intent.putExtra("userid", movementNewEntity.getUsrId());
                            intent.setClass(getActivity(), AddFriendActivity.class);
                            startActivity(intent);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            MyToast.showToast("\u767b\u5f55\u540e\u4f7f\u7528\u66f4\u591a\u529f\u80fd");
        }

    }



}
