/*
 * Shows a grid of new-year effects, fetched from a server or reused from a static list, and lets
 * the user pick one. The choice is gated by the item's lock code before the effect's resource
 * archive is loaded or a greeting-card share link is built. Network, download and file-scan
 * callbacks do not touch views directly: each posts a message to the handler, which updates the
 * grid, the dialogs and the caches. Selection state lives in the field postion and in static
 * fields of ScreenConfigSetting, so setSelect must run before the buttons call showCheck or
 * showCheckNewYear. Confirming the config dialog ends in startCrack, which broadcasts the start
 * action and finishes every recorded activity.
 */
package com.dorladex.zenggu.fragment.netsetting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ActionContentActivity;
import com.dorladex.zenggu.activity.BannerActivity;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.activity.PayVipLockActivity;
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
import com.dorladex.zenggu.interfaces.SendGreetingListener;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.newsmodule.utils.PublicFunction;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.DESUtils;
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

public class NewYearFragment extends BaseFragment {

    View mView;
    @BindView(R.id.picture_select)
    MyGridView picture_select;
    /**
     * getServerData appends to this list and then publishes the same object as
     * ScreenConfigSetting.currentNewYearList; onFragmentFirstLoad reuses that object when it is
     * already filled.
     */
    private List<TeXiaoActionEntity> listPic;
    private ActionGridViewAdapter gridViewAdapter;

    @BindView(R.id.thrum_action)
    RelativeLayout thrum_action;
    @BindView(R.id.use_liucheng)
    LinearLayout use_liucheng;
    @BindView(R.id.select_this)
    Button select_this;

    @BindView(R.id.action_yulantu)
    ImageView action_yulantu;
    @BindView(R.id.send_friend)
    Button send_friend;

