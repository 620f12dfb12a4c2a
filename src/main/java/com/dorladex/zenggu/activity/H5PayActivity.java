package com.dorladex.zenggu.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.Constant;
import com.dorladex.zenggu.utils.MyToast;

/**
 * 娃娃机 H5 页面。The claw-machine page runs in a WebView; its pay links (weixin://, alipays:// ...)
 * are handed to the app that owns them, and when no such app is installed the user is told.
 */
public class H5PayActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String WAWA_URL = Constant.HOST + "zhuawawa";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        webView = (WebView) findViewById(R.id.ad_content);
        findViewById(R.id.back).setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                //支付链接交给对应的应用
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    MyToast.showToastShort("未安装支付应用，无法支付");
                }
                return true;
            }
        });
        webView.loadUrl(WAWA_URL);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
