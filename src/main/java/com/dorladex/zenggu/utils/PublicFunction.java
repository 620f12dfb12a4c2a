package com.dorladex.zenggu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.entity.CacheDataBaseAnimalEntity;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.PayEffectEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.UpdateUiListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * Helpers shared by the screens: text and time formatting, the user's purchases, and the small
 * requests to the backend (upload token, share card, update check, counters).
 * Every backend answer is {"status":"200", "msg":..., "data":...}.
 */
public class PublicFunction {
    private static PublicFunction instance;

    protected PublicFunction() {
    }

    public static PublicFunction getIstance() {
        if (instance == null) {
            instance = new PublicFunction();
        }
        return instance;
    }

    // ------------------------------------------------------------------ text, time, files

    public static String toMd5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Text to send to the backend: characters outside the basic plane (emoji) are written as
     * HTML character references (&#x1F600;), which the backend stores as plain text.
     */
    public static String getString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(codePoint)) {
                sb.append("&#x").append(Integer.toHexString(codePoint).toUpperCase()).append(';');
            } else {
                sb.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    private static final Pattern CHAR_REFERENCE = Pattern.compile("&#(x[0-9a-fA-F]+|[0-9]+);");

    /**
     * Text from the backend for display: turns the character references written by getString back
     * into the characters.
     */
    public static String getEmoji(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = CHAR_REFERENCE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String number = matcher.group(1);
            int codePoint = number.startsWith("x")
                    ? Integer.parseInt(number.substring(1), 16) : Integer.parseInt(number);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(codePoint))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Millisecond time stamp to "yyyy-MM-dd#HH:mm" (date and time split by '#').
     */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd#HH:mm").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * Millisecond time stamp to "yyyy-MM-dd HH:mm".
     */
    public static String stampToDates(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * Calendar days from the second date to the first (0 on the same day).
     */
    public static int differentDays(Date first, Date second) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(first);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(second);
        int day1 = c1.get(Calendar.DAY_OF_YEAR);
        int day2 = c2.get(Calendar.DAY_OF_YEAR);
        int year1 = c1.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);
        int days = 0;
        for (int year = year2; year < year1; year++) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            days += c.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        for (int year = year1; year < year2; year++) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            days -= c.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return days + day1 - day2;
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    private static final String[] SHORT_CHARS = new String[]{"a", "b", "c", "d", "e", "f", "g", "h",
            "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z",
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Eight characters drawn from a random UUID.
     */
    public static String generateShortUuid() {
        StringBuilder sb = new StringBuilder();
        String uuid = UUID.randomUUID().toString().replace("-", "");
        for (int i = 0; i < 8; i++) {
            String part = uuid.substring(i * 4, i * 4 + 4);
            int x = Integer.parseInt(part, 16);
            sb.append(SHORT_CHARS[x % 0x3E]);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ screens

    public void sendBoadCast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }

    public void setStatusBar(Activity activity, String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.parseColor(color));
        }
    }

    // ------------------------------------------------------------------ user state

    /** Whether the effect with this id is among the user's purchases. */
    public boolean isPayEffect(String id) {
        return containsId(ConfigSetting.MYPAYEFFECT, id);
    }

    /** Whether the image maker with this id is among the user's purchases. */
    public boolean isPayZHuangbi(String id) {
        return containsId(ConfigSetting.MYPAYZHUANGBI, id);
    }

    private boolean containsId(String list, String id) {
        if (list == null || id == null) {
            return false;
        }
        for (String item : list.split(",")) {
            if (item.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isMyFriend(String userId) {
        for (FriendEntity friend : RuntimeVariableUtils.getInstace().friendEntityList) {
            if (friend.getId() != null && friend.getId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Ads are shown to everyone but VIP users. */
    public boolean isShowAd() {
        return !(LoginUtils.isLogin && LoginUtils.userLoginEntity != null
                && "1".equals(LoginUtils.userLoginEntity.getVip()));
    }

    /** The downloaded effect materials kept in the local database. */
    public List<CacheDataBaseAnimalEntity> queryCacheDataBaseAnimalEntity() {
        return MyApplication.getDaoInstant().getCacheDataBaseAnimalEntityDao().loadAll();
    }

    /** Whether the cached materials hold a frame list for the effect type. */
    public boolean hasCachedList(List<CacheDataBaseAnimalEntity> cache, String type) {
        for (CacheDataBaseAnimalEntity entity : cache) {
            if (entity.getTypeAnimal().equals(type)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ backend

    private static boolean isOk(JsonObject json) {
        return json.has("status") && json.get("status").getAsString().equals("200");
    }

    private static JsonObject parse(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    /** A request whose answer nothing reads (counters and records). */
    private static void post(String url, FormBody body) {
        NetWorkUtil.defalutHttpsRequest(url, body, new RequestCallBack() {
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

    /**
     * Fetches the upload token into ConfigSetting.token. data: the token.
     */
    public void getToken() {
        NetWorkUtil.defalutHttpsRequest(Constant.getToken, new FormBody.Builder().build(), new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonObject json = parse(data);
                    if (isOk(json)) {
                        ConfigSetting.token = json.get("data").getAsString();
                    }
                } catch (Exception e) {
                    LoggerUtils.E("getToken", e.toString());
                }
            }

            @Override
            public void faile() {
                LoggerUtils.E("getToken", "request failed");
            }
        });
    }

    /**
     * Fetches the app's share card into ConfigSetting.shared*: the settings "sharedUrl",
     * "sharedTitle", "sharedIcon" and "sharedDescp" of GetZhiBoSwitch.
     */
    public void getSharedUrlSwitch() {
        getSwitch("sharedUrl", new RequestCallBack() {
            @Override
            public void success(String param) {
                ConfigSetting.sharedUrl = param;
            }

            @Override
            public void faile() {
                LoggerUtils.E("getSharedUrlSwitch", "no sharedUrl");
            }
        });
        getSwitch("sharedTitle", new RequestCallBack() {
            @Override
            public void success(String param) {
                ConfigSetting.sharedTitle = param;
            }

            @Override
            public void faile() {
                LoggerUtils.E("getSharedUrlSwitch", "no sharedTitle");
            }
        });
        getSwitch("sharedIcon", new RequestCallBack() {
            @Override
            public void success(String param) {
                ConfigSetting.sharedIcon = param;
            }

            @Override
            public void faile() {
                LoggerUtils.E("getSharedUrlSwitch", "no sharedIcon");
            }
        });
        getSwitch("sharedDescp", new RequestCallBack() {
            @Override
            public void success(String param) {
                ConfigSetting.sharedDescp = param;
            }

            @Override
            public void faile() {
                LoggerUtils.E("getSharedUrlSwitch", "no sharedDescp");
            }
        });
    }

    /**
     * Reads one setting of GetZhiBoSwitch: success gets its param, faile is called when the
     * backend has none or cannot be reached.
     */
    private void getSwitch(String paramname, final RequestCallBack callBack) {
        FormBody body = new FormBody.Builder().add("paramname", paramname).build();
        NetWorkUtil.defalutHttpsRequest(Constant.GetZhiBoSwitch, body, new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonArray array = parse(data).get("data").getAsJsonArray();
                    if (array.size() > 0) {
                        callBack.success(array.get(0).getAsJsonObject().get("param").getAsString());
                        return;
                    }
                } catch (Exception e) {
                    LoggerUtils.E("GetZhiBoSwitch", e.toString());
                }
                callBack.faile();
            }

            @Override
            public void faile() {
                callBack.faile();
            }
        });
    }

    /**
     * Fetches the price of VIP (setting "screenZhuangBi" of GetZhiBoSwitch, param
     * "discountAprice") into ConfigSetting.currentZheKou / currentMoney.
     */
    public void getHttpsMoneySetSwitch() {
        getSwitch("screenZhuangBi", new RequestCallBack() {
            @Override
            public void success(String param) {
                String[] params = param.split("A");
                ConfigSetting.currentZheKou = params[0];
                ConfigSetting.currentMoney = params[1];
            }

            @Override
            public void faile() {
                LoggerUtils.E("getHttpsMoneySetSwitch", "no price");
            }
        });
    }

    /**
     * Loads the logged-in user's purchases: first the copy kept on the device, then the backend's
     * list. data: {"effect":[id, ...], "zhuangbi":[id, ...]}.
     */
    public void getMyPayItem() {
        final String userId = LoginUtils.userLoginEntity.getId();
        ConfigSetting.MYPAYEFFECT = SharedPrefencesUtils.getIstance().getStringValue(userId + "MYPAYEFFECT", "");
        ConfigSetting.MYPAYZHUANGBI = SharedPrefencesUtils.getIstance().getStringValue(userId + "MYPAYZHUANGBI", "");
        FormBody body = new FormBody.Builder().add("userId", userId).build();
        NetWorkUtil.defalutHttpsRequest(Constant.getMyPayItem, body, new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonObject json = parse(data);
                    if (isOk(json)) {
                        JsonObject items = json.get("data").getAsJsonObject();
                        ConfigSetting.MYPAYEFFECT = join(items.get("effect").getAsJsonArray());
                        ConfigSetting.MYPAYZHUANGBI = join(items.get("zhuangbi").getAsJsonArray());
                        SharedPrefencesUtils.getIstance().saveStringData(userId + "MYPAYEFFECT", ConfigSetting.MYPAYEFFECT);
                        SharedPrefencesUtils.getIstance().saveStringData(userId + "MYPAYZHUANGBI", ConfigSetting.MYPAYZHUANGBI);
                    }
                } catch (Exception e) {
                    LoggerUtils.E("getMyPayItem", e.toString());
                }
            }

            @Override
            public void faile() {
                LoggerUtils.E("getMyPayItem", "request failed");
            }
        });
    }

    private static String join(JsonArray ids) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(ids.get(i).getAsString());
        }
        return sb.toString();
    }

    /**
     * Asks the backend for the newest version. data: {"versionCode", "versionName", "url",
     * "description"}. The listener gets status 0 when that version is newer than this app, 1 when
     * not, -1 when the backend could not be asked.
     */
    public void getUpdateApp(final UpdateUiListener listener) {
        FormBody body = new FormBody.Builder().add("version", ConfigSetting.currentVersionCode + "").build();
        NetWorkUtil.defalutHttpsRequest(Constant.getUpdateApp, body, new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    JsonObject json = parse(data);
                    JsonObject app = json.get("data").getAsJsonObject();
                    int status = app.get("versionCode").getAsInt() > ConfigSetting.currentVersionCode ? 0 : 1;
                    listener.getUpdateApp(status, app.get("url").getAsString(),
                            app.get("description").getAsString(), app.get("versionName").getAsString());
                } catch (Exception e) {
                    listener.getUpdateApp(-1, "", "", "");
                }
            }

            @Override
            public void faile() {
                listener.getUpdateApp(-1, "", "", "");
            }
        });
    }

