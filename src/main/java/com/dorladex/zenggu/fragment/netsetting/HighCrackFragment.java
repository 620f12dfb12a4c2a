/*
 * Shows a grid of screen effects, lets the user pick one, and starts the chosen effect after
 * access checks and resource loading. onFragmentFirstLoad either reuses a process-wide list or
 * fetches one from the server, then posts a success code to the handler, which builds the adapter
 * and preselects an item. Selecting an item through setSelect records the effect's type, local
 * folder name and download URL. The button runs showCheck, and LoadSoure either reads a cached
 * frame list or downloads and scans the files; download and scan results also return through
 * handler messages. Confirming the notice dialog calls startCrack, which broadcasts a start action
 * and finishes the activities held in MyApplication.allActivity.
 */
package com.dorladex.zenggu.fragment.netsetting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ActionContentActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.adapter.ActionGridViewAdapter;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.CacheDataBaseAnimalEntity;
import com.dorladex.zenggu.entity.TeXiaoActionEntity;
import com.dorladex.zenggu.fragment.BaseFragment;
import com.dorladex.zenggu.interfaces.DownloadFileListenser;
import com.dorladex.zenggu.interfaces.NoticesListenser;
import com.dorladex.zenggu.interfaces.PermissionListener;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.ScannerListenser;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.DownLoadFileUtils;
import com.dorladex.zenggu.utils.FileUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.FormBody;

public class HighCrackFragment extends BaseFragment {
    @BindView(R.id.picture_select)
    MyGridView picture_select;
    @BindView(R.id.thrum_action)
    RelativeLayout thrum_action;
    @BindView(R.id.use_liucheng)
    LinearLayout use_liucheng;
    @BindView(R.id.select_this)
    Button select_this;
    @BindView(R.id.action_yulantu)
    ImageView action_yulantu;
    @BindView(R.id.animal_sound)
    LinearLayout animal_sound;
    @BindView(R.id.yinxiaotishi)
    TextView yinxiaotishi;
    @BindView(R.id.sound_off)
    SwitchButton sound_off;
    View mView;
    private ActionGridViewAdapter gridViewAdapter;
    private List<TeXiaoActionEntity> listPic;
    /**
     * Index of the selected grid item, read by showCheck and startCrack; it must be set before the
     * button is pressed.
     */
    private int postion;
    /**
     * Message code used only for the adapter refresh posted by setSelect.
     */
    private final int UPDATEUI=19088743;
    /**
     * Effect type key used to find and store cached frame lists; set by setSelect.
     */
    private String currentLoadType="";
    private int isShow;

    /**
     * Base folder under the app's external cache dir, ending in a slash; it stays empty if that
     * lookup throws in onCreateView.
     */
    private String headPath="";
    /**
     * Full folder of the last effect passed to LoadSoure; the handler scans it after a download
     * succeeds.
     */
    private String currentPath="";

