/*
 * Shows a paged feed of posts in a RecyclerView with pull-down refresh and load-more paging.
 * getServerData posts a page number and row count, and its network callback parses the JSON "data"
 * array into MovementNewEntity objects. The callback reports one of three outcomes to handler as a
 * Message: failure, no more data, or a page of results. handler then updates the UI, and
 * currentRefalshType decides whether a result page replaces the list and rebuilds the adapter or
 * is appended. currentPage and isLoading are shared between the UI listeners and the callback.
 * Item taps and add-friend taps are routed by the post's kind, login state and the cached friend
 * list.
 */
package com.dorladex.zenggu.communitymodule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.AdActivity;
import com.dorladex.zenggu.activity.AddFriendActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.activity.PostDetailsActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.adapter.CommunityMoreHolderQuickAdapter;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.fragment.BaseFragment;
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
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class DiscoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,OnAddFriendListener {
    @BindView(R.id.community_container)
    RecyclerView community_container;
    /**
     * Created once and reused each time a pull-down result rebuilds the adapter.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Replaced on every successful pull-down, so its item and add-friend listeners must be set
     * again through setCLick after each rebuild.
     */
    CommunityMoreHolderQuickAdapter communityAdapter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.refresh_data_layout)
    RelativeLayout refresh_data_layout;



    View mView;

    /**
     * Next page to request. It starts at 1, is incremented by the callback after each non-empty
     * page, and is reset to 1 by onRefresh. After two loaded pages it is 3.
     */
    private int currentPage = 1;
    private int countRows = 10;
    private Boolean isLoading = false;//判断是否加在数据状态

    /**
     * Created in onCreateView and handed to each adapter, so the handler changes this same list in
     * place rather than replacing it.
     */
    private List<MovementNewEntity>movementEntityList;
    /**
     * Sent as msg.obj with the no-more-data message. A successful response sends its own new list,
     * whose contents the handler copies with addAll.
     */
    List<MovementNewEntity>tempMovementList=new ArrayList<>();
    /**
     * Read by handler to choose between replacing the list ("DOWNReflash") and appending to it
     * ("UPReflash").
     */
    private String currentRefalshType="DOWNReflash";//当前刷新状态（下拉刷新  上拉加载）

    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            //判断是否是有网状态
            if(NetWorkUtil.isNetworkConnected(getActivity())){
                // Blocks a second request while one is in flight. The flag is cleared by the
                // network callback when it posts its message.
                if(!isLoading){
                    isLoading=true;
                    currentRefalshType="UPReflash";
                    // Pull-down refresh is disabled until the handler gets the reply.
                    mSwipeRefreshLayout.setEnabled(false);
                    // currentPage already points past the last loaded page, so this fetches the
                    // following one.
                    getServerData(currentPage,countRows);
                }
            }

        }
    };







    /**
     * Created with the no-argument constructor, so messages from the network callback are handled
     * on the thread that created the fragment, where the views are touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Failure stops both spinners. The error layout with the retry button replaces the
                // list only while currentPage is still 1, that is, before any page has loaded.
                case 20177703:
                    //获取动态失败
                    communityAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentPage==1){
                        //显示错误页面
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        refresh_data_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                // On a pull-down refresh, an empty result clears the list shown before. In both
                // modes the adapter is told that load-more has ended.
                case 201777059:
                    //无更多数据
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentRefalshType.equals("DOWNReflash")){
                        movementEntityList.clear();
                        communityAdapter.notifyDataSetChanged();
                    }
                    communityAdapter.loadMoreEnd(false);
                    break;
                case 20177704:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    //获取数据成功
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    refresh_data_layout.setVisibility(View.GONE);
                    // A pull-down builds a fresh adapter over the same list, so old rows and the
                    // load-more state are discarded along with the previous adapter.
                    if (currentRefalshType.equals("DOWNReflash")){
                        //初始化绑定
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        movementEntityList.addAll((List<MovementNewEntity>)msg.obj);
                        communityAdapter=new CommunityMoreHolderQuickAdapter(getActivity(),movementEntityList);
                        //线性布局管理器
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, community_container);
                        // The new adapter has no listeners until setCLick attaches them.
                        setCLick();
                    }
                    else if (currentRefalshType.equals("UPReflash")){
                        // Appending the new page to the shared list keeps earlier pages.
                        // loadMoreComplete then lets the next scroll to the end request again.
                        movementEntityList.addAll((List<MovementNewEntity>)msg.obj);
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();//必须addAll  否则不能加载数据
                    }
                    break;
            }
        }
    };




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_com_first,container,false);
        ButterKnife.bind(this,mView);

        linearLayoutManager=new LinearLayoutManager(getActivity());
        // The list must exist before the adapter is built below. Later results are copied into it,
        // not swapped for another list.
        movementEntityList=new ArrayList<>();
        //初始化绑定
        community_container.removeAllViewsInLayout();
        tempMovementList.clear();
        communityAdapter=new CommunityMoreHolderQuickAdapter(getActivity(),movementEntityList);
        //线性布局管理器
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        // Scrolling near the end of the list calls req, which requests the next page.
        communityAdapter.setOnLoadMoreListener(req, community_container);
        setCLick();



        // Glide image requests are paused while the list moves and resumed once it is idle.
        community_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    //开启
                    Glide.with(getActivity()).resumeRequests();
                }else {
                    Glide.with(getActivity()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置下拉进度的主题颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));



        return mView;
    }

    @Override
    protected void onFragmentFirstLoad() {
        // Posting defers the work until the layout has run, then shows the spinner and requests
        // page 1. currentRefalshType still holds its initial "DOWNReflash", so success builds the
        // list from scratch.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage,countRows);
            }
        });

    }

    /**
     * Routes a tapped post by its kind. A kind containing "AD" opens AdActivity with the entity as
     * an extra. A kind containing "APPDL" counts the view and starts an app download. Any other
     * post opens its details after login.
     */
    public  void setCLick(){
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Any exception, such as a null kind or a position outside the list, is only
                // logged and the tap is ignored.
                try {
                    if(movementEntityList.get(position).getKind().contains("AD")){
                        //广告type
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("MovementEntity",(Serializable) movementEntityList.get(position));
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), AdActivity.class);
                        startActivity(intent);

                    }else if (movementEntityList.get(position).getKind().contains("APPDL")){
                        //广告type  下载链接
                        PublicFunction.getIstance().countAPPDLLIULAN(""+movementEntityList.get(position).getId());
                        Log.e("app下载链接",movementEntityList.get(position).getContentVideo());
                        // Network status 1 downloads at once. Status 3 or 4 first shows a dialog
                        // whose friendShare callback starts the same download. Any other status
                        // shows a toast instead.
                        if(NetWorkUtil.getNetWorkStatus(getActivity())==1){
                            DownLoadCommentAPPUtils utils=new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(),movementEntityList.get(position).getContentVideo(),movementEntityList.get(position).getAppid(),getActivity());
                            utils.downLoadAPP();
                        }else if(NetWorkUtil.getNetWorkStatus(getActivity())==3||NetWorkUtil.getNetWorkStatus(getActivity())==4){
                            DialogUtils.getIstance().showDialogNoWIfi(getActivity(), new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    DownLoadCommentAPPUtils utils=new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(),movementEntityList.get(position).getContentVideo(),movementEntityList.get(position).getAppid(),getActivity());
                                    utils.downLoadAPP();
                                }
                            });

                        }else{
                            Toast.makeText(getActivity(), "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                    else {
                        //判断当前是否登录
                        if (LoginUtils.isLogin){
                            Intent intent=new Intent();
                            // The post reaches PostDetailsActivity through the shared RuntimeVariableUtils holder, not
                            // through intent extras.
                            RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position);
                            intent.setClass(getActivity(), PostDetailsActivity.class);
                            startActivity(intent);
                        }else {
                            ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                        }
                    }


                }catch (Exception e){
                    Log.e("点击事件",e.toString());
                }
            }
        });
        //加好友
        communityAdapter.setOnAddFriendListener(this);
    }


    /**
     * Retry button on the error layout. It requests currentPage with the current refresh type, and
     * a successful reply makes the list visible again.
     */
    @OnClick(R.id.go_refresh)
    public void OnClick(View view){
        if(NetWorkUtil.isNetworkConnected(getActivity())){
            getServerData(currentPage,countRows);
        }else{
            MyToast.showToast("请检查网络连接!");
        }
    }


    /**
     * 获取后台动态数据
     */
    public  void getServerData(int currentPages, int countRecord){
        // Each request sends page and rows as strings, along with a fixed version value.
        FormBody formBody=new FormBody.Builder()
                .add("page",currentPages+"")
                .add("rows",countRecord+"")
                .add("version","NEWCOMMUNITY")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getTieba, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                if(response!=null) {
                    try {
                        JsonObject jsonObject=new JsonParser().parse(response).getAsJsonObject();

                        JsonArray jsonArray;
                        try {
                            // A missing or non-array "data" throws here and is handled like an
                            // empty array, as the end of the data.
                            jsonArray=jsonObject.get("data").getAsJsonArray();

                            if(jsonArray.size()==0){
                                //加载结束
                                tempMovementList.clear();
                                Message message=Message.obtain();
                                message.what=201777059;
                                message.obj=tempMovementList;
                                handler.sendMessage(message);
                                // The flag is cleared only after the message is queued. The
                                // handler applies it later on its own thread.
                                isLoading=false;
                                return;
                            }

                        }catch (Exception e){
                            //加载结束
                            tempMovementList.clear();
                            Message message=Message.obtain();
                            message.what=201777059;
                            message.obj=tempMovementList;
                            handler.sendMessage(message);
                            isLoading=false;
                            return;
                        }

                        Gson gson=new Gson();
                        List<MovementNewEntity> pageList=new ArrayList<>();
                        // The array is non-empty at this point, because an empty one returned
                        // above.
                        if (jsonArray.size()>0){
                            MovementNewEntity entity;
                            for (int i = 0; i < jsonArray.size(); i++) {
                                entity=gson.fromJson(jsonArray.get(i).getAsJsonObject(), MovementNewEntity.class);
                                entity.setItemType();
                                entity.setImgList();
                                pageList.add(entity);
                            }


                            // One increment per non-empty page, whatever its size. A first page of
                            // 10 items sets currentPage to 2, so the next load-more asks for page
                            // 2.
                            currentPage++;
                        }
                        Message message=Message.obtain();
                        message.what=20177704;
                        message.obj=pageList;
                        handler.sendMessage(message);
                        isLoading=false;
                    }
                    catch (Exception e){

                        isLoading=false;
                        Message message=Message.obtain();
                        message.what=20177703;
                        handler.sendMessage(message);
                    }

                }
            }

            @Override
            public void faile() {
                // A failed request is reported the same way as a response that cannot be parsed.
                isLoading=false;
                Message message=Message.obtain();
                message.what=20177703;
                handler.sendMessage(message);
                Log.e("获取动态", "失败..");
            }
        });



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 下拉刷新   重新加载第一页数据
     */
    @Override
    public void onRefresh() {
        // A pull-down during a running request is dropped and its spinner stopped, so the two
        // requests never mix.
        if (isLoading){
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The adapter's load-more state is ended before page 1 is fetched again. The success
        // message then replaces the adapter.
        communityAdapter.loadMoreEnd(false);
        currentRefalshType = "DOWNReflash";
        currentPage = 1;
        getServerData(currentPage, countRows);
    }

    /**
     * moments添加好友
     */
    @Override
    public void onAddFriendClick(int position, View view) {
       // Checks run in order: login, then the post's author against the current user, then the
       // cached friend list. Only after these does AddFriendActivity open.
       if (LoginUtils.isLogin){
           try {
               //判断是否是自己为好友
               if (LoginUtils.userLoginEntity.getId().equals(movementEntityList.get(position).getUsrId())){
                  MyToast.showToast("不能添加自己为好友");
                  return;
               }
               //判断是要否为好友
               if (ScreenConfigSetting.friendEntityList!=null&&ScreenConfigSetting.friendEntityList.size()>0){
                   for (int i = 0; i <ScreenConfigSetting.friendEntityList.size() ; i++) {
                       if(movementEntityList.get(position).getUsrId().equals(ScreenConfigSetting.friendEntityList.get(i).getId())){
                           MyToast.showToast("已经是你的好友啦");
                           return;
                       }
                   }
               }

               MovementNewEntity movementNewEntity=movementEntityList.get(position);
               Intent intent=new Intent();
               intent.putExtra("head",movementNewEntity.getHeadimg());
               // age and sex always go into the intent, with an empty string when the post has
               // none.
               if (movementNewEntity.getAge()!=null&&!movementNewEntity.getAge().equals("")){
                   intent.putExtra("age",movementNewEntity.getAge());
               }else {
                   intent.putExtra("age","");
               }
               if (movementNewEntity.getSex()!=null&&!movementNewEntity.getSex().equals("")){
                   intent.putExtra("sex",movementNewEntity.getSex());
               }else {
                   intent.putExtra("sex","");
               }
               intent.putExtra("username",movementNewEntity.getUsrname());
               intent.putExtra("userid",movementNewEntity.getUsrId());
               intent.setClass(getActivity(), AddFriendActivity.class);
               startActivity(intent);
           }catch (Exception e){
               e.printStackTrace();
           }

       }else {
           MyToast.showToast("登录后使用更多功能");
       }
    }
}