    /**
     * Asks the backend to send the user the system messages of this kind (runs on the caller's
     * thread).
     */
    public void getsystemInfo(String userId, String type) {
        NetWorkUtil.defalutHttpsRequests(Constant.getsystemInfo,
                new FormBody.Builder().add("userId", userId).add("type", type).build());
    }

    /**
     * Asks the backend to send the user the current system notices (runs on the caller's thread).
     */
    public void getsystemNotice(String userId) {
        NetWorkUtil.defalutHttpsRequests(Constant.getsystemNotice,
                new FormBody.Builder().add("userId", userId).build());
    }

    /** Counts one use of an effect. */
    public void uploadEffectHttpsSee(String id, String version) {
        post(Constant.uploadEffectHttpsSee, new FormBody.Builder().add("id", id).add("version", version).build());
    }

    /** Counts one view of an item. */
    public void uploadHttpsSee(String id) {
        post(Constant.uploadHttpsSee, new FormBody.Builder().add("id", id).build());
    }

    /** Records that the overlay permission is granted on this device. */
    public void uploadPermissionOpen(Context context, String imei) {
        post(Constant.uploadPermissionOpen, new FormBody.Builder()
                .add("imei", imei)
                .add("channel", ConfigSetting.currentChanner)
                .add("version", getVersionName(context))
                .build());
    }

