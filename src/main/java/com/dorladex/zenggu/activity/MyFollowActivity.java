/*
 * Shows a paged list of MovementEntity items for the logged-in user, with pull-to-refresh at the
 * top and load-more at the bottom. onCreate builds the RecyclerView and adapter, then starts the
 * first fetch. onRefresh and the load-more listener set currentRefalshType, currentPage and the
 * shared isLoading flag before calling getServerData. getServerData turns the reply into one of
 * three message codes, and handler acts on them on the main thread: it replaces the list, appends
 * to it, or only stops the spinners. Item taps are routed by kind.
 */
package com.dorladex.zenggu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.communitymodule.adapter.CommunityFirstAdapter;
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.DownLoadCommentAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class MyFollowActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.back)
    RelativeLayout bakc;

    @BindView(R.id.community_container)
    RecyclerView community_container;

    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private List<MovementEntity> movementEntityList;

    CommunityFirstAdapter communityAdapter;

    /**
     * DOWNReflash makes the next successful result replace the list, and UPReflash makes it
     * append; the initial value lets the first load from onCreate replace the empty list.
     */
    private String currentRefalshType="DOWNReflash";
    /**
     * One-based page sent to the server. It advances by one only after a non-empty page is parsed
     * and is reset to 1 on pull-to-refresh, so page 1 with 10 items leaves it at 2.
     */
    private int currentPage=1;
    private int countRows=10;
    /**
     * Set by onRefresh and the load-more listener before a request, and cleared by every outcome
     * of getServerData that sends a message; both entry points return early while it is true.
     */
    private  Boolean isLoading=false;

    /**
     * Reused buffer filled by each parse. The data message carries a copy of it, while the
     * end-of-list message carries the cleared buffer itself.
     */
    List<MovementEntity> tempMovementList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        ButterKnife.bind(this);

        linearLayoutManager=new LinearLayoutManager(this);
        movementEntityList=new ArrayList<>();

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        communityAdapter=new CommunityFirstAdapter(MyFollowActivity.this, R.layout.community_item_layout,movementEntityList);
        community_container.setLayoutManager(linearLayoutManager);
        community_container.setAdapter(communityAdapter);

        // Registers req as this adapter's load-more callback; this has to be repeated whenever a
        // new adapter is set, as the handler does on refresh.
        communityAdapter.setOnLoadMoreListener(req,community_container);

        // Queued on the view so it runs after onCreate returns, showing the spinner while page 1
        // loads in DOWNReflash mode.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getServerData(currentPage,countRows);

            }
        });

        // Attaches item clicks to the adapter just created; the handler calls this again after it
        // swaps in a new adapter.
        setCLick();
    }


    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;



        }
    }


    /**
     * 服务器拉取数据，上拉刷新，下拉刷新
     * */
    public void getServerData(int page,int row){
        // userId reads LoginUtils.userLoginEntity directly, so that entity has to be set before
        // any fetch.
        FormBody threeFormBody = new FormBody.Builder()
                .add("page",""+page)
                .add("rows", ""+row)
                .add("userId", ""+LoginUtils.userLoginEntity.getId())
                .add("type", "dianzan")
                .build();
        // The callback never touches views itself; it reports through handler, which was created
        // with the activity on the main thread and runs handleMessage there.
        NetWorkUtil.defalutHttpsRequest(Constant.getMovement, threeFormBody, new RequestCallBack() {
            @Override
            public void success(String data) {
                // A null reply sends no message, so the spinners stay as they are and isLoading is
                // not cleared.
                if(data==null){

                }else {
                    try {
                        JsonObject alldata= new JsonParser().parse(data).getAsJsonObject();

                        JsonArray dataArrays=null;
                        try{
                            // A missing or non-array data field falls into the catch below and is
                            // treated like an empty array: code 201777059 tells the handler there
                            // is nothing more to load.
                            dataArrays=alldata.get("data").getAsJsonArray();
                            if(dataArrays.size()==0){
                                tempMovementList.clear();
                                Message msg =Message.obtain();
                                msg.what =201777059;
                                msg.obj=tempMovementList;
                                handler.sendMessage(msg);
                                isLoading=false;
                                return;
                            }
                        }catch (Exception e){
                            tempMovementList.clear();
                            Message msg =Message.obtain();
                            msg.what =201777059;
                            msg.obj=tempMovementList;
                            handler.sendMessage(msg);
                            isLoading=false;
                            return;
                        }


                        Gson gson=new Gson();
                        // Each element becomes a MovementEntity through Gson, and its three
                        // setters are called before it is buffered; currentPage grows once per
                        // non-empty page, not once per item.
                        tempMovementList.clear();
                        if(dataArrays.size()>0){
                            for (int i=0;i<dataArrays.size();i++){
                                MovementEntity  movementEntity=gson.fromJson(dataArrays.get(i).getAsJsonObject(),MovementEntity.class);
                                movementEntity.setCommentEntityList();
                                movementEntity.setImgList();
                                movementEntity.setDianZanEntityList();
                                tempMovementList.add(movementEntity);
                            }
                            currentPage++;
                        }
                        Message msg =Message.obtain();
                        msg.what =20177704;
                        // A copy is sent so that the next parse, which clears tempMovementList,
                        // cannot change the list the handler is about to add.
                        msg.obj=new ArrayList<>(tempMovementList);
                        handler.sendMessage(msg);
                        isLoading=false;


                    }catch (Exception e){
                        // Any parse or conversion error ends the request with code 20177703, which
                        // only stops the spinners and resets the load-more footer.
                        isLoading=false;
                        Message msg =Message.obtain();
                        msg.what =20177703;
                        handler.sendMessage(msg);
                    }


                }
            }

            @Override
            public void faile() {
                // A network failure takes the same 20177703 path as a parse error.
                isLoading=false;
                Message msg =Message.obtain();
                msg.what =20177703;
                handler.sendMessage(msg);
                Log.e("获取动态","失败..");
            }
        });
    }

    /**
     *
     * 上拉加载更多
     * */
    BaseQuickAdapter.RequestLoadMoreListener req = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!NetWorkUtil.isNetworkConnected(MyFollowActivity.this))
                return;
            if(isLoading){
                return;
            }
            isLoading=true;
            currentRefalshType="UPReflash";
            mSwipeRefreshLayout.setEnabled(false);
            getServerData(currentPage,countRows);

        }

    };



    /**
     * Maps the three codes from getServerData onto the list and spinners; every code re-enables
     * the swipe layout and stops its spinner.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 201777059:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);  //下拉结束刷新，关闭等待视图
                    communityAdapter.loadMoreEnd(false);
                    break;
                case 20177703:
                    communityAdapter.loadMoreComplete();
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);

                    break;
                case 20177704:
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);  //下拉结束刷新，关闭等待视图
                    if(currentRefalshType.equals("DOWNReflash")){
                        // Refresh result: the old views, the list contents and the adapter are all
                        // replaced, so the load-more listener and item clicks are attached again
                        // to the new adapter.
                        community_container.removeAllViewsInLayout();
                        movementEntityList.clear();
                        movementEntityList.addAll((List<MovementEntity>)msg.obj);
                        communityAdapter=new CommunityFirstAdapter(MyFollowActivity.this, R.layout.community_item_layout,movementEntityList);
                        community_container.setLayoutManager(linearLayoutManager);
                        community_container.setAdapter(communityAdapter);
                        communityAdapter.setOnLoadMoreListener(req,community_container);
                        setCLick();
                    }else if(currentRefalshType.equals("UPReflash")){
                        // Load-more result: items are appended to the same list the adapter holds,
                        // and the footer is reset for the next load.
                        movementEntityList.addAll((List<MovementEntity>)msg.obj);
                        communityAdapter.notifyDataSetChanged();
                        communityAdapter.loadMoreComplete();
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 点击事件
     * */
    public void setCLick(){
        // Any exception in the routing below, such as a null kind, is caught and logged rather
        // than thrown.
        communityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {

                    /***
                     * 判斷是否是廣告
                     * */

                    if(movementEntityList.get(position).getKind().contains("AD")){

                        Intent intent=new Intent();
                        Bundle bundle1=new Bundle();
                        bundle1.putSerializable("MovementEntity",movementEntityList.get(position));
                        intent.putExtras(bundle1);
                        intent.setClass(MyFollowActivity.this,AdActivity.class);
                        startActivity(intent);
                    }else if(movementEntityList.get(position).getKind().contains("APPDL")){
                        // Reports the item's id, then picks by network status. Status 1 downloads
                        // at once, 3 or 4 first shows a dialog whose callback starts the same
                        // download, and anything else only shows a toast.
                        PublicFunction.getIstance().countAPPDLLIULAN(""+movementEntityList.get(position).getId());

                        if (NetWorkUtil.getNetWorkStatus(MyFollowActivity.this) == 1) {
                            new DownLoadCommentAPPUtils("下载", movementEntityList.get(position).getContentVideo(),movementEntityList.get(position).getAppid(), MyFollowActivity.this).downLoadAPP();
                        } else if (NetWorkUtil.getNetWorkStatus(MyFollowActivity.this) == 3 || NetWorkUtil.getNetWorkStatus(MyFollowActivity.this) == 4) {
                            DialogUtils.getIstance().showDialogNoWIfi(MyFollowActivity.this, new sharedListenser() {
                                @Override
                                public void friendShare() {
                                    new DownLoadCommentAPPUtils("下载", movementEntityList.get(position).getContentVideo(),movementEntityList.get(position).getAppid(), MyFollowActivity.this).downLoadAPP();
                                }
                            });
                        } else {
                            Toast.makeText(MyFollowActivity.this, "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        // Other kinds open the detail screen only when logged in; the entity
                        // travels through the static ConfigSetting.currentEntity, not the intent.
                        if(LoginUtils.isLogin){
                            Intent intent=new Intent();
                            ConfigSetting.currentEntity=movementEntityList.get(position);
                            intent.putExtra("CF","ComFirst");
                            intent.setClass(MyFollowActivity.this,DynamicDetailsActivity.class);
                            startActivity(intent);
                        }else {
                            ActivityUtils.openActivity(MyFollowActivity.this,LoginActivity.class);
                        }

                    }
                }catch (Exception e){
                    Log.e("点击事件",e.toString());
                }
            }
        });
    }


    /**
     * 容器下拉刷新代码
     * */
    @Override
    public void onRefresh() {
        // A pull while a request is running just cancels the spinner. Otherwise the load-more
        // footer is ended, the mode is set to DOWNReflash and paging restarts at page 1.
        if(isLoading){
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        isLoading=true;
        communityAdapter.loadMoreEnd(false);
        currentRefalshType="DOWNReflash";
        currentPage=1;

        getServerData(currentPage,countRows);
    }


    /**统计*/
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below for Umeng analytics session tracking.
        MobclickAgent.onResume(this);
    }
    /**统计*/
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