    private int isShow;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this, mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);
        // Gives the banner a 16:9 box based on the screen width in ScreenConfigSetting; with a
        // width of 1080, 1080 * 9 / 16 = 607 after integer division.
        ViewGroup.LayoutParams params = thrum_action.getLayoutParams();
        params.height = ScreenConfigSetting.width * 9 / 16;

        thrum_action.setLayoutParams(params);
        // The grid starts with an empty list; once data arrives, the itemSuccess handler case
        // swaps in a new adapter.
        listPic = new ArrayList<>();
        gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
        picture_select.setAdapter(gridViewAdapter);
        // If the cache-dir lookup throws, headPath keeps its empty default, and the later resource
        // paths are only the item's folder name.
        try {
            headPath = getActivity().getExternalCacheDir().getPath() + "/animal/";
        } catch (Exception e) {
            e.printStackTrace();
        }
        ScreenConfigSetting.isShowName = false;
        action_yulantu.setImageResource(R.mipmap.bannernew);
        return mView;
    }


    /**
     * Starts resource loading for the item chosen last in setSelect, using the folder name and the
     * download url stored there.
     */
    public void showDialog() {
        Log.e("当前配置", currentItemPath + "--" + currentItemUrl);
        LoadSoure(currentItemPath, currentItemUrl);

    }

    /**
     * Opens the greeting-card dialog with two callbacks. The first sends the user to the payment
     * screen for the selected item; the second turns the entered text into an encoded share link.
     */
    public void showSendDialog() {
        SpDialogUtils.getIstance().showSendGreetingCardDialog(getActivity(), new sharedListenser() {
            @Override
            public void friendShare() {
                try {
                    Intent intent = new Intent();
                    // Reads the field postion, so the item is the one selected last in the grid.
                    intent.putExtra("payItemId", listPic.get(postion).getId());
                    intent.setClass(getActivity(), PayVipLockActivity.class);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Log.e("跳转", e.toString());
                }

            }
        }, new SendGreetingListener() {
            @Override
            public void sendConfirmGreet(String name, String greettitle, String greetcontent) {
                // An empty greeting is replaced by a fixed marker, so all four parts of the joined
                // string are non-empty.
                if (greetcontent.equals("")) {
                    greetcontent = "NULLZHUFU";
                }
                // The parts are joined with '|': name A, title T, type kmh and empty content give
                // A|T|kmh|NULLZHUFU before DESUtils.encode is applied with the shared key.
                String kounglingStr = name + "|" + greettitle + "|" + ScreenConfigSetting.currentNewYearType + "|" + greetcontent;
                String kouling = DESUtils.encode(ScreenConfigSetting.KouLingKey, kounglingStr);
                // A null or empty result counts as a failure; the dialog is closed in both
                // branches, and the link is shared only on success.
                if (kouling != null && !kouling.equals("")) {
                    Log.e("口令生成", kounglingStr + "--" + kouling);

                    // Both query values are URI-encoded because the encoded token and the name may
                    // hold characters that are not allowed in a query string.
                    String url = "http://share.example/screen/share_newyear.html?kl=" + Uri.encode(kouling) + "&name=" + Uri.encode(name);

                    ((ActionContentActivity) getActivity()).sharedFriendGreet(url, greettitle);
                    SpDialogUtils.getIstance().closeSendGreetingCardDialog();
                } else {
                    MyToast.showToast("口令生成失败，请重试");
                    SpDialogUtils.getIstance().closeSendGreetingCardDialog();
                }

            }
        });
    }

    /**
     * Decides from the selected item's suo value whether the effect may be used. "0" loads at
     * once. "1" needs login and then either a VIP flag of "1" or the item id in the purchased set;
     * otherwise the payment screen opens. "2" needs the stored score flag, else the score dialog
     * shows. "3" needs the stored isShared flag, else the activity is asked to share the app. Any
     * other value does nothing. The item comes from the field postion; the position argument is
     * not read.
     */
    public void showCheck(int position) {
        if (listPic.get(postion).getSuo().equals("0")) {
            showDialog();
        } else if (listPic.get(postion).getSuo().equals("1")) {
            if (LoginUtils.isLogin) {
                if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                    showDialog();
                } else {
                    if (!ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(postion).getId())) {
                        ActivityUtils.openPayActivity(getActivity(), listPic.get(postion).getId(), listPic.get(postion).getMoney());
                    } else {
                        showDialog();
                    }
                }

            } else {
                ActivityUtils.openActivity(getActivity(), LoginActivity.class);
            }

        } else if (listPic.get(postion).getSuo().equals("2")) {
            if (SharedPrefenceUtils.getValue("score", false)) {
                showDialog();
            } else {
                SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
            }

        } else if (listPic.get(postion).getSuo().equals("3")) {
            if (SharedPrefenceUtils.getValue("isShared", false)) {
                showDialog();
            } else {
                ((ActionContentActivity) getActivity()).sharedApp();
            }
        }
    }

    /**
     * Applies the same lock rules as showCheck but leads to the greeting dialog instead, uses its
     * position argument, and requires login before any lock check, even for code "0".
     */
    public void showCheckNewYear(int position) {
        if (LoginUtils.isLogin) {
            if (listPic.get(position).getSuo().equals("0")) {
                showSendDialog();
            } else if (listPic.get(position).getSuo().equals("1")) {
                if (LoginUtils.isLogin) {
                    if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")) {
                        showSendDialog();
                    } else {
                        if (!ScreenConfigSetting.MYPAYEFFECT.contains(listPic.get(position).getId())) {
                            ActivityUtils.openPayActivity(getActivity(), listPic.get(position).getId(), listPic.get(position).getMoney());
                        } else {
                            showSendDialog();
                        }
                    }

                } else {
                    ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                }

            } else if (listPic.get(position).getSuo().equals("2")) {
                if (SharedPrefenceUtils.getValue("score", false)) {
                    showSendDialog();
                } else {
                    SpDialogUtils.getIstance().showscoreMarketDialog(getActivity());
                }

            } else if (listPic.get(position).getSuo().equals("3")) {
                if (SharedPrefenceUtils.getValue("isShared", false)) {
                    showSendDialog();
                } else {
                    ((ActionContentActivity) getActivity()).sharedApp();
                }
            }
        } else {
            ActivityUtils.openActivity(getActivity(), LoginActivity.class);
        }
    }

    /**
     * Index of the selected grid item, shared by setSelect, the button handlers, the share dialog
     * and startCrack; it stays 0 until an item is picked or restored.
     */
    private int postion;

    /**
     * Called from the itemSuccess handler case after the adapter is replaced; the field is
     * assigned before setSelect because the loop in setSelect reads the field.
     */
    public void setOnitemClick() {
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                postion = position;
                setSelect(position);
            }
        });
    }

    /**
     * Shows the two action buttons, hides the usage hint and marks only the selected entry. It
     * then asks the handler to refresh the grid, records the chosen effect's type, folder and url,
     * and loads that effect's preview into the banner.
     */
    public void setSelect(int postion) {
        send_friend.setVisibility(View.VISIBLE);
        select_this.setVisibility(View.VISIBLE);
        use_liucheng.setVisibility(View.GONE);
        // Compares against the field NewYearFragment.this.postion rather than the parameter, so
        // callers must assign the field first, as both callers do.
        for (int j = 0; j < listPic.size(); j++) {
            if (NewYearFragment.this.postion == j) {
                listPic.get(j).setSelect(true);
            } else {
                listPic.get(j).setSelect(false);
            }
        }
        // The refresh is posted as a message, so notifyDataSetChanged runs in the same handler as
        // the network results.
        Message message = Message.obtain();
        message.what = UPDATEUI;
        handler.sendMessage(message);

        String name = listPic.get(postion).getName();
        // A name not listed leaves type at -1, so the second switch changes nothing and the
        // previous type, folder and url remain.
        int type = -1;
        switch (name) {
            case "2018dog":
                type = 0;
                break;
            case "WANGGOU":
                type = 1;
                break;
            case "kmh":
                type = 2;
                break;
            case "gnjx":
                type = 3;
                break;
            case "gndjyhname":
                type = 4;
                break;
            case "duinian":
                type = 5;
                break;
            case "caishendao":
                type = 6;
                break;
            case "gongxifc":
                type = 7;
                break;
            case "cnname":
                type = 8;
                break;
            case "happyname":
                type = 9;
                break;
        }
        switch (type) {
            // 2018dog sets only the type; LoadSoure opens the config dialog for it without reading
            // a folder or url.
            case 0:
                ScreenConfigSetting.currentNewYearType = "2018dog";
                currentLoadType = "2018dog";
                break;
            case 1:
                ScreenConfigSetting.currentNewYearType = "WANGGOU";
                currentLoadType = "WANGGOU";
                currentItemPath = "wanggou";
                currentItemUrl = listPic.get(postion).getUrl();
                break;
            case 2:
                ScreenConfigSetting.currentNewYearType = "kmh";
                currentLoadType = "kmh";
                currentItemPath = "kmh";
                currentItemUrl = listPic.get(postion).getUrl();
                break;
            case 3:
                ScreenConfigSetting.currentNewYearType = "gnjx";
                currentLoadType = "gnjx";
                currentItemPath = "gnjx";
                currentItemUrl = listPic.get(postion).getUrl();
                break;
            case 4:
                ScreenConfigSetting.currentNewYearType = "gndjyhname";
                currentLoadType = "gndjyhname";
                currentItemPath = "gndjyhname";
                currentItemUrl = listPic.get(postion).getUrl();
                break;
            case 5:
                ScreenConfigSetting.currentNewYearType = "duinian";
                currentLoadType = "duinian";
                currentItemPath = "duinian";
                currentItemUrl = listPic.get(postion).getUrl();
                break;
            case 6:
                ScreenConfigSetting.currentNewYearType = "caishendao";
                currentLoadType = "caishendao";
                currentItemPath = "caishendao";
                currentItemUrl = listPic.get(postion).getUrl();
                break;
            case 7:
                ScreenConfigSetting.currentNewYearType = "gongxifc";
                currentLoadType = "gongxifc";
                currentItemPath = "gongxifc";
                currentItemUrl = listPic.get(postion).getUrl();
                break;
            case 8:
                ScreenConfigSetting.currentNewYearType = "cnname";
                currentLoadType = "cnname";
                currentItemPath = "cnname";
                currentItemUrl = listPic.get(postion).getUrl();
                break;
            case 9:
                ScreenConfigSetting.currentNewYearType = "happyname";
                currentLoadType = "happyname";
                currentItemPath = "happyname";
                currentItemUrl = listPic.get(postion).getUrl();
                break;
        }
        // Replaces the default banner image with the selected item's mid-size image.
        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), listPic.get(postion).getMidImage(), action_yulantu);

    }

    /**
     * type is the folder name under headPath, and upUrl is the archive url. If the folder exists
     * and a cache entry for currentLoadType exists, the cached name list is restored and the
     * config dialog opens. Otherwise the user is offered a download, whose outcome returns through
     * downloadFileListenser.
     */
    public void LoadSoure(String type, String upUrl) {
        if (currentLoadType.equals("2018dog")) {
            SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);
        } else {
            String upZip = headPath + type;
            currentPath = upZip;
            if (FileUtils.isExists(upZip) && PublicFunction.getIstance().hasCachedList(ScreenConfigSetting.cacheDataBaseAnimalEntityList, currentLoadType)) {
                int tag = -1;
                // Takes the first cache entry whose type matches; if none does, tag stays -1 and
                // cacheNewTearEntityList is left unchanged.
                for (int i = 0; i < ScreenConfigSetting.cacheDataBaseAnimalEntityList.size(); i++) {
                    if (ScreenConfigSetting.cacheDataBaseAnimalEntityList.get(i).getTypeAnimal().equals(currentLoadType)) {
                        tag = i;
                        break;
                    }
                }
                if (tag != -1) {
                    // The stored value is a JSON array of file names, parsed back into an
                    // ArrayList<String>.
                    ScreenConfigSetting.cacheNewTearEntityList = new Gson().fromJson(ScreenConfigSetting.cacheDataBaseAnimalEntityList.get(tag).getAnimalJsonObject(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                }
                SpDialogUtils.getIstance().showDanMuConfigDialog(getActivity(), noticesListenser);
            } else {
                SpDialogUtils.getIstance().showDialogDelete(getActivity(), "当前效果资源文件不存在，下载后才可使用，是否下载？", new sharedListenser() {
                    @Override
                    public void friendShare() {
                        // The target folder is created before the download starts. The loading
                        // dialog opened here is closed by the handler once the scan succeeds, or
                        // on a download or scan failure.
                        FileUtils.creatCacheFolder(upZip);
                        DialogUtils.getIstance().showLoadingDialog(getActivity());
                        MyToast.showToast("正在下载资源文件");
                        DownLoadFileUtils downLoadFileUtils = new DownLoadFileUtils(type, upUrl, upZip, getActivity(), downloadFileListenser);
                        downLoadFileUtils.downLoadAPP();

                    }
                });

            }

        }

    }



    @Override
    protected void onFragmentFirstLoad() {
        // Reuses a list already loaded in this process to skip the request; posting itemSuccess
        // runs the same setup as a fresh fetch.
        if (ScreenConfigSetting.currentNewYearList != null && ScreenConfigSetting.currentNewYearList.size() > 0) {
            listPic = ScreenConfigSetting.currentNewYearList;
            Message message = Message.obtain();
            message.what = itemSuccess;
            handler.sendMessage(message);
        } else {
            getServerData();
        }
        // The banner's target url is requested only while the static value is still empty.
        if (ScreenConfigSetting.clickUrl.equals("")) {
            getClickUrl();
        }
    }

    @OnClick({R.id.select_this, R.id.send_friend, R.id.thrum_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.thrum_action:
                if (!ScreenConfigSetting.clickUrl.equals("")) {
                    try {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), BannerActivity.class);
                        intent.putExtra("url", ScreenConfigSetting.clickUrl);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    MyToast.showToast("参数获取失败，请重新进入尝试");
                }
                break;
            case R.id.select_this:
                showCheck(postion);
                break;
            case R.id.send_friend:
                // Records an analytics event before the lock check runs.
                MobclickAgent.onEvent(getActivity(), "sendheka");
                showCheckNewYear(postion);
                break;
        }
    }

    /**
     * Asks the server for the newYearClick parameter and stores the param of the first data entry
     * as the banner url. An empty param, empty data, a parse error or a failed request all leave
     * clickUrl empty, so a banner click shows the error toast.
     */
    public void getClickUrl() {
        FormBody formBody = new FormBody.Builder()
                .add("paramname", "newYearClick")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.GetZhiBoSwitch, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                try {
                    if (response != null && !response.equals("")) {
                        // Expects a JSON object whose data array holds objects with a string param
                        // field; any other shape throws and is caught below.
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        JsonArray dataArray = jsonObject.get("data").getAsJsonArray();
                        if (dataArray.size() > 0) {
                            JsonObject jsonObject1 = dataArray.get(0).getAsJsonObject();
                            String param = jsonObject1.get("param").getAsString();
                            if (!param.equals("")) {
                                ScreenConfigSetting.clickUrl = param;
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void faile() {


            }
        });
    }

    //从服务器获取新年特效列表
    public void getServerData() {
        // The loading dialog opened here is closed by the itemSuccess, itemFailed or CHECKNETWORK
        // handler case.
        DialogUtils.getIstance().showLoadingDialog(getActivity());
        FormBody formBody = new FormBody.Builder()
                .add("type", "NEWYEAR")
                .add("version", "4")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                if (response != null) {
                    try {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        JsonArray dataArray = jsonObject.get("data").getAsJsonArray();
                        if (dataArray.size() > 0) {

                            Gson gson = new Gson();
                            // Each data element is mapped to a TeXiaoActionEntity and appended to
                            // listPic; the grid shows them only after the itemSuccess message
                            // rebuilds the adapter.
                            for (int i = 0; i < dataArray.size(); i++) {
                                JsonObject jsonObject3 = dataArray.get(i).getAsJsonObject();
                                TeXiaoActionEntity teXiaoActionEntity = gson.fromJson(jsonObject3, TeXiaoActionEntity.class);
                                listPic.add(teXiaoActionEntity);
                            }
                            // Publishes the same list object so a later onFragmentFirstLoad can
                            // reuse it without a request.
                            ScreenConfigSetting.currentNewYearList = listPic;
                            Message message = Message.obtain();
                            message.what = itemSuccess;
                            handler.sendMessage(message);
                        } else {

                            // An empty data array and a parse error both post itemFailed, which
                            // closes the dialog and shows a failure toast.
                            Message message = Message.obtain();
                            message.what = itemFailed;
                            handler.sendMessage(message);

                        }
                    } catch (Exception e) {
                        Message message = Message.obtain();
                        message.what = itemFailed;
                        handler.sendMessage(message);

                    }
                }
            }

            @Override
            public void faile() {
                // A failed request posts CHECKNETWORK, which closes the dialog and shows a toast
                // about the connection.
                Message message = Message.obtain();
                message.what = CHECKNETWORK;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Message codes for the handler; each is a distinct what value, and UPDATEUI below is handled
     * in the same switch.
     */
    private static final int CHECKNETWORK = 20177703;
    private static final int itemSuccess = 20177704;
    private static final int itemFailed = 201777059;
    private static final int loadSourceSuccess = 2017895612;
    private static final int loadSourceDownFailed = 2017895613;
    private static final int loadSourceAndScarSuccess = 2017895614;
    private static final int loadSourceFailed = 2017895615;

    private final int UPDATEUI = 19088743;
    /**
     * currentLoadType selects the cache entry and the 2018dog branch; headPath is the cache folder
     * root; currentPath is the folder last passed to a download and later scanned.
     */
    private String currentLoadType = "";
    private String headPath = "";
    private String currentPath = "";
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case itemSuccess:
                    DialogUtils.getIstance().closeLoadingDialog();
                    // A new adapter is built because listPic may now be a different object from
                    // the one the first adapter holds.
                    gridViewAdapter = new ActionGridViewAdapter(listPic, getActivity());
                    picture_select.setAdapter(gridViewAdapter);
                    setOnitemClick();
                    // A home-page id, when set, selects the matching item; otherwise the first
                    // entry already flagged as selected is restored. If neither matches, nothing
                    // is selected and postion keeps its value.
                    if (!ScreenConfigSetting.homePageCurrentId.equals("")) {
                        int tag = -1;
                        for (int i = 0; i < listPic.size(); i++) {
                            if (ScreenConfigSetting.homePageCurrentId.equals(listPic.get(i).getId())) {
                                tag = i;
                                break;
                            }
                        }

                        if (tag != -1) {
                            postion = tag;
                            setSelect(tag);
                        }

                    } else {

                        for (int j = 0; j < listPic.size(); j++) {
                            if (listPic.get(j).getSelect()) {
                                postion = j;
                                setSelect(j);
                                break;
                            }
                        }
                    }

                    break;
                case itemFailed:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("加载失败");
                    break;
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;

                case CHECKNETWORK:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("请检查网络连接");
                    break;
                // After a download, the folder is scanned; the result returns through
                // scannerListenser as loadSourceAndScarSuccess or loadSourceFailed.
                case loadSourceSuccess:
                    MyToast.showToast("正在加载资源文件");
                    FileUtils.simpleScanningCache(new File(currentPath), scannerListenser);
                    break;
                case loadSourceAndScarSuccess:

                    // The names are sorted by length and then by text, and stored as a JSON cache
                    // entry for the current type, both in memory and in the database. The static
                    // list is then reloaded from the database so it matches the stored rows.
                    ArrayList<String> nameList = (ArrayList<String>) msg.obj;
                    Collections.sort(nameList, comparator);
                    CacheDataBaseAnimalEntity cacheDataBaseAnimalEntity = new CacheDataBaseAnimalEntity();
                    Gson gson = new Gson();
                    cacheDataBaseAnimalEntity.setTypeAnimal(currentLoadType);
                    cacheDataBaseAnimalEntity.setAnimalJsonObject(gson.toJson(nameList).toString());
                    ScreenConfigSetting.cacheDataBaseAnimalEntityList.add(cacheDataBaseAnimalEntity);
                    MyApplication.getDaoInstant().getCacheDataBaseAnimalEntityDao().insertOrReplace(cacheDataBaseAnimalEntity);
                    ScreenConfigSetting.cacheDataBaseAnimalEntityList = PublicFunction.getIstance().queryCacheDataBaseAnimalEntity();
                    ScreenConfigSetting.cacheNewTearEntityList = nameList;
                    MyToast.showToast("资源加载成功");
                    DialogUtils.getIstance().closeLoadingDialog();
                    break;
                // Download failures and scan failures share one handling path.
                case loadSourceDownFailed:
                case loadSourceFailed:
                    DialogUtils.getIstance().closeLoadingDialog();
                    MyToast.showToast("资源加载失败");
                    break;
            }

        }
    };


    /**
     * Turns scan results into handler messages, carrying the name list in msg.obj so the handler
     * can cache it.
     */
    ScannerListenser scannerListenser = new ScannerListenser() {
        @Override
        public void scannerSuccess(ArrayList<String> nameArrayList) {
            Message message = Message.obtain();
            message.what = loadSourceAndScarSuccess;
            message.obj = nameArrayList;
            handler.sendMessage(message);
        }

        @Override
        public void scannerFailed() {
            Message message = Message.obtain();
            message.what = loadSourceFailed;
            handler.sendMessage(message);
        }
    };

    /**
     * A successful download triggers a scan of currentPath; a failed one only closes the dialog
     * and shows a toast.
     */
    DownloadFileListenser downloadFileListenser = new DownloadFileListenser() {
        @Override
        public void downLoadSuccess() {
            Message message = Message.obtain();
            message.what = loadSourceSuccess;
            handler.sendMessage(message);
        }

        @Override
        public void downLoadFailed() {
            Message message = Message.obtain();
            message.what = loadSourceDownFailed;
            handler.sendMessage(message);
        }
    };

    /**
     * Folder name and archive url of the selected effect, set in setSelect and read by showDialog.
     */
    private String currentItemPath = "";
    private String currentItemUrl = "";

    /**
     * Orders names by length first and then lexically, so numbered files keep numeric order: 9.png
     * has 5 characters and 10.png has 6, so 9.png comes first, where plain string order would put
     * 10.png first.
     */
    Comparator comparator = new Comparator<String>() {
        @Override
        public int compare(String s1, String s2) {
            if (s1 == null || s2 == null) {
                return -1;
            }
            if (s1.length() > s2.length()) {
                return 1;
            } else if (s1.length() < s2.length()) {
                return -1;
            } else {
                if (s1.compareTo(s2) > 0) {
                    return 1;
                } else if (s1.compareTo(s2) < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    };

    /**
     * Sends a broadcast whose intent carries only the action.
     */
    public void sendBoradCast(String actionStr) {
        Intent intent = new Intent(actionStr);
        getActivity().sendBroadcast(intent);
    }

    //开启新年特效
    public void startCrack() {
        // Without overlay permission, the user gets an explanation dialog and then a guide image,
        // and nothing starts. With it, the start broadcast is sent and usage is reported for the
        // selected item. The host activity and every activity in MyApplication.allActivity are
        // then finished, and the list is cleared.
        try {
            boolean isCanUse = ezy.assist.compat.SettingsCompat.canDrawOverlays(getActivity());
            if (!isCanUse) {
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
                sendBoradCast(ControlConstant.START_NEWYEAR);
                DialogUtils.getIstance().closeLoadingDialog();
                // Reporting errors are swallowed so they never stop the activities from closing.
                try {
                    String version = PublicFunction.getVersionName(getActivity());
                    PublicFunction.getIstance().uploadEffectHttpsSee(listPic.get(postion).getId(), version);
                    PublicFunction.getIstance().uploadPermissionOpen(getActivity(), ConfigSetting.imei);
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

    /**
     * Callback of the config dialog: confirming closes it and starts the effect through
     * startCrack, cancelling only closes it, and the int argument is not read.
     */
    NoticesListenser noticesListenser = new NoticesListenser() {
        @Override
        public void confirm(int type) {
            SpDialogUtils.getIstance().closeNoticeDialog();
            startCrack();

        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();

        }
    };
}
