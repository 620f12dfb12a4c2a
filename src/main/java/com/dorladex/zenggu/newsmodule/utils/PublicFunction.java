package com.dorladex.zenggu.newsmodule.utils;

import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.entity.NewsConfigEntity;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.interfaces.GetUserInfoResult;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import okhttp3.FormBody;

/**
 * The older screens' {@link com.dorladex.zenggu.utils.PublicFunction}: the same helpers, plus the
 * older screens' own ones. Its stampToDate gives "yyyy-MM-dd HH:mm".
 */
public class PublicFunction extends com.dorladex.zenggu.utils.PublicFunction {
    private static PublicFunction instance;

    private PublicFunction() {
    }

    public static PublicFunction getIstance() {
        if (instance == null) {
            instance = new PublicFunction();
        }
        return instance;
    }

    /**
     * Millisecond time stamp to "yyyy-MM-dd HH:mm".
     */
    public static String stampToDate(String stamp) {
        return stampToDates(stamp);
    }

    /**
     * Looks a user up by id; the result gets 0 and the user, or 1 and null when there is none or
     * the backend cannot be reached.
     */
    public static void searchUser(String userId, final GetUserInfoResult result) {
        FormBody body = new FormBody.Builder().add("id", userId).build();
        NetWorkUtil.defalutHttpsRequest(Constant.getUserbaseinforByid, body, new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                    if (json.get("data").isJsonObject()) {
                        result.getUserInfo(0, new Gson().fromJson(json.get("data"), UserLoginEntity.class));
                        return;
                    }
                } catch (Exception e) {
                    LoggerUtils.E("searchUser", e.toString());
                }
                result.getUserInfo(1, null);
            }

            @Override
            public void faile() {
                result.getUserInfo(1, null);
            }
        });
    }

    /** Counts one view of an app-download post. */
    public void countAPPDLLIULAN(String id) {
        count(Constant.countAPPDLLIULAN, "id", id);
    }

    /** Counts one download of a news-feed app. */
    public void countDownloadAPP(int id) {
        count(Constant.countDownloadAPP, "id", String.valueOf(id));
    }

    /** Counts one download from the app store list. */
    public void countStroeDownloadAPP(String aid) {
        count(Constant.countStroeDownloadAPP, "aid", aid);
    }

    private void count(String url, String key, String value) {
        NetWorkUtil.defalutHttpsRequest(url, new FormBody.Builder().add(key, value).build(), new RequestCallBack() {
            @Override
            public void success(String data) {
                LoggerUtils.E("PublicFunction", data);
            }

            @Override
            public void faile() {
                LoggerUtils.E("PublicFunction", "request failed");
            }
        });
    }

    /** The news channels kept in the local database. */
    public List<NewsConfigEntity> queryNewsConfigEntity() {
        return MyApplication.getDaoInstant().getNewsConfigEntityDao().loadAll();
    }
}
