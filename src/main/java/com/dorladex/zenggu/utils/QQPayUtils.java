/*
 * Builds a QQ wallet payment request from values held in a QQPayBuilder, signs it and passes it to
 * the QQ open-pay SDK. toQQPayNotSign gets the SDK handle, then starts a worker thread that fills
 * a PayApi, calls signApi to add an HMAC-SHA1 signature, and only then checks the parameters and
 * launches payment. The builder is the only state shared with that thread, and its fields are read
 * when the thread runs. genPackageSign and getMessageDigest form a separate MD5 signing path over
 * ordered key/value pairs; genNonceStr and genTimeStamp produce a random hex nonce and a seconds
 * timestamp.
 */
package com.dorladex.zenggu.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QQPayUtils {
    /**
     * Assigned by toQQPayNotSign before the worker thread starts, so the thread sees it through
     * the Thread.start ordering.
     */
    IOpenApi openApi;
    /**
     * The same builder object passed to build(), not a copy, so setter calls made later still
     * reach this instance.
     */
    private QQPayBuilder builder;
    private PayApi payApi;

    /**
     * Private, so instances come only from QQPayBuilder.build().
     */
    private QQPayUtils(QQPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 组装PayApi，在子线程中签名后调起QQ钱包支付
     */
    public void toQQPayNotSign(Context context, String appId) {
        openApi = OpenApiFactory.getInstance(context, appId);
        Runnable payRunnalbe = new Runnable() {
            @Override
            public void run() {
                //构建PayApi对象
                PayApi api = new PayApi();
                // The appId argument is used only for the OpenApiFactory lookup above; the
                // request's appId comes from Constant.QQAPPID.
                api.appId = Constant.QQAPPID;
                api.serialNumber = "1";
                api.callbackScheme = "qwalletYOUR_QQ_APP_ID";
                api.tokenId = builder.tokenId;
                // signApi always signs an empty pubAcc, so this value and the signed string must
                // stay in step or the signature will not match.
                api.pubAcc = "";
                api.pubAccHint = "";
                // Of these builder values, timeStamp is not part of the signed string; nonce,
                // tokenId and bargainorId are.
                api.nonce = builder.getNonce();
                api.timeStamp = builder.getTimeStamp();
                api.bargainorId = builder.getBargainorId();

                //签名加密
                try {
                    // Must run before checkParams because it sets sig and sigType. Any exception
                    // ends the thread with no log and no payment.
                    signApi(api);
                } catch (Exception e) {  // 签名失败，不调起支付
                    return;
                }
                if (api.checkParams()) {  // 这里会检测参数的完整性
                    // 调起支付
                    openApi.execApi(api);
                } else {
                    // 支付参数不完整
                    Log.e("QQPAY", "支付参数不完整");
                }
            }
        };
        // A new thread per call; nothing waits for it, so this method returns before payment is
        // launched or fails.
        new Thread(payRunnalbe).start();
    }

    /**
     * Signs the keys appId, bargainorId, nonce, pubAcc and tokenId in alphabetical order as
     * "appId=A&bargainorId=B&nonce=N&pubAcc=&tokenId=T". The HMAC key is the app key followed by
     * "&", and the result is written into the PayApi passed in. It throws if UTF-8, HmacSHA1 or
     * the key is rejected.
     */
    public void signApi(PayApi payApi) throws Exception {
        StringBuilder signString = new StringBuilder();
        signString.append("appId=").append(payApi.appId);
        signString.append("&bargainorId=").append(payApi.bargainorId);
        signString.append("&nonce=").append(payApi.nonce);
        signString.append("&pubAcc=").append("");
        signString.append("&tokenId=").append(payApi.tokenId);

        //加密key
        String cipherKey = Constant.QQAPP_KEY + "&";
        byte[] cipherKeyBuf = cipherKey.getBytes("UTF-8");

        byte[] signByte = signString.toString().getBytes("UTF-8");

        SecretKeySpec keySpec = new SecretKeySpec(cipherKeyBuf, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(keySpec);
        byte[] mes = mac.doFinal(signByte);
        // NO_WRAP keeps the Base64 text on one line with no trailing newline.
        String sig = Base64.encodeToString(mes, Base64.NO_WRAP);
        payApi.sig = sig;
        payApi.sigType = "HMAC-SHA1";
    }

    //获取包签名
    private String genPackageSign(LinkedHashMap<String, String> packageParams, String cipherKey) {
        // Joins the entries in the map's insertion order as "k=v&", then appends "key=" and
        // cipherKey; for example {a=1, b=2} with key K gives "a=1&b=2&key=K". The string is
        // encoded with the platform default charset and the MD5 hex is upper-cased. A null digest
        // makes toUpperCase throw.
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : packageParams.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            sb.append(k).append('=').append(v).append('&');
        }
        sb.append("key=").append(cipherKey);

        String appSign = getMessageDigest(sb.toString().getBytes()).toUpperCase();
        return appSign;
    }

    /**
     * Returns the MD5 of buffer as 32 lowercase hex characters (16 bytes, two characters each), or
     * null if any exception occurs.
     */
    private String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, so the mask is needed. For byte 0xAB the shift
                // gives 0x0FFFFFFA, and after masking that is 0xA, giving 'a'; the next line gives
                // 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hashes a number from 0 to 9999, so only 10000 distinct nonces can come from here.
     */
    private String genNonceStr() {
        Random random = new Random();
        return getMessageDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }

    private long genTimeStamp() {
        // Whole seconds since the epoch; the division truncates the milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Holds the payment fields as public fields with chained setters that return this.
     * toQQPayNotSign reads only tokenId, nonce, timeStamp and bargainorId from it.
     */
    public static class QQPayBuilder {
        public String appId;
        public long  timeStamp;
        public String  serialNumb;
        public String callbackSc;
        public String tokenId;
        public String pubAcc;
        public String pubAccHint;
        public String nonce;
        public String bargainorId;
        public String sig;
        public String sigType;

        public QQPayUtils build() {
            return new QQPayUtils(this);
        }

        public String getAppId() {
            return appId;
        }

        public QQPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public QQPayBuilder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public String getSerialNumb() {
            return serialNumb;
        }

        public QQPayBuilder setSerialNumb(String serialNumb) {
            this.serialNumb = serialNumb;
            return this;
        }

        public String getCallbackSc() {
            return callbackSc;
        }

        public QQPayBuilder setCallbackSc(String callbackSc) {
            this.callbackSc = callbackSc;
            return this;
        }

        public String getTokenId() {
            return tokenId;
        }

        public QQPayBuilder setTokenId(String tokenId) {
            this.tokenId = tokenId;
            return this;
        }

        public String getPubAcc() {
            return pubAcc;
        }

        public QQPayBuilder setPubAcc(String pubAcc) {
            this.pubAcc = pubAcc;
            return this;
        }

        public String getPubAccHint() {
            return pubAccHint;
        }

        public QQPayBuilder setPubAccHint(String pubAccHint) {
            this.pubAccHint = pubAccHint;
            return this;
        }

        public String getNonce() {
            return nonce;
        }

        public QQPayBuilder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }



        public String getBargainorId() {
            return bargainorId;
        }

        public QQPayBuilder setBargainorId(String bargainorId) {
            this.bargainorId = bargainorId;
            return this;
        }

        public String getSig() {
            return sig;
        }

        public QQPayBuilder setSig(String sig) {
            this.sig = sig;
            return this;
        }

        public String getSigType() {
            return sigType;
        }

        public QQPayBuilder setSigType(String sigType) {
            this.sigType = sigType;
            return this;
        }
    }

}
