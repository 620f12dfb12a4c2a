/*
 * Full-screen web page opened with an "url" intent extra. onCreate binds the WebView, installs a
 * download handler, configures scripting, storage and caching, and only then loads the page.
 * Downloads that the page starts go through DownLoadAPPUtils, depending on network status. The
 * back view and the system back key both go through closeToMainActivity. onResume and onPause
 * report to MobclickAgent.
 */
package com.dorladex.zenggu.activity;

import android.content.Context;
import android.content.Intent;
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

public class SplashAdActivity extends AppCompatActivity {

    @BindView(R.id.ad_content)
    WebView webView;


    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        // Replaces the empty default; if the intent carries no "url" extra, getStringExtra returns
        // null.
        url = getIntent().getStringExtra("url");



        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Status 1 downloads at once. Status 3 or 4 first shows a dialog and downloads
                // only when it calls friendShare. Any other status just shows a toast and
                // downloads nothing.
                if (NetWorkUtil.getNetWorkStatus(SplashAdActivity.this) == 1) //wifi
                {
                    DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils("默认下载", url, 1000, SplashAdActivity.this);
                    downLoadAPPUtils.downLoadAPP();
                } else if (NetWorkUtil.getNetWorkStatus(SplashAdActivity.this) == 3 || NetWorkUtil.getNetWorkStatus(SplashAdActivity.this) == 4)
                {
                    DialogUtils.getIstance().showDialogNoWIfi(SplashAdActivity.this, new sharedListenser() {
                        @Override
                        public void friendShare() {
                            DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils("默认下载", url, 1000, SplashAdActivity.this);
                            downLoadAPPUtils.downLoadAPP();
                        }
                    });

                } else {
                    Toast.makeText(SplashAdActivity.this, "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                }

            }
        });

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        settings.setUseWideViewPort(true);

        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // getDir creates the directory if needed and keeps it private to the app; the path is then
        // used as the WebView cache location.
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        // 设置 Application Caches 缓存目录
        settings.setAppCachePath(cacheDirPath);
        // 开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        // Chosen once, at creation. When online, pages are always fetched fresh; when offline,
        // cached copies are used even if stale, falling back to the network.
        if (NetWorkUtil.isNetworkConnected(getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAllowFileAccess(true);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) " +
                "Android/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Mobile JJYY");
        //加载需要显示的网页
        webView.loadUrl(url);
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


    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                closeToMainActivity();
                break;
            default:

                break;
        }
    }

    /**
     * Overrides the default, which would only finish this screen, so that leaving the ad always
     * goes to NewMainActivity.
     */
    @Override
    public void onBackPressed() {
        closeToMainActivity();
    }

    /**
     * Starts NewMainActivity before finishing, so that whichever way the user leaves, they land on
     * the main screen rather than whatever was below.
     */
    private void closeToMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, NewMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroying the WebView on exit releases its page and resources along with the activity.
        webView.destroy();
    }
}
