/*
 * Shows an ad page whose address arrives in the "url" intent extra, in a WebView with JavaScript
 * and DOM storage on and file access off. Downloads started by the page go to DownLoadAPPUtils,
 * and the network status decides whether to start at once, ask first in a dialog, or refuse. Time
 * on the page is reported to MobclickAgent in onResume and onPause, and the WebView is destroyed
 * with the activity.
 */
package com.dorladex.zenggu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.DownLoadAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;

/**
 * 广告详情  广告显示Activity
 */
public class BannerActivity extends AppCompatActivity {
    /**
     * Replaced by the intent extra in onCreate and loaded at the end of it.
     */
    private String url="";
    @BindView(R.id.ad_content)
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        url=getIntent().getStringExtra("url");
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String s, String s1, String s2, long l) {
                // Status 1 downloads at once, and 3 or 4 show the no-Wi-Fi dialog whose
                // friendShare callback starts the same download. Any other status only shows a
                // toast.
                if(NetWorkUtil.getNetWorkStatus(BannerActivity.this)==1){
                    DownLoadAPPUtils downLoadAPPUtils=new DownLoadAPPUtils("默认下载",url,1000,BannerActivity.this);
                    downLoadAPPUtils.downLoadAPP();
                }else if(NetWorkUtil.getNetWorkStatus(BannerActivity.this)==3||NetWorkUtil.getNetWorkStatus(BannerActivity.this)==4){
                    //无Wi-Fi  提示
                    DialogUtils.getIstance().showDialogNoWIfi(BannerActivity.this, new sharedListenser() {
                        @Override
                        public void friendShare() {
                            DownLoadAPPUtils downLoadAPPUtils=new DownLoadAPPUtils("默认下载",url,1000,BannerActivity.this);
                            downLoadAPPUtils.downLoadAPP();
                        }
                    });
                }else{
                    Toast.makeText(BannerActivity.this,"网络延迟较高下载失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);//垂直滚动条
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条
        // Setting a WebViewClient keeps links the page opens inside this WebView instead of
        // handing them to another app.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // The wide viewport is paired with the single-column layout and zoom support below.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The app cache lives in a private app directory named "cache".
        String appCachePath = getApplicationContext().getDir("cache",Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        // 有网络时不使用缓存，无网络时优先使用缓存
        if (NetWorkUtil.isNetworkConnected(getApplicationContext())) {
            // The cache mode is chosen once, from connectivity at creation, and does not follow
            // later network changes.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // These three settings block file URLs and cross-origin access from file pages, even
        // though JavaScript is enabled.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置User-Agent
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) Android/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Mobile JJYY");
        // Loaded last, so the download listener, clients and settings are already in place for the
        // first page.
        webView.loadUrl(url);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);// 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, and the WebView is not used again after this.
        webView.destroy();
    }
}
