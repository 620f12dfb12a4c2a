/*
 * Shows a paged feed of community posts under a swipeable card banner, both fetched with form POST
 * requests. Network callbacks only parse JSON and post a Message with a result code, so results
 * reach the lists and views only through handleMessage. currentPage, isLoading and
 * currentRefalshType are shared between the request methods and that handler. A pull-down refresh
 * resets to page 1 and replaces the adapter, while load-more appends the next page to the same
 * list. The banner is a ViewPager set as the header of the list adapter and built by setBanner
 * from imageEntityList.
 */
package com.dorladex.zenggu.fragment.community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.BannerAdActivity;
import com.dorladex.zenggu.activity.PostDetailsActivity;
import com.dorladex.zenggu.adapter.CommunityQuickAdapter;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.customview.grallybanner.CardTransformer;
import com.dorladex.zenggu.entity.ImageEntity;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ConfigSetting;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.DensityUtil;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.MyToast;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class DiscoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * This field and the two bound views below are assigned by the view binder when
     * ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.community_container)
    RecyclerView community_container;


    View mView;


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.reload_content)
    RelativeLayout reload_content;

    /**
     * Banner page height in pixels; setBanner replaces the 100 before any page uses it.
     */
    int itemHeight = 100;
    ViewPagerCardAdapter viewPagerCardAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<MovementNewEntity> movementEntityList;

    /**
     * Next page to request. Pull-down paths reset it to 1, and getServerData advances it once per
     * non-empty page, so load-more asks for the page after the last one received.
     */
    private int currentPage = 1;
    private int countRows = 10;
    /**
     * Set when load-more starts a request and cleared by the failure and parse paths of
     * getServerData, so a second load-more is ignored while one is in flight.
     */
    private Boolean isLoading = false;
    /**
     * Used only as the payload of no-data messages, and cleared before each one is sent.
     */
    List<MovementNewEntity> tempMovementList = new ArrayList<>();
    private List<ImageEntity> imageEntityList;
    /**
     * Page views for the banner, one per entry of imageEntityList when setBanner ran;
     * ViewPagerCardAdapter indexes both lists by the same position.
     */
    private List<View> viewList;
    private static final int BANNERSUCCESS = 2018;  //banner获取成功
    private static final int BANNERERROE = 2019;  //banner获取失败
    /**
     * Either "DOWNReflash" (reload page 1 and replace the list) or "UPReflash" (append the next
     * page). The handler reads it when a result arrives to choose how to merge.
     */
    private String currentRefalshType = "DOWNReflash";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_discover, container, false);

        ButterKnife.bind(this, mView);
        // The adapter wraps movementEntityList itself, so later additions to that list appear
        // after a notify.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        movementEntityList = new ArrayList<>();
        imageEntityList = new ArrayList<>();
        community_container.removeAllViewsInLayout();
        tempMovementList.clear();
        communityAdapter = new CommunityQuickAdapter(getActivity(), movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        // req is a field initializer, so it already exists here even though it is declared further
        // down.
        communityAdapter.setOnLoadMoreListener(req, community_container);
        setCLick();
        // Glide image loads are paused while the list is dragged or flinging and resumed once it
        // comes to rest.
        community_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滚动停止
                        Glide.with(getActivity()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //手指拖动
                        Glide.with(getActivity()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //惯性

                        Glide.with(getActivity()).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A pull-down gesture calls onRefresh below.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(229, 42, 73));
        reload_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload panel repeats a pull-down refresh and also refetches the banner
                // images, but only with a network connection; otherwise it shows a short toast.
                if (NetWorkUtil.isNetworkConnected(getActivity())) {
                    getImageALL();
                    communityAdapter.loadMoreEnd(false);
                    currentRefalshType = "DOWNReflash";
                    currentPage = 1;
                    getServerData(currentPage, countRows);
                } else {
                    MyToast.showToastShort("请检查网络后重试");
                }
            }
        });
        return mView;
    }

    /**
     * Replaced by a new instance on each successful pull-down, so the load-more listener, the item
     * clicks and the banner header must be set again on the new object.
     */
    CommunityQuickAdapter communityAdapter;

    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            if (NetWorkUtil.isNetworkConnected(getActivity())) {
                // Runs only with a connection and no request in flight. Pull-to-refresh is turned
                // off so a page-1 reload cannot reset currentPage while this page loads; each of
                // the three feed result codes turns it back on.
                if (!isLoading) {
                    isLoading = true;
                    currentRefalshType = "UPReflash";
                    mSwipeRefreshLayout.setEnabled(false);
                    getServerData(currentPage, countRows);
                }

            }

        }
    };

    public void setBanner() {
        viewList = new ArrayList<View>();
        // The page is 80 dp narrower than the screen and keeps a 62:13 width-to-height ratio with
        // integer division. For example, a width of 840 px gives 840 * 13 / 62 = 176 px.
        int width = ConfigSetting.SCREENWIDTH - DensityUtil.dip2px(80.0F);
        itemHeight = width * 13 / 62;


        // One page view per image, each sized to itemHeight; the image itself is loaded later,
        // when the pager instantiates that page.
        for (ImageEntity entity : imageEntityList) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.grally_banner_layout, null);

            ImageView imageView = v.findViewById(R.id.banner_container);
            ViewGroup.LayoutParams params1 = imageView.getLayoutParams();
            params1.height = itemHeight;
            imageView.setLayoutParams(params1);

            viewList.add(v);

        }


        // A fresh pager adapter and header are made on every call, so getCount and viewList agree
        // with the current imageEntityList.
        viewPagerCardAdapter = new ViewPagerCardAdapter();

        View v1 = LinearLayout.inflate(getActivity(),
                R.layout.community_banner_layout, null);


        ViewPager viewpager = v1.findViewById(R.id.gonggao_viewpager);

        ViewGroup.LayoutParams params = viewpager.getLayoutParams();
        // The pager is sized to the same width and itemHeight as the page images.
        params.width = width;

        params.height = itemHeight;

        viewpager.setLayoutParams(params);

        viewpager.setAdapter(viewPagerCardAdapter);
        // Keeps two pages on each side of the current one alive.
        viewpager.setOffscreenPageLimit(2);
