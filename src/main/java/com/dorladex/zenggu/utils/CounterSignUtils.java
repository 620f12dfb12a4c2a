package com.dorladex.zenggu.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.entity.CacheDataBaseAnimalEntity;
import com.dorladex.zenggu.entity.TeXiaoActionEntity;
import com.dorladex.zenggu.interfaces.DownloadFileListenser;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.ScannerListenser;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.service.CoreServices;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.FormBody;

/**
 * 口令贺卡：按口令里的新年效果类型准备帧动画资源（本地没有就先下载），然后显示贺卡
 */
public class CounterSignUtils {
    private static volatile CounterSignUtils instance;
    private Handler handler = new Handler(Looper.getMainLooper());

    private CounterSignUtils() {
    }

    public static CounterSignUtils getIstance() {
        if (instance == null) {
            synchronized (CounterSignUtils.class) {
                if (instance == null) {
                    instance = new CounterSignUtils();
                }
            }
        }
        return instance;
    }

    public void typeJudgment(Context context, final String type) {
        final Context appContext = context.getApplicationContext();
        for (CacheDataBaseAnimalEntity entity : ScreenConfigSetting.cacheDataBaseAnimalEntityList) {
            if (entity.getTypeAnimal().equals(type)) {
                ScreenConfigSetting.cacheNewTearEntityList = new Gson().fromJson(entity.getAnimalJsonObject(), new TypeToken<ArrayList<String>>() {
                }.getType());
                showCountersign(appContext);
                return;
            }
        }
        MyToast.showToast("正在下载贺卡资源");
        FormBody formBody = new FormBody.Builder()
                .add("type", "NEWYEAR")
                .add("version", "4")
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.effect, formBody, new RequestCallBack() {
            @Override
            public void success(String response) {
                try {
                    JsonArray dataArray = new JsonParser().parse(response).getAsJsonObject().get("data").getAsJsonArray();
                    for (int i = 0; i < dataArray.size(); i++) {
                        final TeXiaoActionEntity entity = new Gson().fromJson(dataArray.get(i), TeXiaoActionEntity.class);
                        if (entity.getName().equals(type)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    downLoad(appContext, type, entity.getUrl());
                                }
                            });
                            return;
                        }
                    }
                } catch (Exception e) {
                    LoggerUtils.E("口令资源", e.toString());
                }
                showFailed();
            }

            @Override
            public void faile() {
                showFailed();
            }
        });
    }

    private void downLoad(final Context context, final String type, String url) {
        final String path = context.getExternalCacheDir().getPath() + "/animal/" + type.toLowerCase();
        FileUtils.creatCacheFolder(path);
        new DownLoadFileUtils(type.toLowerCase(), url, path, context, new DownloadFileListenser() {
            @Override
            public void downLoadSuccess() {
                FileUtils.simpleScanningCache(new File(path), new ScannerListenser() {
                    @Override
                    public void scannerSuccess(final ArrayList<String> images) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                saveFrames(type, images);
                                showCountersign(context);
                            }
                        });
                    }

                    @Override
                    public void scannerFailed() {
                        showFailed();
                    }
                });
            }

            @Override
            public void downLoadFailed() {
                showFailed();
            }
        }).downLoadAPP();
    }

    //帧图片按文件名长度、再按名称排序后缓存
    private void saveFrames(String type, ArrayList<String> images) {
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                if (s1.length() != s2.length()) {
                    return s1.length() > s2.length() ? 1 : -1;
                }
                return s1.compareTo(s2);
            }
        });
        CacheDataBaseAnimalEntity entity = new CacheDataBaseAnimalEntity();
        entity.setTypeAnimal(type);
        entity.setAnimalJsonObject(new Gson().toJson(images));
        MyApplication.getDaoInstant().getCacheDataBaseAnimalEntityDao().insertOrReplace(entity);
        ScreenConfigSetting.cacheDataBaseAnimalEntityList.add(entity);
        ScreenConfigSetting.cacheNewTearEntityList = images;
    }

    private void showCountersign(Context context) {
        Intent intent = new Intent(context, CoreServices.class);
        intent.setAction(ControlConstant.START_COUNTERSIGN_NEWYEAR);
        context.startService(intent);
    }

    private void showFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast("贺卡资源加载失败，请稍后再试");
            }
        });
    }
}
