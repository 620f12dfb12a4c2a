package com.dorladex.zenggu.utils;

import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.UserLoginEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import okhttp3.FormBody;

/**
 * Keeps how the user last logged in (phone + password, or a third-party account) and logs the
 * user in again with it when the app starts.
 */
public class AutoLoginUtils {
    private static AutoLoginUtils instance;

    public static AutoLoginUtils getInstace() {
        if (instance == null) {
            instance = new AutoLoginUtils();
        }
        return instance;
    }

    /** ConfigSetting.PHONE or ConfigSetting.THREE. */
    public void saveLoginType(String type) {
        SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.LOGIN_TYPE, type);
    }

    public void saveThreeInfo(String openid, String type, String nickname, String headurl, String sex) {
        JsonObject three = new JsonObject();
        three.addProperty("openid", openid);
        three.addProperty("type", type);
        three.addProperty("nickname", nickname);
        three.addProperty("headimg", headurl);
        three.addProperty("sex", sex);
        SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.THREE_LOGIN_DATA, three.toString());
    }

    /**
     * For a user who was logged in: restores the saved login at once, then logs in again at the
     * backend with the saved credentials and takes over the fresh user data.
     */
    public void autoLogin() {
        SharedPrefencesUtils prefs = SharedPrefencesUtils.getIstance();
        if (!prefs.getValue(SharedPrefencesConstant.IS_LOGING, false)) {
            return;
        }
        String saved = prefs.getStringValue(SharedPrefencesConstant.LOGIN_INFO, "");
        if (!saved.equals("")) {
            takeLogin(new JsonParser().parse(saved).getAsJsonObject());
        }

        FormBody body;
        if (ConfigSetting.THREE.equals(prefs.getStringValue(SharedPrefencesConstant.LOGIN_TYPE, ""))) {
            JsonObject three = new JsonParser().parse(prefs.getStringValue(SharedPrefencesConstant.THREE_LOGIN_DATA, "{}")).getAsJsonObject();
            body = new FormBody.Builder()
                    .add("openid", three.get("openid").getAsString())
                    .add("type", three.get("type").getAsString())
                    .add("nickname", PublicFunction.getString(three.get("nickname").getAsString()))
                    .add("headimg", three.get("headimg").getAsString())
                    .add("sex", three.get("sex").getAsString())
                    .build();
        } else {
            body = new FormBody.Builder()
                    .add("username", prefs.getStringValue(SharedPrefencesConstant.USER_NAME, ""))
                    .add("password", prefs.getStringValue(SharedPrefencesConstant.USER_PASSWORD, ""))
                    .build();
        }
        NetWorkUtil.defalutHttpsRequest(Constant.login, body, new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonObject json = new JsonParser().parse(data).getAsJsonObject();
                    if (json.get("status").getAsString().equals("200") && json.get("data").isJsonObject()) {
                        JsonObject loginData = json.get("data").getAsJsonObject();
                        SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.LOGIN_INFO, loginData.toString());
                        takeLogin(loginData);
                        PublicFunction.getIstance().sendBoadCast(MyApplication.getContext(), BroadCastConstant.LOGINUPDATE);
                    }
                } catch (Exception e) {
                    LoggerUtils.E("autoLogin", e.toString());
                }
            }

            @Override
            public void faile() {
                LoggerUtils.E("autoLogin", "request failed");
            }
        });
    }

    /**
     * Takes over the login answer's data: the user ("base"), the friends ("friendlist") and the
     * chat login.
     */
    private void takeLogin(JsonObject loginData) {
        Gson gson = new Gson();
        UserLoginEntity user = gson.fromJson(loginData.get("base").getAsJsonObject(), UserLoginEntity.class);
        // Same rule as after a login: a VIP bought on this device is kept.
        String vipId = SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.userVipId, "");
        if (!vipId.equals("") && vipId.equals(user.getId())) {
            user.setVip("1");
        }
        LoginUtils.userLoginEntity = user;
        LoginUtils.isLogin = true;
        if (loginData.has("friendlist") && loginData.get("friendlist").isJsonArray()) {
            JsonArray array = loginData.get("friendlist").getAsJsonArray();
            List<FriendEntity> friends = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                friends.add(gson.fromJson(array.get(i), FriendEntity.class));
            }
            RuntimeVariableUtils.getInstace().friendEntityList = friends;
        }
        // The chat password is the one the login screen of this login type registered with.
        boolean three = ConfigSetting.THREE.equals(SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.LOGIN_TYPE, ""));
        JMessageClient.login(user.getId(), three ? "<IM_PASSWORD>" : "123456", new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
                RuntimeVariableUtils.getInstace().isJGLOGIN = code == 0;
            }
        });
    }
}
