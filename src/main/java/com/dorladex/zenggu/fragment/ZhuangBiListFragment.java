/*
 * Shows a two-column, paged list of ZhuangbiBean items from a server. Pull-to-refresh reloads page
 * one, and the adapter's load-more appends the next page. Both paths call getServerData, whose
 * callback parses the JSON "data" array and posts one of three message codes to the handler, which
 * then updates the spinner and the adapter. currentRefalshType, set before each request, tells the
 * handler whether to replace the list or append to it, and isLoading stops a second request from
 * starting while one is pending. Tapping an item reports the tap and opens one of two detail
 * activities with a shared-element transition.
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
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ZhuangBiCreatActivity;
import com.dorladex.zenggu.activity.ZhuangBiImgCreatActivity;
import com.dorladex.zenggu.adapter.ZhuangBiAdapter;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.entity.ZhuangbiBean;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.NetWorkUtil;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class ZhuangBiListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.zhuangbi_container)
    RecyclerView zhuangbi_container;
    @BindView(R.id.swipeLayout)//内容的刷新
    SwipeRefreshLayout mSwipeRefreshLayout;
    View mView;

    /**
     * This is the adapter's backing list. A refresh clears and refills it in place, and the click
     * path indexes into it by adapter position.
     */
    private List<ZhuangbiBean> movementEntityList;

    ZhuangBiAdapter communityAdapter;

    /**
     * Holds either "DOWNReflash" (refresh, which replaces the list) or "UPReflash" (load more,
     * which appends). It is set just before a request and read when the handler receives the
     * reply.
     */
    private String currentRefalshType = "DOWNReflash";

    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh, and is incremented only
     * after a page with at least one item arrives.
     */
    private int currentPage = 1;
    /**
     * Page size, sent as the "rows" form field.
     */
    private int countRows = 10;

    //是否正在加载
    private Boolean isLoading = false;

    List<ZhuangbiBean> tempMovementList = new ArrayList<>();

    private GridLayoutManager linearLayoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_zhuang_bi_list, container, false);
        ButterKnife.bind(this, mView);
        // Two items per row.
        linearLayoutManager = new GridLayoutManager(getActivity(), 2);

        movementEntityList = new ArrayList<>();

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(229, 42, 73));
        communityAdapter = new ZhuangBiAdapter(getActivity(), R.layout.zhuangbi_list_item_layout, movementEntityList);
        zhuangbi_container.setLayoutManager(linearLayoutManager);
        zhuangbi_container.setAdapter(communityAdapter);
        zhuangbi_container.addItemDecoration(new SpaceItemDecoration(10));
        //为RecyclerView设置添加加载下一页监听，标准流程
        communityAdapter.setOnLoadMoreListener(req, zhuangbi_container);

        return mView;
    }
    //加载服务器数据
    @Override
    protected void onFragmentFirstLoad() {
        //获取服务器数据
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting waits until the layout is attached so the spinner can show. The first
                // load keeps the initial "DOWNReflash" type, so its reply replaces the list.
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage, countRows);
            }
        });
    }
    /**
     * 获取服务器数据
     */
    public void getServerData(int pageNo, int pageSize) {
        FormBody.Builder formBody = new FormBody.Builder();
        // Numbers are sent as form strings; "version" is always sent as 5.
        formBody.add("page", "" + pageNo);
        formBody.add("rows", "" + pageSize);
        formBody.add("version", "" + 5);
        FormBody form = formBody.build();
        // Results reach the views only through handler messages, never directly from this
        // callback.
        NetWorkUtil.defalutHttpsRequest(Constant.getzhuangbi,form, new RequestCallBack() {
            @Override
            public void success(String resultBack) {
                if (resultBack != null) {
                    // Each reply gets its own list (this local shadows the field of the same
                    // name), and the message carries that list to the handler.
                    List<ZhuangbiBean> tempMovementList = new ArrayList<>();
                    try {
                        //获取数据
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonObject object = (JsonObject) parser.parse(resultBack);  //创建JsonObject对象
                        JsonArray array = null;
                        try {
                            // A missing or non-array "data" value throws here and takes the same
                            // empty-page path as an empty array.
                            array = object.get("data").getAsJsonArray();
                            //判断是否获取到数据
                            if (array.size() == 0) {
                                tempMovementList.clear();
                                Message msgTemp = Message.obtain();
                                msgTemp.what = 201777059;
                                msgTemp.obj = tempMovementList;
                                handler.sendMessage(msgTemp);
                                isLoading = false;
                                return;
                            }
                        } catch (Exception ex) {
                            tempMovementList.clear();
                            Message msgTemp = Message.obtain();
                            msgTemp.what = 201777059;
                            msgTemp.obj = tempMovementList;
                            handler.sendMessage(msgTemp);
                            isLoading = false;
                            return;
                        }
                        Gson gson = new Gson();
                        // For example, when page 1 returns 10 items, currentPage becomes 2, so the
                        // next load-more asks for page 2.
                        if (array.size() > 0) {
                            tempMovementList.clear();
                            for (int i = 0; i < array.size(); i++) {
                                JsonObject dataObjct = array.get(i).getAsJsonObject();
                                ZhuangbiBean entity = gson.fromJson(dataObjct, ZhuangbiBean.class);
                                tempMovementList.add(entity);
                            }
                            currentPage++;
                            Message msgTemp = Message.obtain();
                            msgTemp.what = 20177704;
                            msgTemp.obj = tempMovementList;
                            handler.sendMessage(msgTemp);
                        }

                        isLoading = false;
                    } catch (Exception ex) {
                        isLoading = false;
                        Message msgTemp = Message.obtain();
                        msgTemp.what = 20177703;
                        handler.sendMessage(msgTemp);
                    }

                }
            }

            @Override
            public void faile() {
                // isLoading is cleared so the user can retry by pulling or scrolling again.
                isLoading = false;

                Message msgTemp = Message.obtain();
                msgTemp.what = 20177703;
                handler.sendMessage(msgTemp);
                Log.e("获取动态", "失败..");
            }
        });
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On failure, the spinner stops and pull-to-refresh is re-enabled; only a
                // load-more also shows the adapter's failure footer.
                case 20177703:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("UPReflash")) {
                        communityAdapter.loadMoreFail();
                    }
                    break;
                case 20177704:
                    try {
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (currentRefalshType.equals("DOWNReflash")) {
                            zhuangbi_container.removeAllViewsInLayout();
                            movementEntityList.clear();
                            movementEntityList.addAll((List<ZhuangbiBean>) msg.obj);
                            // A refresh builds a new adapter over the refilled list, so the
                            // load-more listener and item clicks must be attached again, because
                            // they belonged to the old adapter.
                            communityAdapter = new ZhuangBiAdapter(getActivity(), R.layout.zhuangbi_list_item_layout, movementEntityList);
                            zhuangbi_container.setLayoutManager(linearLayoutManager);
                            zhuangbi_container.setAdapter(communityAdapter);//会把已经现有的数据显示
                            //为RecyclerView设置添加加载下一页监听，标准流程
                            communityAdapter.setOnLoadMoreListener(req, zhuangbi_container);
                            setCLick();
                        }else if (currentRefalshType.equals("UPReflash")) {
                            // Load-more appends the page to the current adapter, and
                            // loadMoreComplete lets it request the next page.
                            communityAdapter.addData((List<ZhuangbiBean>) msg.obj);
                            communityAdapter.loadMoreComplete();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 201777059:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // An empty page stops the adapter from asking for more pages, and currentPage
                    // stays unchanged.
                    communityAdapter.loadMoreEnd(false);
                    break;
            }
        }
    };

    /**
     * 加载更多数据的回调接口
     */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {

        @Override
        public void onLoadMoreRequested() {
            // No request starts while offline or while another is pending. Setting isLoading and
            // the type before the call keeps a refresh from overlapping it.
            if (!(NetWorkUtil.isNetworkConnected(getActivity())))
                return;
            if (isLoading)
                return;
            isLoading = true;
            currentRefalshType = "UPReflash";
            // Pull-to-refresh is disabled during a load-more; each handler case enables it again.
            mSwipeRefreshLayout.setEnabled(false);
            //获取服务器数据
            getServerData(currentPage, countRows);
        }
    };
    /**
     * 进入活动详情界面
     */
    public void openEffectActivity(int pos,View view_img,View view_txt) {
        try {
            Intent intent = new Intent();
            // The chosen item is passed to the next activity through RuntimeVariableUtils, not
            // through the intent.
            RuntimeVariableUtils.getInstace().currentZhuangbiEntity = movementEntityList.get(pos);
            // Items whose style is "img" open ZhuangBiImgCreatActivity; a null or any other style
            // opens ZhuangBiCreatActivity.
            if(movementEntityList.get(pos).getStyle()!=null && movementEntityList.get(pos).getStyle().equals("img")){
                intent.setClass(getActivity(), ZhuangBiImgCreatActivity.class);
            }else{
                intent.setClass(getActivity(), ZhuangBiCreatActivity.class);
            }
            // These transition names must match views in the target activity for the image and
            // title to animate across.
            Pair<View, String> imgpair = Pair.create(view_img, "effect_img");
            Pair<View, String> txtpair = Pair.create(view_txt, "text");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), imgpair, txtpair);
            ActivityCompat.startActivity(getActivity(), intent, optionsCompat.toBundle());
        }catch(Exception ex){
            LoggerUtils.E("openEffectActivity",ex.toString());
        }
    }
    //列表点击事件
    public void setCLick() {
        //点击事件
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int positionView) {
                //给服务器反馈点击数量
                PublicFunction.getIstance().addCountZhuangbi(movementEntityList.get(positionView).getId());
                //单击打开详情活动
                try {
                    openActivity(positionView);
                } catch (Exception ex) {
                    Log.e("点击事件", ex.toString());
                }
            }
        });
    }

    public  void openActivity(int position){
        try {
            // The holder on screen supplies the shared-element views. If that row is not laid out,
            // the holder is null and the resulting exception is only logged.
            RecyclerView.ViewHolder viewHolder =zhuangbi_container.findViewHolderForAdapterPosition(position);
            ImageView zhuangbi_img =viewHolder.itemView.findViewById(R.id.zhuangbi_img);
            TextView zhuangbi_name =viewHolder.itemView.findViewById(R.id.zhuangbi_name);
            openEffectActivity(position,zhuangbi_img,zhuangbi_name);
        }catch(Exception ex){
            LoggerUtils.E("openActivity",ex.toString());
        }
    }

    @Override
    public void onRefresh() {
        // A refresh during a pending load is refused, and only the spinner is hidden.
        if (isLoading) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        isLoading = true;
        // Ends load-more on the current adapter so it does not request another page while page 1
        // reloads.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        // Restarts at page 1; on success the handler replaces the whole list.
        currentPage = 1;
        getServerData(currentPage, countRows);
    }
}