    /**
     * Folder name for the selected effect, appended to headPath by LoadSoure.
     */
    private String currentItemPath="";
    /**
     * Download URL of the selected effect, taken from its entity in setSelect.
     */
    private String currentItemUrl="";
    /**
     * A Handler built with no Looper argument attaches to the constructing thread's looper. The
     * network, download and scan callbacks post here so the adapter, dialogs and toasts are
     * updated on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 20177703:
                    //请求失败
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;
                case 20177704:
                    //请求成功
                    DialogUtils.getIstance().closeLoadingDialog();
                    // A new adapter is built because listPic may now be the shared list from
                    // ScreenConfigSetting rather than the list given to the first adapter.
                    gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                    setOnitemClick();
                    //没有指定的效果id时选中已标记选中的一项，否则选中该id对应的一项
                    if (ScreenConfigSetting.homePageCurrentId.equals("")) {
                        for (int i = 0; i < listPic.size(); i++) {
                            if (listPic.get(i).getSelect()) {
                                postion = i;
                                setSelect(i);
                                break;
                            }
                        }
                    } else {
                        int index=-1;
                        for(int i=0;i<listPic.size();i++){
                            if(ScreenConfigSetting.homePageCurrentId.equals(listPic.get(i).getId())){
                                index=i;
                                break;
                            }
                        }
                        if(index!=-1){
                            postion=index;
                            setSelect(index);
                        }
                    }
                    break;
                // Posted when the server's data array is empty or parsing throws.
                case 201777059:
                    //获取数据为空或解析失败
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                // Posted after a download succeeds; it scans the effect folder, and the result
                // returns as a scan message through scannerListenser.
                case 2017895612:
                    MyToast.showToast("正在加载资源文件");
                    FileUtils.simpleScanningCache(new File (currentPath),scannerListenser);
                    break;
                case 2017895614:
                    // The file list sent by scannerSuccess.
                    ArrayList<String> list= (ArrayList<String>) msg.obj;
                    // Sorting by length and then by text keeps numbered names in numeric order, so
                    // "f9" comes before "f10".
                    Collections.sort(list,comparator);
                    //存储一个新的
                    CacheDataBaseAnimalEntity cacheDataBaseAnimalEntity=new CacheDataBaseAnimalEntity();
                    Gson gson=new Gson();
                    cacheDataBaseAnimalEntity.setTypeAnimal(currentLoadType);
                    cacheDataBaseAnimalEntity.setAnimalJsonObject(gson.toJson(list).toString());
                    ScreenConfigSetting.cacheDataBaseAnimalEntityList.add(cacheDataBaseAnimalEntity);
                    MyApplication.getDaoInstant().getCacheDataBaseAnimalEntityDao().insertOrReplace(cacheDataBaseAnimalEntity);
                    //更新缓存
                    List<CacheDataBaseAnimalEntity>  list2=PublicFunction.getIstance().queryCacheDataBaseAnimalEntity();
                    ScreenConfigSetting.cacheDataBaseAnimalEntityList=list2;
                    //存储全局
                    ScreenConfigSetting.cacheHighScreenEntityList=list;
                    MyToast.showToast("资源加载完成");
                    DialogUtils.getIstance().closeLoadingDialog();
                    break;
                case 2017895615:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("资源加载失败");
                    break;
            }
        }


    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, mView);
        isShow=SharedPrefenceUtils.getConfigSetting("isshow",0);
        ViewGroup.LayoutParams linearParams = thrum_action.getLayoutParams(); //取预览区域当前的布局参数
        // Integer arithmetic gives a 16:9 preview; a width of 1080 gives 9720 / 16 = 607.
        linearParams.height = ScreenConfigSetting.width* 9 / 16;// 高度设为屏幕宽度的16:9比例
        thrum_action.setLayoutParams(linearParams);
        // An empty list and adapter let the grid exist before the data arrives; the success
        // handler replaces both.
        listPic = new ArrayList<>();
        gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
        picture_select.setAdapter(gridViewAdapter);
        // getExternalCacheDir returns null when external storage is unavailable; the exception is
        // swallowed and headPath stays empty.
        try {
            headPath=getActivity().getExternalCacheDir().getAbsolutePath()+"/animal/";
        }catch (Exception e){

        }
        //默认不显示名称
        ScreenConfigSetting.isShowName=false;
        animal_sound.setVisibility(View.VISIBLE);
        yinxiaotishi.setVisibility(View.VISIBLE);
        // The switch starts from the global sound flag, and the listener below writes each change
        // back to it.
        if (ScreenConfigSetting.isOpenSound) {
            sound_off.setChecked(true);
        } else {
            sound_off.setChecked(false);
        }
        sound_off.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    //开启音效
                    ScreenConfigSetting.isOpenSound = true;
                } else {
                    //关闭音效
                    ScreenConfigSetting.isOpenSound = false;
                }
            }
        });
        return mView;
    }

    /**
     * Uses the folder and URL saved by the most recent setSelect.
     */
    public void showDialog(){
        //开始加载
        LoadSoure(currentItemPath,currentItemUrl);

    }

