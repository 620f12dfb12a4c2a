/*
 * Shows a paged feed of friends' posts in a RecyclerView with pull-to-refresh and load-more. Loads
 * start in several ways: on first display when logged in, from a swipe (onRefresh resets the page
 * to 1 and sets DOWNReflash), from load-more (req sets UPReflash), or from the retry button. Each
 * path calls getServerData, whose callback parses the JSON into MovementNewEntity items and sends
 * one of four message codes to handler, which updates the views. currentPage, isLoading and
 * currentRefalshType are shared between those paths and the callback. Item clicks route by kind to
 * an ad page, an app download or post details.
 */
package com.dorladex.zenggu.communitymodule;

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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.dorladex.zenggu.activity.FindFriendActivity;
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

public class FriendsPostFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,OnAddFriendListener{


    @BindView(R.id.add_friend)
    Button add_friend;

    @BindView(R.id.community_container)
    RecyclerView community_container;

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View mView;
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.no_friend_layout)
    RelativeLayout no_friend_layout;

    @BindView(R.id.no_friend_post)
    TextView no_friend_post;

    @BindView(R.id.refresh_data_layout)
    RelativeLayout refresh_data_layout;

    CommunityMoreHolderQuickAdapter communityAdapter;

    /**
     * Backing list shared with every adapter built here. A refresh clears and refills this same
     * instance, load-more appends to it, and the click handlers index into it by adapter position.
     */
    private List<MovementNewEntity> movementEntityList;
    /**
     * Next page to request, starting at 1. The callback increments it only after a non-empty page
     * is parsed, and onRefresh sets it back to 1.
     */
    private  int currentPage = 1;
    /**
     * Rows requested per page.
     */
    private  int countRows = 10;

    /**
     * Stops req from starting a second load while one is outstanding. It is set before the request
     * and cleared wherever the callback sends a message to handler.
     */
    private Boolean isLoading = false;
    /**
     * Each response is parsed into its own local list, which is sent as message.obj, and the
     * handler copies it with addAll rather than keeping the reference.
     */
    List<MovementNewEntity> tempMovementList = new ArrayList<>();
    /**
     * Either DOWNReflash, which replaces the list, or UPReflash, which appends to it. handler
     * reads it when a page arrives, so it reflects the mode of the last load that set it.
     */
    private String currentRefalshType =  "DOWNReflash";//判断当前刷新 还是分页操作


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_com_first, container, false);
        // Binding must come before any use of the bound fields below, such as community_container.
        ButterKnife.bind(this, mView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        movementEntityList = new ArrayList<>();
        community_container.removeAllViewsInLayout();
        tempMovementList.clear();
        communityAdapter = new CommunityMoreHolderQuickAdapter(getActivity(), movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);
        // req is a field initializer, so it already exists when onCreateView runs.
        communityAdapter.setOnLoadMoreListener(req, community_container);
        // Must follow adapter creation, since it installs listeners on the current
        // communityAdapter.
        setCLick();
        community_container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE. Image requests are paused while the list is
                // dragged or settling and resumed once it stops.
                if (newState == 0) {//滚动停止
                    Glide.with(getActivity()).resumeRequests();//重新开启加载
                }else{
                    Glide.with(getActivity()).pauseRequests();//禁止加载
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        return mView;
    }

    /**
     * Listeners belong to an adapter instance, so handler calls this again each time it builds a
     * new adapter.
     */
    public void setCLick(){
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception here, such as a null kind or an out-of-range position, is logged
                // and the click does nothing.
                try {
                    // Kind is matched by substring in this order: AD, then APPDL, otherwise an
                    // ordinary post.
                    if (movementEntityList.get(position).getKind().contains("AD")){
                        Intent intent=new Intent();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("MovementEntity", (Serializable) movementEntityList.get(position));
                        intent.putExtras(bundle);
                        intent.setClass(getActivity(), AdActivity.class);
                        startActivity(intent);
                    }else if(movementEntityList.get(position).getKind().contains("APPDL")){
                        PublicFunction.getIstance().countAPPDLLIULAN(movementEntityList.get(position).getId()+"");
                        Log.e("app下载链接",movementEntityList.get(position).getContentVideo());
                        // Network status 1 downloads at once. Status 3 or 4 first shows a dialog,
                        // and the download runs from friendShare. Any other status shows a toast.
                        if (NetWorkUtil.getNetWorkStatus(getActivity()) == 1) {
                            new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(), movementEntityList.get(position).getContentVideo()
                                    , movementEntityList.get(position).getAppid(),getActivity()).downLoadAPP();
                        }else if (NetWorkUtil.getNetWorkStatus(getActivity()) == 3 || NetWorkUtil.getNetWorkStatus(getActivity()) == 4) {
                            DialogUtils.getIstance().showDialogNoWIfi(getActivity(), new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    // The list is read again at confirmation time, using the
                                    // position captured when the item was clicked.
                                    new DownLoadCommentAPPUtils(movementEntityList.get(position).getUsrname(), movementEntityList.get(position).getContentVideo()
                                            , movementEntityList.get(position).getAppid(),getActivity()).downLoadAPP();
                                }
                            });
                        } else {
                            Toast.makeText(getActivity(), "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        if (LoginUtils.isLogin) {
                            Intent intent = new Intent();
                            // The selected entity reaches PostDetailsActivity through the shared
                            // RuntimeVariableUtils instance, not through the intent.
                            RuntimeVariableUtils.getInstace().movementNewEntity = movementEntityList.get(position);
                            intent.setClass(getActivity(), PostDetailsActivity.class);
                            startActivity(intent);
                        } else {
                            // Logged-out users are sent to login instead of the post.
                            ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                        }
                    }
                }catch (Exception e){
                    Log.e("点击事件",e.toString());
                }
            }
        });
        // The adapter calls back onAddFriendClick when a post's add-friend control is tapped.
        communityAdapter.setOnAddFriendListener(this);
    }

    /**
     * Load-more starts a request only when the network is connected, no load is outstanding and
     * the user is logged in; otherwise the adapter's request is ignored. Swipe refresh is disabled
     * during the load, and handler enables it again in every case except 20189656.
     */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (NetWorkUtil.isNetworkConnected(getActivity()) && !isLoading && LoginUtils.isLogin) {
                isLoading = true;
                currentRefalshType = "UPReflash";
                mSwipeRefreshLayout.setEnabled(false);
                getServerData(currentPage, countRows);
            }
        }
    };


    /**
     * When logged in, the first load is posted to mSwipeRefreshLayout's queue, so it runs after
     * the view is attached; it shows the spinner and requests currentPage. When logged out, no
     * request is made.
     */
    @Override
    protected void onFragmentFirstLoad() {
        if (LoginUtils.isLogin){
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    getServerData(currentPage, countRows);
                }
            });
        }else{
            no_friend_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取好友动态
     */
    public void getServerData(final int page, int rows){
        // The form carries page, rows and the logged-in user's id, so LoginUtils.userLoginEntity
        // must be set before this is called.
        FormBody formBody = new FormBody.Builder()
                .add("page",page+"")
                .add("rows",rows+"")
                .add("userId", LoginUtils.userLoginEntity.getId())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.getfriendmovement, formBody, new RequestCallBack() {
            @Override
            public void success(String responseUrl) {
              try {
                  List<MovementNewEntity> tempMovementList = new ArrayList<>();
                  Log.e("好友圈",responseUrl);
                  if (responseUrl != null) {
                      JsonObject jsonObject = new JsonParser().parse(responseUrl).getAsJsonObject();
                      // A status of 400 sends code 20189656, which hides the list and shows
                      // no_friend_layout. A missing status throws and lands in the outer catch.
                      if (jsonObject.get("status").getAsString().equals("400")) {//查询失败
                          Message message = Message.obtain();
                          message.what = 20189656;
                          handler.sendMessage(message);
                          isLoading = false;
                      } else {
                          JsonArray movemengArray ;
                          try {
                              // A missing or non-array data field and an empty array are handled
                              // the same way: code 201777059 ends load-more and adds no items.
                              movemengArray = jsonObject.get("data").getAsJsonArray();
                              if (movemengArray.size() == 0) {
                                  tempMovementList.clear();
                                  Message message = Message.obtain();
                                  message.what = 201777059;
                                  message.obj = tempMovementList;
                                  handler.sendMessage(message);
                                  isLoading = false;
                                  return;
                              }
                          }catch (Exception e){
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
                          if (movemengArray.size() > 0) {
                              for (int i = 0; i < movemengArray.size(); i++) {
                                  MovementNewEntity movementData = gson.fromJson(movemengArray.get(i).getAsJsonObject(), MovementNewEntity.class);
                                  // Each entity is prepared with setItemType and setImgList before
                                  // the list is handed to handler.
                                  movementData.setItemType();
                                  movementData.setImgList();
                                  tempMovementList.add(movementData);
                              }
                              // The counter advances only after a whole page parses. For example,
                              // the first load asks for page 1, and a 10-row reply makes the next
                              // load-more ask for page 2.
                              currentPage++;
                          }
                          Message message = Message.obtain();
                          message.what = 20177704;
                          message.obj = tempMovementList;
                          handler.sendMessage(message);
                          isLoading = false;
                      }
                  }
              }catch (Exception e){
                  isLoading = false;
                  Message message = Message.obtain();
                  message.what = 20177703;
                  handler.sendMessage(message);
              }

            }
            @Override
            public void faile() {
                // A failed request clears isLoading and takes the same error path in handler.
                isLoading = false;
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
                Log.e("获取动态","失败..");
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it dispatches on the looper of the thread that
     * created the fragment. Every view change caused by a response happens here, not in the
     * request callback.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 20189656://查询失败
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    no_friend_layout.setVisibility(View.VISIBLE);
                    break;
                // Empty page: the spinner stops and loadMoreEnd(false) marks the end of the list
                // while keeping the end view shown. The existing items stay as they are.
                case 201777059://请求数据为0
                    no_friend_post.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    communityAdapter.loadMoreEnd(false);
                    break;
                // On error, load-more and the spinner are stopped. The list is swapped for
                // refresh_data_layout only when currentPage is still 1, meaning nothing has loaded
                // yet; its go_refresh button retries.
                case 20177703://请求出错
                    communityAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (currentPage==1){
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        refresh_data_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 20177704://请求成功 服务器返回有数据
                    no_friend_post.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    refresh_data_layout.setVisibility(View.GONE);
                    // DOWNReflash refills the same movementEntityList, then builds a fresh adapter
                    // around it and registers req and the click listeners on it again.
                    if (currentRefalshType.equals("DOWNReflash")){
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        movementEntityList.addAll((List) msg.obj);
                        communityAdapter = new CommunityMoreHolderQuickAdapter(getActivity(), movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req, community_container);
                        setCLick();
                    } else if (currentRefalshType.equals("UPReflash")){
                        movementEntityList.addAll((List) msg.obj);
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Pull-to-refresh: load-more is ended on the current adapter, then page 1 is requested in
     * DOWNReflash mode, so the arriving page replaces the list.
     */
    @Override
    public void onRefresh() {
        if (LoginUtils.isLogin){
            communityAdapter.loadMoreEnd(false);
            currentRefalshType = "DOWNReflash";
            currentPage =1;
            getServerData(currentPage, countRows);
        }else {
            // Logged out: a toast is shown and the spinner the swipe started is stopped.
            MyToast.showToast("登录后查看更多");
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * add_friend opens FindFriendActivity. go_refresh retries with the current page and whatever
     * mode was last set; after a first-load error that is page 1.
     */
    @OnClick({R.id.go_refresh,R.id.add_friend})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.add_friend:
                ActivityUtils.openActivity(getActivity(), FindFriendActivity.class);
                break;
            case R.id.go_refresh:
              // The retry needs a connection; otherwise a toast is shown and nothing is requested.
              if (NetWorkUtil.isNetworkConnected(getActivity())){
                  getServerData(currentPage, countRows);
              }else {
                  MyToast.showToast("请检查网络连接!");
              }
                break;
        }
    }

    /**
     * Checks run in order: the user is logged in, the poster is not the user, and the poster is
     * not already a friend. Only when all pass does AddFriendActivity open with the poster's
     * details.
     */
    @Override
    public void onAddFriendClick(int position, View view) {
        if (LoginUtils.isLogin){
            try {
                if (LoginUtils.userLoginEntity.getId().equals(movementEntityList.get(position).getUsrId())){
                    MyToast.showToast("不能添加自己为好友");
                }else{
                    boolean isFriend = false;
                    // A null or empty ScreenConfigSetting.friendEntityList counts as no friends.
                    // Otherwise the list is scanned until an id matches the poster's usrId.
                    if (ScreenConfigSetting.friendEntityList!=null&&ScreenConfigSetting.friendEntityList.size()>0){
                        for (int p=0;p<ScreenConfigSetting.friendEntityList.size();p++){
                            if (movementEntityList.get(position).getUsrId().equals(ScreenConfigSetting.friendEntityList.get(p).getId())){
                                isFriend = true;
                                break;
                            }
                        }
                    }
                    if (isFriend){
                        MyToast.showToast("已经是你的好友啦");
                    }else{
                        MovementNewEntity item = movementEntityList.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("head",item.getHeadimg());
                        // age and sex fall back to empty strings when null or empty, so those
                        // extras are always present.
                        if (item.getAge()!=null&&!item.getAge().equals("")){
                            intent.putExtra("age",item.getAge());
                        }else{
                            intent.putExtra("age","");
                        }
                        if (item.getSex()!=null&&!item.getSex().equals("")){
                            intent.putExtra("sex",item.getSex());
                        }else{
                            intent.putExtra("sex","");
                        }
                        intent.putExtra("username",item.getUsrname());
                        intent.putExtra("userid",item.getUsrId());
                        intent.setClass(getActivity(), AddFriendActivity.class);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            MyToast.showToast("登录后使用更多功能");
        }



    }

}
