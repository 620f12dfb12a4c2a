package com.dorladex.zenggu.utils;

import android.os.Handler;
import android.os.Looper;

import com.dorladex.zenggu.interfaces.ClientHttpUtilsCallBack;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Form posts whose answer comes back on the main thread, wrapped in a response model
 * (onSuccess for a 2xx answer, onError otherwise).
 */
public class ClientHttpUtils {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void httpPost(String url, Map<String, String> params, final ClientHttpUtilsCallBack callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callBack, Response.<String>error(false, call, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        deliver(callBack, Response.success(false, body, call, response), true);
                    } else {
                        deliver(callBack, Response.<String>error(false, call, response, new IOException("HTTP " + response.code())), false);
                    }
                } catch (IOException e) {
                    deliver(callBack, Response.<String>error(false, call, response, e), false);
                }
            }
        });
    }

    private static void deliver(final ClientHttpUtilsCallBack callBack, final Response<String> response, final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.onSuccess(response);
                } else {
                    callBack.onError(response);
                }
            }
        });
    }
}