    /**
     * Decides from the selected item's getSuo value whether to start loading. "0" loads at once;
     * "1" needs a login and then either VIP status or the item's id in MYPAYEFFECT, else it opens
     * payment; "2" and "3" need stored preference flags, else they show the rating dialog or the
     * host activity's share action. Any other value does nothing.
     */
    public void showCheck(int index) {
        if (listPic.get(postion).getSuo().equals("0")) {
            //免费则不用登陆也能观看
            showDialog();
        } else if (listPic.get(postion).getSuo().equals("1")) {
            //需要付费才能应用
            if (LoginUtils.isLogin) {
                // Checks for null first, so a user without a VIP value counts as a regular user.
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                    //vip用户不用付费了看
                    showDialog();
                } else {
                    //普通用户
                    if (ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(postion).getId())) {
                        showDialog();
                    } else {
                        //跳转支付界面
                        ActivityUtils.openPayActivity(getActivity(), listPic.get(postion).getId(), listPic.get(postion).getMoney());
                    }
                }
            } else {
                // Without a login only the login screen opens; the effect does not load.
                ActivityUtils.openActivity(getActivity(), LoginActivity.class);
            }

        } else if (listPic.get(postion).getSuo().equals("2")) {
            //需要五星好评才能观看
            if (SharedPrefenceUtils.getValue("score", false)) {
                //已经五星好评了
                showDialog();
            } else {
                //弹出五星好评
                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
            }

        } else if (listPic.get(postion).getSuo().equals("3")) {
            //需要分享朋友圈才能看
            if (SharedPrefenceUtils.getValue("isShared", false)) {
                //弹出分享分享过了
                showDialog();
            } else {
                //弹出分享
                ((ActionContentActivity) getActivity()).sharedApp();
            }
        }
    }

    //设置支持功能
    public void setOnitemClick() {
        // Each tap stores the position in postion before calling setSelect, which the flag loop
        // depends on.
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //设置选择
                postion = position;
                setSelect(postion);
            }
        });
    }

    /**
     * Shows the use button, hides use_liucheng, flags only the item at postion as selected, and
     * stores the chosen effect's type, folder and URL for LoadSoure. Callers set postion to pos
     * first.
     */
    public void setSelect(int pos) {
        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);
        //遍历
        for (int i = 0; i < listPic.size(); i++) {
            if (postion == i) {
                listPic.get(i).setSelect(true);
            } else {
                listPic.get(i).setSelect(false);
            }
        }
        // The refresh goes through the handler as the UPDATEUI message and runs after setSelect
        // returns.
        Message msg = Message.obtain();
        msg.what = UPDATEUI;
        handler.sendMessage(msg);
        //设置现在选择的是哪个序号，那么就加载那个个数据
        switch (listPic.get(pos).getName()) {
            case "QIANGJI":
                ScreenConfigSetting.currentHighScreenType="QIANGJI";
                currentLoadType="QIANGJI";
                currentItemPath="QIANGJI";
                currentItemUrl=listPic.get(pos).getUrl();
                break;
            case "QIYOU":
                ScreenConfigSetting.currentHighScreenType="QIYOU";
                currentLoadType="QIYOU";
                currentItemPath="QIYOU";
                currentItemUrl=listPic.get(pos).getUrl();
                break;
            case "KANPING":
                ScreenConfigSetting.currentHighScreenType="KANPING";
                currentLoadType="KANPING";
                currentItemPath="KANPING";
                currentItemUrl=listPic.get(pos).getUrl();
                break;
        }
        //更改图片界面
        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(pos).getMidImage(), action_yulantu);
    }

    /**
     * Builds the effect folder as headPath plus fileType, for example headPath + "QIANGJI". Ready
     * resources open the notice dialog; otherwise the user is asked to download them.
     */
    public void LoadSoure(String fileType,String url) {
        final String  upZip=headPath+fileType;
        currentPath=upZip;
        //直接判断是否存在即可
        if (FileUtils.isExists(upZip) && PublicFunction.getIstance().hasCachedList(ScreenConfigSetting.cacheDataBaseAnimalEntityList, currentLoadType)) {
            //有资源直接加载就可以
            for(int i=0;i<ScreenConfigSetting.cacheDataBaseAnimalEntityList.size();i++){
                if(ScreenConfigSetting.cacheDataBaseAnimalEntityList.get(i).getTypeAnimal().equals(currentLoadType)){
                    Gson  gson=new Gson();
                    ArrayList<String>  list= gson.fromJson(ScreenConfigSetting.cacheDataBaseAnimalEntityList.get(i).getAnimalJsonObject(),
                            new TypeToken<ArrayList<String>>(){}.getType());
                    //判断否是已经缓存了如果缓存了就直接弹出弹窗
                    ScreenConfigSetting.cacheHighScreenEntityList=list;
                    break;
                }
            }
            Log.e("当前缓存",ScreenConfigSetting.cacheHighScreenEntityList.size()+"sss");
            // Confirming this dialog calls startCrack through noticesListenser.
            SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(),noticesListenser);
        } else {
            //不存在 下载
            SpDialogUtils.getIstance().showDialogDelete(getActivity(), "当前效果资源文件不存在，下载后才可使用，是否下载？", new sharedListenser() {
                @Override
                public void friendShare() {
                    FileUtils.creatCacheFolder(upZip);
                    //开始下载
                    DialogUtils.getIstance().showLoadingDialog(getActivity());
                    MyToast.showToast("正在下载资源文件");
                    // The outcome arrives through downloadFileListenser, which posts the success
                    // or failure code to the handler.
                    new DownLoadFileUtils(fileType,url,upZip, getActivity(),downloadFileListenser).downLoadAPP();
                }
            });
        }
    }


    /**
     * A non-empty shared list is reused without a request, and the same success message is posted
     * so the UI follows the path used after a network load.
     */
    @Override
    protected void onFragmentFirstLoad() {
        //有缓存的列表就直接使用，否则请求服务器
        if(ScreenConfigSetting.currentHighCrackList!=null&&ScreenConfigSetting.currentHighCrackList.size()>0){
            listPic=ScreenConfigSetting.currentHighCrackList;
            //如果请求过响应成功就直接加载新数据
            Message message = Message.obtain();
            message.what = 20177704;
            handler.sendMessage(message);
        }else{
            getServerData();
        }
    }


    @OnClick(R.id.select_this)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_this:
                // The passed value is unused by showCheck's checks, which read postion.
                showCheck(postion);
                break;
        }
    }

    //获取-------------------------------------------------------------------
    public void getServerData() {
        DialogUtils.getIstance().showLoadingDialog(getActivity());
        // Form fields sent with the effect list request to Constant.effect.
        FormBody requestBody = new FormBody.Builder()
                .add("type", "HIGHSCREEN")
                .add("version", "3")
                .build();
        //创建Request
        NetWorkUtil.defalutHttpsRequest(Constant.effect, requestBody, new RequestCallBack() {
            @Override
            public void success(String resspose) {
                if (resspose != null) {
                    try {
                        // Expects a JSON object whose data member is an array; a different shape
                        // throws and is caught below as a load failure.
                        JsonArray data = new JsonParser().parse(resspose).getAsJsonObject().get("data").getAsJsonArray();
                        if (data.size() > 0) {
                            Gson gson = new Gson();
                            for (int i = 0; i < data.size(); i++) {
                                TeXiaoActionEntity teXiaoActionEntity = gson.fromJson(data.get(i).getAsJsonObject(), TeXiaoActionEntity.class);
                                // Items are appended to listPic, and the shared list then points
                                // to this same list object.
                                listPic.add(teXiaoActionEntity);
                            }
                            ScreenConfigSetting.currentHighCrackList = listPic;
                            //如果请求过响应成功就直接加载新数据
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
                // Network failure posts the code the handler treats as a request error.
                Message message = Message.obtain();
                message.what = 20177703;
                handler.sendMessage(message);
            }
        });
    }

    //发送广播
    public void sendBoradCast(String s) {
        // Sends an implicit broadcast whose action is the given string.
        Intent intent = new Intent(s);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Both buttons close the notice dialog; only confirm goes on to start the effect.
     */
    NoticesListenser noticesListenser=new NoticesListenser() {
        @Override
        public void confirm(int pos) {
            SpDialogUtils.getIstance().closeNoticeDialog();
            //开始执行任务
            startCrack();
        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();
        }
    };

    /**
     * If overlay permission is missing, shows a permission dialog and does not start. Otherwise it
     * broadcasts the start action, uploads the effect id and permission state with errors ignored,
     * finishes the host activity and every activity in MyApplication.allActivity, then clears that
     * list.
     */
    public  void startCrack(){
        //检测悬浮窗权限
        try {
            // SettingsCompat.canDrawOverlays checks whether this app may draw over other apps; any
            // exception in this block ends in the toast below.
            if (!ezy.assist.compat.SettingsCompat.canDrawOverlays(getActivity())) {
                SpDialogUtils.getIstance().showDialogPermiss(getActivity(), new PermissionListener() {
                    @Override
                    public void confirmGo() {
                        SpDialogUtils.getIstance().closePermissDialog();
                        //显示图片说明
                        SpDialogUtils.getIstance().showPermissionImgDialog(getActivity());
                    }

                    @Override
                    public void cancel() {
                        SpDialogUtils.getIstance().closePermissDialog();
                    }
                });
            } else {
                //发送广播
                sendBoradCast(ControlConstant.START_HIGH_SUIPING);
                DialogUtils.getIstance().closeLoadingDialog();
                //上传当前效果id
                try {
                    String versionCode = PublicFunction.getVersionName(getActivity());
                    PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(),versionCode);
                    //上传打开权限的url
                    PublicFunction.getIstance().uploadPermissionOpen(getActivity(),ConfigSetting.imei);
                } catch (Exception e) {
                }
                getActivity().finish();
                for (Activity activity : MyApplication.allActivity) {
                    activity.finish();
                }
                MyApplication.allActivity.clear();
            }
        } catch (Exception e) {
            MyToast.showToast("悬浮窗权限检测失败！请手动到设置查看权限是否授予");
        }
    }


    //先按长度再按字典序排序
    Comparator comparator=new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            if (lhs == null || rhs == null) {
                return -1;
            }
            if (lhs.length() > rhs.length()) {
                return 1;
            } else if (lhs.length() < rhs.length()) {
                return -1;
            } else {
                if (lhs.compareTo(rhs) > 0) {
                    return 1;
                } else if (lhs.compareTo(rhs) < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    };

    /**
     * Maps download success and failure to handler codes: success starts the folder scan, and
     * failure closes the loading dialog with a toast.
     */
    DownloadFileListenser downloadFileListenser=new DownloadFileListenser() {
        @Override
        public void downLoadSuccess() {
            Message message = Message.obtain();
            message.what =2017895612;
            handler.sendMessage(message);
        }

        @Override
        public void downLoadFailed() {
            Message message = Message.obtain();
            message.what =2017895615;
            handler.sendMessage(message);
        }
    };

    /**
     * A successful scan posts its file list as msg.obj for caching; a failed scan posts the same
     * code as a failed download.
     */
    ScannerListenser scannerListenser=new ScannerListenser() {
        @Override
        public void scannerSuccess(ArrayList<String> list) {
            Message message = Message.obtain();
            message.what =2017895614;
            message.obj=list;
            handler.sendMessage(message);
        }

        @Override
        public void scannerFailed() {
            Message message = Message.obtain();
            message.what =2017895615;
            handler.sendMessage(message);
        }
    };
}
