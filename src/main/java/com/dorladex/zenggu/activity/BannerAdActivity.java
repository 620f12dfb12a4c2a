/*
 * Shows a banner ad's page in a WebView: onCreate binds the views, and initView configures the
 * WebView and loads the URL from the launching intent's "url" extra. Downloads started by the page
 * go through DownLoadAPPUtils, and the network status decides whether to download at once, confirm
 * first, or refuse. onDestroy releases the WebView, and onResume/onPause report the page to the
 * analytics agent.
 */
package com.dorladex.zenggu.activity;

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
import com.dorladex.zenggu.utils.DialogUtils;
import com.dorladex.zenggu.utils.DownLoadAPPUtils;
import com.dorladex.zenggu.utils.NetWorkUtil;

/**
 * 点击banner图,查看广告的详情页面
 */

public class BannerAdActivity extends AppCompatActivity {
    /**
     * Replaced in initView by the intent extra, which is null when the launcher did not set it.
     */
    private String url = "";
    @BindView(R.id.ad_content_webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_ad);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        // Registered before the page loads, so downloads triggered by the first page are handled
        // too.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Status 1 downloads straight away, 3 or 4 shows a confirmation dialog first, and
                // any other value only shows a toast; the status is queried again for each
                // comparison.
                if (NetWorkUtil.getNetWorkStatus(BannerAdActivity.this) == 1) {
                    //wifi下载
                    DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils("默认下载", url, 1000, BannerAdActivity.this);
                    downLoadAPPUtils.downLoadAPP();
                } else if (NetWorkUtil.getNetWorkStatus(BannerAdActivity.this) == 3 || NetWorkUtil.getNetWorkStatus(BannerAdActivity.this) == 4) {
                    //移动数据网络,先提示用户
                    DialogUtils.getInstace().showDialogNoWIfi(BannerAdActivity.this, new sharedListenser() {
                        // friendShare serves as the dialog's confirm callback here and starts the
                        // same download as the status-1 branch.
                        @Override
                        public void friendShare() {
                            //执行下载
                            DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils("默认下载", url, 1000, BannerAdActivity.this);
                            downLoadAPPUtils.downLoadAPP();
                        }
                    });
                } else {
                    //其他网络状态
                    Toast.makeText(BannerAdActivity.this, "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        webView.setHorizontalScrollBarEnabled(false);//消除底部滚动条
        webView.setHorizontalFadingEdgeEnabled(false);//消除水平渐变边缘
        webView.setVerticalScrollBarEnabled(false);//消除右侧滚动条
        webView.setHorizontalScrollBarEnabled(false);
        // Setting a plain WebViewClient keeps navigations inside this WebView instead of handing
        // them to another app.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        final WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);// 大视图模式
        settings.setSupportZoom(true);   //支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容大小
        settings.setJavaScriptEnabled(true); // 设置WebView 支持JavaScript
        settings.setDomStorageEnabled(true);  //开启DOM storage
        settings.setDatabaseEnabled(true);  //开启数据库
        settings.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());
        settings.setAppCacheEnabled(true);    //开启应用缓存
        // The cache mode is chosen once, from connectivity at the moment the page opens, and is
        // not updated if the network changes later.
        if (NetWorkUtil.isNetworkConnected(getApplicationContext())) {
            //根据不同的网络状态对缓存进行设置
            //如果有网的时候，不使用缓存，加载最新内容
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        } else {
            //如果没有网的时候，开启缓存，加载本地内容
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
        }
        // Together with the next two lines, this stops pages loaded here from reading local files,
        // including through file URLs.
        settings.setAllowFileAccess(false); //不允许文件访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置自定义UA
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) Android/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Mobile JJYY");
        // With no extra the WebView stays blank, and only the back button does anything.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick({R.id.back_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                finish();
                break;
        }
    }

    //界面销毁监听
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the WebView's resources and the field is then nulled, so nothing may
        // use webView after onDestroy.
        webView.destroy();
        webView = null;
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
}