    /** Counts one use of an image maker. */
    public void addCountZhuangbi(String id) {
        post(Constant.addCountZhuangbi, new FormBody.Builder().add("id", id).build());
    }

    /** Records a question asked to the answer book. */
    public void addBook(String userId, String text) {
        post(Constant.addBook, new FormBody.Builder().add("userId", userId).add("content", getString(text)).build());
    }

    /** Marks a reply or like notice as seen. */
    public void seeCommentOrDianZan(String showid, String type) {
        post(Constant.seeCommentOrDianZan, new FormBody.Builder().add("showid", showid).add("type", type).build());
    }

    /**
     * Reports a finished WeChat payment (ConfigSetting.currentOrderNum and the item bought) to the
     * backend; when that fails the order is kept for PayErrorUtils to report again.
     */
    public void uploadOrder() {
        reportOrder(Constant.appcallback, "WX");
    }

    /** As uploadOrder, for a QQ wallet payment. */
    public void uploadQQOrder() {
        reportOrder(Constant.qqcallback, "QQ");
    }

    private void reportOrder(String url, String payWays) {
        final PayEffectEntity order = new PayEffectEntity();
        order.setOrderNum(ConfigSetting.currentOrderNum);
        order.setCurrentSelectType(ConfigSetting.currentSelectType);
        order.setBelongTo(ConfigSetting.ZBOREFFECT);
        order.setEffectId(ConfigSetting.payItemId);
        order.setPayWays(payWays);
        order.setCallbackStatus("0");
        order.setPayUser(LoginUtils.userLoginEntity.getId());

        FormBody.Builder builder = new FormBody.Builder().add("orderNum", order.getOrderNum());
        if (!ConfigSetting.PAYVIP.equals(order.getCurrentSelectType())) {
            builder.add("EFFECT".equals(order.getBelongTo()) ? "effectBuyed" : "zhuangbiBuyed", order.getEffectId());
        }
        RequestBody body = builder.build();
        ConfigSetting.currentOrderNum = "";
        NetWorkUtil.defalutHttpsRequest(url, body, new RequestCallBack() {
            @Override
            public void success(String data) {
                try {
                    if (!isOk(parse(data))) {
                        PayErrorUtils.getIstance().saveFaileCallBack(order);
                    }
                } catch (Exception e) {
                    PayErrorUtils.getIstance().saveFaileCallBack(order);
                }
            }

            @Override
            public void faile() {
                PayErrorUtils.getIstance().saveFaileCallBack(order);
            }
        });
    }
}