//--设置Page间间距
        viewpager.setPageMargin(30);
//--显示相邻页面的部分
        viewpager.setClipChildren(false);

        viewpager.setPageTransformer(true, new CardTransformer());

        viewpager.setCurrentItem(0);

        // The header belongs to the current communityAdapter, which is why a pull-down success
        // that replaces the adapter calls this method again.
        communityAdapter.setHeaderView(v1);


    }


    /**
     * Counts pages from imageEntityList but returns the prebuilt views in viewList, so the two
     * lists must match in size, as they do right after setBanner fills viewList from the same
     * list.
     */
    private class ViewPagerCardAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageEntityList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page is keyed by its own view, because instantiateItem returns the view it
            // adds.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      final int position) {

            try {
                // The image loads into the prebuilt page the first time the pager needs it.
                // Tapping the page logs a "shequbanner" analytics event and opens BannerAdActivity
                // with that image's url under the "url" extra.
                ImageView bananerimageview = viewList.get(position).findViewById(R.id.banner_container);
                Glide.with(getContext())
                        .load(imageEntityList.get(position).getImage())
                        .into(bananerimageview);

                container.addView(viewList.get(position));
                viewList.get(position).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            MobclickAgent.onEvent(getActivity(), "shequbanner");
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), BannerAdActivity.class);
                            intent.putExtra("url", imageEntityList.get(position).getUrl());

                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return viewList.get(position);
            } catch (Exception e) {

            }

            return viewList.get(position);
        }
    }


    /**
     * 获取所有图片
     */
    public void getImageALL() {

        // Requests the images of type "shequ". The callback only parses the response and posts
        // BANNERSUCCESS or BANNERERROE, leaving imageEntityList for the handler to update.
        FormBody requestBody =
                new FormBody.Builder()
                        .add("type", "shequ")
                        .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getimgall, requestBody, new RequestCallBack() {
            @Override
            public void success(String state) {
                try {
                    JsonObject jsonObject = new JsonParser().parse(state).getAsJsonObject();
                    // Builds a new list that replaces the existing one on the main thread. A missing
                    // or non-array "data" goes to the catch block and sends BANNERERROE.
                    JsonArray array = jsonObject.get("data").getAsJsonArray();
                    List<ImageEntity> newImages = new ArrayList<>();

                    // An empty array still posts BANNERSUCCESS with an empty list, which empties
                    // imageEntityList.
                    if (array.size() > 0) {
                        Gson gson = new Gson();
                        for (int index = 0; index < array.size(); index++) {

                            ImageEntity entity = gson.fromJson(array.get(index).getAsJsonObject(), ImageEntity.class);
                            Log.e("获取轮播", "token" + entity.getImage());
                            newImages.add(entity);

                        }


                    }


                    Message message = Message.obtain();
                    message.what = BANNERSUCCESS;
                    message.obj = newImages;
                    handler.sendMessage(message);

                } catch (Exception e) {
                    Message message = Message.obtain();
                    message.what = BANNERERROE;
                    handler.sendMessage(message);

                }
            }

            @Override
            public void faile() {
                // A failed request is reported the same way as a body that cannot be parsed.
                Message message = Message.obtain();
                message.what = BANNERERROE;
                handler.sendMessage(message);


            }
        });
    }

    @Override
    protected void onFragmentFirstLoad() {
        // The banner and the first page are requested together. The page request is posted to the
        // refresh layout so that the spinner is turned on and the request sent from the view's
        // message queue.
        getImageALL();
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);
            }
        });


    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20177703:
                    //加载失败
                    communityAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (movementEntityList.isEmpty()) {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        reload_content.setVisibility(View.VISIBLE);
                    }
                    break;
                case 20177704:
                    //加载成功
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A received page shows the list again and hides the reload panel, undoing the
                    // failure case.
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    reload_content.setVisibility(View.GONE);
                    // A new adapter starts without listeners or a header, so the load-more
                    // listener, the item clicks and the banner are attached again. The banner is
                    // first built only here, so images that arrive before any banner exists show
                    // at the next pull-down refresh.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        // msg.obj is a list built for this response alone.
                        // Its entries are copied here rather than keeping the reference.
                        movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                        communityAdapter = new CommunityQuickAdapter(getActivity(), movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, community_container);
                        setCLick();
                        if (imageEntityList != null && imageEntityList.size() > 0) {
                            setBanner();
                        }

                    } else if (currentRefalshType.equals("UPReflash")) {
                        // movementEntityList is the list the adapter was built on, so the adapter
                        // is told the data changed after adding to it.
                        movementEntityList.addAll((List<MovementNewEntity>) msg.obj);
                        // The adapter is notified of the appended items and its load-more state is
                        // completed, so it can request the next page.
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();
                    }


                    break;
                case 201777059:
                    //没有更多数据
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A pull-down that finds no posts empties the shown list. In either mode the
                    // adapter's load-more is then marked as ended.
                    if (currentRefalshType.equals("DOWNReflash")) {
                        movementEntityList.clear();
                        communityAdapter.notifyDataSetChanged();
                    }
                    communityAdapter.loadMoreEnd(false);

                    break;
                case BANNERSUCCESS:
                    // The list is refilled in place, so the pager adapter keeps reading the same
                    // object. A banner built earlier is rebuilt because its page views were made
                    // from the old entries.
                    imageEntityList.clear();
                    imageEntityList.addAll((List<ImageEntity>) msg.obj);
                    if (viewPagerCardAdapter != null) {
                        setBanner();
                    }
                    break;
                // A banner failure changes nothing, so any banner already shown stays.
                case BANNERERROE:


                    break;

            }
        }
    };

    public void setCLick() {

        // Needs calling on each new adapter. A tap stores the post at that position in the shared
        // RuntimeVariableUtils instance and then opens PostDetailsActivity; a position outside the
        // list is caught and logged.
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position);
                    ActivityUtils.openActivity(getActivity(), PostDetailsActivity.class);
                } catch (Exception e) {
                    Log.e("点击事件", e.toString());
                }

            }
        });


    }


    /**
     * 获取帖子/动态
     *
     * @param page 页码
     * @param rows 每页
     */
    public void getServerData(int page, int rows) {

        // Page number and page size are sent as form strings along with a fixed version value;
        // page 1 with 10 rows posts page=1 and rows=10.
        FormBody requestBody =
                new FormBody.Builder()
                        .add("page", page + "")
                        .add("rows", rows + "")
                        .add("version", "NEWCOMMUNITY")
                        .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getTieba, requestBody, new RequestCallBack() {
            @Override
            public void success(String state) {
                // A null body sends no message and leaves isLoading unchanged.
                if (state != null) {
                    try {
                        JsonObject jsonObject = new JsonParser().parse(state).getAsJsonObject();
                        JsonArray array;
                        // A missing or non-array "data" field is treated like an empty page: both
                        // cases post 201777059 with an empty list.
                        try {
                            array = jsonObject.get("data").getAsJsonArray();
                            if (array.size() == 0) {
                                tempMovementList.clear();
                                Message message = Message.obtain();
                                message.what = 201777059;
                                message.obj = tempMovementList;
                                handler.sendMessage(message);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception e) {
                            tempMovementList.clear();
                            Message message = Message.obtain();
                            message.what = 201777059;
                            message.obj = tempMovementList;
                            handler.sendMessage(message);
                            isLoading = false;
                            return;
                        }

                        Gson gson = new Gson();
                        tempMovementList.clear();
                        // Entries go into a list made for this response alone. Each one gets
                        // setItemType and setImgList called after Gson fills it.
                        List<MovementNewEntity> pageList = new ArrayList<>();
                        if (array.size() > 0) {
                            for (int index = 0; index < array.size(); index++) {
                                MovementNewEntity entity = gson.fromJson(array.get(index).getAsJsonObject(), MovementNewEntity.class);
                                entity.setItemType();
                                entity.setImgList();
                                pageList.add(entity);
                            }
                            // Advanced once per non-empty page. After the first load of page 1 it
                            // is 2, so the next load-more asks for page 2.
                            currentPage++;
                        }
                        Message message = Message.obtain();
                        message.what = 20177704;
                        message.obj = pageList;
                        handler.sendMessage(message);
                        // isLoading is cleared only after the message is queued. A parse error in
                        // any entry sends the failure code instead and leaves currentPage
                        // unchanged.
                        isLoading = false;
                    } catch (Exception e) {
                        isLoading = false;
                        Message message = Message.obtain();
                        message.what = 20177703;
                        handler.sendMessage(message);
                    }

                }

            }

            @Override
            public void faile() {
                // A network failure takes the same path as a parse error.
                isLoading = false;
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
                Log.e("获取动态", "失败..");

            }
        });
    }


    @Override
    public void onRefresh() {
        // Load-more is marked as ended while page 1 reloads. DOWNReflash makes the handler replace
        // the list and the adapter when the page arrives.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);

    }

    @Override
    protected void loginOutUpdate() {
        // Logging out reloads the feed in the same way as a pull-down refresh, but without turning
        // on the spinner or refetching the banner.
        LoggerUtils.E("刷新发现", "loginOutUpdate");
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    @Override
    protected void loginInUpdate() {
        // Logging in reloads the feed in the same way as logging out.
        LoggerUtils.E("刷新发现", "loginInUpdate");
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }


}
