/*
 * Shows a grid of animal effects fetched from a server, lets the user pick one, checks whether it
 * is free, paid, rating-gated or share-gated, and makes sure its resource files are downloaded and
 * indexed before the effect is started by broadcast. Network, download and folder-scan callbacks
 * never touch views themselves; they post numbered messages to handler, which updates the loading
 * dialog, the grid and the caches. Selection state lives in postion and in the currentLoadType,
 * currentItemPath and currentItemUrl fields set by setSelect, which LoadSoure and startCrack read
 * later. Lists and caches are shared with other code through static ScreenConfigSetting fields.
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
import com.google.gson.JsonObject;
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

public class AnimalFragment extends BaseFragment{
    /**
     * Message code for refreshing the grid adapter after the selection flags change.
     */
    private final int UPDATEUI=19088743;
    /**
     * Type key of the selected animal; LoadSoure matches it against cached entries, and a newly
     * scanned list is stored under it.
     */
    private String currentLoadType="";
    /**
     * Root folder for all animal resources under the external cache dir; it stays empty if that
     * lookup throws.
     */
    private String headPath="";
    /**
     * Folder of the last LoadSoure call; it is scanned once a download completes.
     */
    private String currentPath="";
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
    private ActionGridViewAdapter gridViewAdapter;
    View mView;
    private int isShow;
    /**
     * Items shown in the grid; after a fetch the same list object is also stored in
     * ScreenConfigSetting.currentAnimalList.
     */
    private List<TeXiaoActionEntity> listPic;
    /**
     * Index of the chosen item; showCheck, the flag loop in setSelect and startCrack all read it.
     */
    private int postion;
    private String currentItemPath="";
    private String currentItemUrl="";
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                //通知图片数据适配器更新
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                //数据加载完成
                case 20177704:
                    DialogUtils.getIstance().closeLoadingDialog();
                    // A new adapter is built because listPic may now be a different list object
                    // than the one the onCreateView adapter holds.
                    gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                    setOnitemClick();
                    // A non-empty homePageCurrentId wins: the item with that id is selected, and
                    // nothing is selected if no id matches. Otherwise the first item whose select
                    // flag is already true is restored.
                    if(!ScreenConfigSetting.homePageCurrentId.equals("")){
                        int resultpostion=-1;
                        for(int i=0;i<listPic.size();i++){
                            if(ScreenConfigSetting.homePageCurrentId.equals(listPic.get(i).getId())){
                                resultpostion=i;
                                break;
                            }
                        }
                        if(resultpostion!=-1){
                            postion=resultpostion;
                            setSelect(resultpostion);
                        }
                    }else{
                        for(int j=0;j<listPic.size();j++){
                            if(listPic.get(j).getSelect()){
                                postion=j;
                                setSelect(j);
                                break;
                            }
                        }
                    }


                    break;
                case 20177703://加载失败
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;
                case 201777059:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;
                //下载完成，扫描资源文件
                case 2017895612:
                    MyToast.showToast("正在加载资源文件");
                    // Scans the folder of the last LoadSoure call; the scanner reports back
                    // through scannerListenser.
                    FileUtils.simpleScanningCache(new File(currentPath),scannerListenser);
                    break;
                //扫描完成，缓存资源列表
                case 2017895614:
                    ArrayList<String> obj = (ArrayList<String>) msg.obj;
                    // Sorting with comparator puts shorter names first, so numbered file names
                    // keep numeric order.
                    Collections.sort(obj,comparator);

                    CacheDataBaseAnimalEntity cacheDataBaseAnimalEntity=new CacheDataBaseAnimalEntity();
                    Gson gson=new Gson();
                    cacheDataBaseAnimalEntity.setTypeAnimal(currentLoadType);
                    cacheDataBaseAnimalEntity.setAnimalJsonObject(gson.toJson(obj).toString());
                    ScreenConfigSetting.cacheDataBaseAnimalEntityList.add(cacheDataBaseAnimalEntity);
                    // The entry is written with insertOrReplace and the static list is then
                    // reloaded from the database, so memory matches the stored rows;
                    // cacheAnimalEntityList becomes the sorted file list.
                    MyApplication.getDaoInstant().getCacheDataBaseAnimalEntityDao().insertOrReplace(cacheDataBaseAnimalEntity);
                    ScreenConfigSetting.cacheDataBaseAnimalEntityList=PublicFunction.getIstance().queryCacheDataBaseAnimalEntity();
                    ScreenConfigSetting.cacheAnimalEntityList=obj;

                    MyToast.showToast("资源加载成功");
                    DialogUtils.getIstance().closeLoadingDialog();
                    break;
                case 2017895613:
                case 2017895615:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("资源加载失败");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Turns scan results into handler messages; the success message carries the file list as obj.
     */
    ScannerListenser scannerListenser=new ScannerListenser() {
        @Override
        public void scannerSuccess(ArrayList<String> cacheAnimalEntityList) {
            Message message=Message.obtain();
            message.what=2017895614;
            message.obj=cacheAnimalEntityList;
            handler.sendMessage(message);
        }

        @Override
        public void scannerFailed() {
            Message message=Message.obtain();
            message.what=2017895615;
            handler.sendMessage(message);
        }
    };
    /**
     * Download callbacks only post messages; scanning starts from the handler once the download
     * succeeds.
     */
    DownloadFileListenser downloadFileListenser=new DownloadFileListenser() {
        @Override
        public void downLoadSuccess() {
            Message message=Message.obtain();
            message.what=2017895612;
            handler.sendMessage(message);
        }

        @Override
        public void downLoadFailed() {
            Message message=Message.obtain();
            message.what=2017895613;
            handler.sendMessage(message);
        }
    };
    /**
     * Orders by length first, then lexicographically. Example: "9.png" (5 chars) sorts before
     * "10.png" (6 chars), while "10.png" and "11.png" have equal length and fall back to
     * compareTo. A null operand yields -1.
     */
    Comparator comparator = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            if (o1 == null || o2 == null)
                return -1;
            if (o1.length() > o2.length()) {
                return 1;
            } else if (o1.length() < o2.length()) {
                return -1;
            } else {
                if (o1.compareTo(o2) > 0)
                    return 1;
                else if (o1.compareTo(o2) < 0)
                    return -1;
                else
                    return 0;
            }
        }
    };
    /**
     * Callback of the config dialog shown by LoadSoure: confirming closes the dialog and starts
     * the effect, while cancelling only closes it.
     */
    NoticesListenser noticesListenser=new NoticesListenser() {
        @Override
        public void confirm(int postionn) {
            SpDialogUtils.getIstance().closeNoticeDialog();
            startCrack();
        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_screen,container,false);
        ButterKnife.bind(this,mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow",0);
        ViewGroup.LayoutParams layoutParams = thrum_action.getLayoutParams();
        // Keeps the preview area at 16:9 of the screen width; a width of 1080 gives 1080*9/16 =
        // 607 with integer division.
        layoutParams.height=(ScreenConfigSetting.width * 9) / 16;
        thrum_action.setLayoutParams(layoutParams);
        listPic=new ArrayList<>();
        // An adapter over the empty list is attached at once so the grid has an adapter before any
        // data arrives.
        gridViewAdapter=new ActionGridViewAdapter(listPic,getActivity());
        picture_select.setAdapter(gridViewAdapter);
        try {
            // getExternalCacheDir can return null; the exception is then caught and headPath stays
            // empty.
            headPath=getActivity().getExternalCacheDir().getAbsolutePath()+"/animal/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScreenConfigSetting.isShowName=false;
        animal_sound.setVisibility(View.VISIBLE);
        yinxiaotishi.setVisibility(View.VISIBLE);
        // The switch starts from the shared isOpenSound flag and the listener writes each change
        // back, so the setting outlives this view.
        if(ScreenConfigSetting.isOpenSound){
            sound_off.setChecked(true);
        }else{
            sound_off.setChecked(false);
        }
        sound_off.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    ScreenConfigSetting.isOpenSound=true;
                }else{
                    ScreenConfigSetting.isOpenSound=false;
                }
            }
        });
        return mView;
    }
    /**
     * Uses the folder name and url stored by the last setSelect.
     */
    public void showDialog(){
        LoadSoure(currentItemPath,currentItemUrl);
    }
    /**
     * Chooses a gate from the suo value of the item at postion. "0" opens directly. "1" needs a
     * login, then either vip "1" or the item id in MYPAYEFFECT; otherwise the pay screen opens.
     * "2" needs the stored score flag, otherwise showscoreMarketDialog runs. "3" needs the stored
     * isShared flag, otherwise it calls sharedApp on the host, which must be an
     * ActionContentActivity. Any other value does nothing.
     */
    public void showCheck(int postionn){
        if(listPic.get(postion).getSuo().equals("0")){
            showDialog();
        }else if(listPic.get(postion).getSuo().equals("1")){
            if(LoginUtils.isLogin){
                if(LoginUtils.userLoginEntity.getVip()!=null){
                    if(LoginUtils.userLoginEntity.getVip().equals("1")){
                        showDialog();
                    }else{
                        if(ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(postion).getId())){
                            showDialog();
                        }else{
                            ActivityUtils.openPayActivity(getActivity(),listPic.get(postion).getId(),listPic.get(postion).getMoney());
                        }
                    }
                }else{
                    if(ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(postion).getId())){
                        showDialog();
                    }else{
                        ActivityUtils.openPayActivity(getActivity(),listPic.get(postion).getId(),listPic.get(postion).getMoney());
                    }
                }
            }else{
                ActivityUtils.openActivity(getActivity(), LoginActivity.class);
            }
        }else if(listPic.get(postion).getSuo().equals("2")){
            boolean scoreMarket= SharedPrefenceUtils.getValue("score",false);
            if(scoreMarket){
                showDialog();
            }else{
                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
            }
        }else if(listPic.get(postion).getSuo().equals("3")){
            boolean scoreMarket= SharedPrefenceUtils.getValue("isShared",false);
            if(scoreMarket){
                showDialog();
            }else{
                ((ActionContentActivity)getActivity()).sharedApp();
            }
        }
    }
    /**
     * A tapped cell is recorded in postion before setSelect runs, because setSelect relies on that
     * field.
     */
    public void setOnitemClick(){
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                postion=i;
                setSelect(i);
            }
        });
    }
    /**
     * postion must already equal postionn: the flag loop reads the field, while the name switch
     * and preview read the argument. It marks only that item as selected, refreshes the grid
     * through the handler, maps the item name to a type key and a local folder name, and loads the
     * preview image. An unknown name leaves the previous type, path and url unchanged.
     */
    public void setSelect(int postionn){
        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);
        for(int index=0;index<listPic.size();index++){
            if(postion==index){
                listPic.get(index).setSelect(true);
            }else{
                listPic.get(index).setSelect(false);
            }
        }
        Message message=Message.obtain();
        message.what=UPDATEUI;
        handler.sendMessage(message);
        switch (listPic.get(postionn).getName()){
            case "CAT":
                ScreenConfigSetting.currentAnimalType= "CAT";
                currentLoadType="CAT";
                currentItemPath="cat";
                currentItemUrl=listPic.get(postionn).getUrl();
                break;
            case "GECKO"://壁虎
                ScreenConfigSetting.currentAnimalType= "GECKO";
                currentLoadType="GECKO";
                currentItemPath="bihu";
                currentItemUrl=listPic.get(postionn).getUrl();
                break;
            case "BUTTERFLY"://蝴蝶
                ScreenConfigSetting.currentAnimalType= "BUTTERFLY";
                currentLoadType="BUTTERFLY";
                currentItemPath="hudie";
                currentItemUrl=listPic.get(postionn).getUrl();
                break;
            case "KONGLONG"://恐龙
                ScreenConfigSetting.currentAnimalType= "KONGLONG";
                currentLoadType="KONGLONG";
                currentItemPath="konglong";
                currentItemUrl=listPic.get(postionn).getUrl();
                break;
            case "QINGWA":
                ScreenConfigSetting.currentAnimalType= "QINGWA";
                currentLoadType="QINGWA";
                currentItemPath="qingwa";
                currentItemUrl=listPic.get(postionn).getUrl();
                break;
            case "XIYI":
                ScreenConfigSetting.currentAnimalType= "XIYI";
                currentLoadType="XIYI";
                currentItemPath="xiyi";
                currentItemUrl=listPic.get(postionn).getUrl();
                break;
            case "TUZI"://兔子
                ScreenConfigSetting.currentAnimalType= "TUZI";
                currentLoadType="TUZI";
                currentItemPath="tuzi";
                currentItemUrl=listPic.get(postionn).getUrl();
                break;
            case "DOG"://狗
                ScreenConfigSetting.currentAnimalType= "DOG";
                currentLoadType="DOG";
                currentItemPath="dog";
                currentItemUrl=listPic.get(postionn).getUrl();
                break;
            case "DOGGIE"://小狗
                ScreenConfigSetting.currentAnimalType= "DOGGIE";
                currentLoadType="DOGGIE";
                currentItemPath="doggie";
                currentItemUrl=listPic.get(postionn).getUrl();
                break;
            default:
                break;
        }
        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(postionn).getMidImage(),action_yulantu);

    }
    /**
     * If the folder and a cached file list for currentLoadType exist, that list becomes the active
     * list and the config dialog opens. Otherwise it leads to a download prompt.
     */
    public void LoadSoure(String path, final String url){
        // Resources live at headPath plus the folder name; with headPath ending in /animal/ and
        // path "cat", this gives .../animal/cat.
        final String upZip=headPath+path;
        currentPath=upZip;
        //判断本地资源文件是否存在
        if(FileUtils.isExists(upZip)&&PublicFunction.getIstance().hasCachedList(ScreenConfigSetting.cacheDataBaseAnimalEntityList, currentLoadType)){
            for(int i=0;i<ScreenConfigSetting.cacheDataBaseAnimalEntityList.size();i++){
                if(ScreenConfigSetting.cacheDataBaseAnimalEntityList.get(i).getTypeAnimal().equals(currentLoadType)){
                    // The first cache entry with a matching type is decoded from JSON into the
                    // active file list.
                    ScreenConfigSetting.cacheAnimalEntityList=new Gson().fromJson(ScreenConfigSetting.cacheDataBaseAnimalEntityList.get(i).getAnimalJsonObject(),new TypeToken<ArrayList<String>>(){}.getType());
                    break;
                }
            }
            Log.e("当前缓存",ScreenConfigSetting.cacheAnimalEntityList.size()+"sss");
            SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(),noticesListenser);
        }else{
            //不存在就下载
            SpDialogUtils.getIstance().showDialogDelete(getActivity(), "当前效果资源文件不存在，下载后才可使用，是否下载？", new sharedListenser() {
                @Override
                public void friendShare() {
                    // Runs only when the user confirms; the folder is created before the download
                    // so the files have a destination, and completion arrives through
                    // downloadFileListenser.
                    FileUtils.creatCacheFolder(upZip);
                    DialogUtils.getIstance().showLoadingDialog(getActivity());
                    MyToast.showToast("正在下载资源文件");
                    DownLoadFileUtils downLoadFileUtils=new DownLoadFileUtils(path,url
                            ,upZip,getActivity(),downloadFileListenser);
                    downLoadFileUtils.downLoadAPP();
                }
            });
        }
    }
    @Override
    protected void onFragmentFirstLoad() {
        // Reuses the static list from an earlier fetch and skips the network; either way, the
        // load-complete message then builds the grid.
        if(ScreenConfigSetting.currentAnimalList==null||ScreenConfigSetting.currentAnimalList.size()<= 0){
            getServerData();
        }else{
            listPic=ScreenConfigSetting.currentAnimalList;
            Message message=Message.obtain();
            message.what=20177704;
            handler.sendMessage(message);
        }
    }
    /**
     * Bound by the view binder; the select button checks access for the item at postion.
     */
    @OnClick({R.id.select_this})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_this:
                showCheck(postion);
                break;
        }
    }
    /**
     * Posts the form fields type=ANIMAL and version=3 to Constant.effect and reads the top-level
     * data array of the reply.
     */
    public void getServerData(){
        DialogUtils.getIstance().showLoadingDialog(getActivity());
        FormBody build = new FormBody.Builder()
                .add("type","ANIMAL")
                .add("version","3")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, build, new RequestCallBack() {
            @Override
            public void success(String data) {
                if(data!=null){
                    try{
                        JsonParser jsonParser=new JsonParser();
                        JsonArray data1 = jsonParser.parse(data).getAsJsonObject().get("data").getAsJsonArray();
                        // Each element is mapped to a TeXiaoActionEntity and appended to listPic,
                        // so the list is expected to start empty. An empty array or any parse
                        // error posts the failure message instead.
                        if(data1.size()>0){
                            Gson gson=new Gson();
                            for(int i=0;i<data1.size();i++){
                                JsonObject asJsonObject = data1.get(i).getAsJsonObject();
                                TeXiaoActionEntity teXiaoActionEntity = gson.fromJson(asJsonObject, TeXiaoActionEntity.class);
                                listPic.add(teXiaoActionEntity);
                            }
                            ScreenConfigSetting.currentAnimalList=listPic;
                            Message message =Message.obtain();
                            message.what=20177704;
                            handler.sendMessage(message);
                        }else{
                            Message message =Message.obtain();
                            message.what=201777059;
                            handler.sendMessage(message);
                        }
                    }catch (Exception e){
                        Message message =Message.obtain();
                        message.what=201777059;
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void faile() {
                Message message =Message.obtain();
                message.what=20177703;
                handler.sendMessage(message);
            }
        });
    }
    /**
     * 发送广播
     * @param action
     */
    public void sendBoradCast(String action){
        // The intent carries only the action, with no extras and no target component.
        Intent intent=new Intent(action);
        getActivity().sendBroadcast(intent);
    }
    /**
     * Needs overlay permission; without it, only the permission dialogs are shown. With it, the
     * method broadcasts START_ANIMAL, reports the effect id and permission state, then finishes
     * this activity and every activity in MyApplication.allActivity. Any exception in the check or
     * start path shows a toast instead.
     */
    public void startCrack(){
        try {
            boolean overlayPermission = ezy.assist.compat.SettingsCompat.canDrawOverlays(getActivity());
            if (!overlayPermission) {
                SpDialogUtils.getIstance().showDialogPermiss(getActivity(), new PermissionListener() {
                    @Override
                    public void confirmGo() {
                        SpDialogUtils.getIstance().closePermissDialog();
                        SpDialogUtils.getIstance().showPermissionImgDialog(getActivity());
                    }

                    @Override
                    public void cancel() {
                        SpDialogUtils.getIstance().closePermissDialog();
                    }
                });
            } else {
                sendBoradCast(ControlConstant.START_ANIMAL);
                DialogUtils.getIstance().closeLoadingDialog();
                // Errors while reporting are swallowed so they cannot stop the start; listPic at
                // postion must hold the selected item.
                try{
                    String versionName = PublicFunction.getVersionName(getActivity());
                    PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(), versionName);
                    PublicFunction.getIstance().uploadPermissionOpen(getActivity(), ConfigSetting.imei);
                }catch (Exception e){

                }
                getActivity().finish();
                // Closes every tracked activity, and clearing the list then drops the references
                // to them.
                for(Activity activity: MyApplication.allActivity){
                    activity.finish();
                }
                MyApplication.allActivity.clear();
            }
        } catch (Exception e) {
            MyToast.showToast("悬浮窗权限检测失败！请手动到设置查看权限是否授予");
        }
    }
}
