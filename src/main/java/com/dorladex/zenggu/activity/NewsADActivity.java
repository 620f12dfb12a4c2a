/*
 * Shows a news advertisement page in a WebView and reports the view to the server. onCreate reads
 * the ServerNewsEntity from the intent, then sets up the WebView's download handling, scrollbars,
 * clients and settings. It then loads the entity's html url and sends two counting requests whose
 * replies are ignored. onResume and onPause report to Umeng analytics.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.entity.ServerNewsEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.DownLoadAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;

import okhttp3.FormBody;

public class NewsADActivity extends AppCompatActivity {
    @BindView(R.id.ad_content)
    WebView webView;


    ServerNewsEntity serverNewsEntity;


    private String url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);

        // Requires the launching intent to carry a ServerNewsEntity under newsentity; the id and
        // html url used below come from it.
        serverNewsEntity = (ServerNewsEntity) getIntent().getExtras().getSerializable("newsentity");


        // Downloads started by the page go through a network status check. Status 1 downloads at
        // once, 3 or 4 asks through a dialog first, and any other status only shows a toast.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (NetWorkUtil.getNetWorkStatus(NewsADActivity.this) == 1) {
                    new DownLoadAPPUtils("下载", url, 9999, NewsADActivity.this).downLoadAPP();
                } else if (NetWorkUtil.getNetWorkStatus(NewsADActivity.this) == 3 || NetWorkUtil.getNetWorkStatus(NewsADActivity.this) == 4) {
                    DialogUtils.getIstance().showDialogNoWIfi(NewsADActivity.this, new sharedListenser() {
                        @Override
                        public void friendShare() {
                            new DownLoadAPPUtils("下载", url, 9999, NewsADActivity.this).downLoadAPP();
                        }
                    });
                } else {
                    Toast.makeText(NewsADActivity.this, "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebChromeClient(new WebChromeClient());
        // Setting a WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        //setDomStorageEnabled(boolean) : 设置是否开启
        // DOM存储API权限，默认false，未开启，设置为true，
        // WebView能够使用DOM storage API。
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        String cachePath = this.getApplicationContext().getDir("cache", 0).getPath();
        settings.setAppCachePath(cachePath);
        settings.setAppCacheEnabled(true);
        // With a connection the cache is bypassed (2 is LOAD_NO_CACHE); offline, cached content is
        // used before the network (1 is LOAD_CACHE_ELSE_NETWORK).
        if (NetWorkUtil.isNetworkConnected(this.getApplicationContext())) {
            settings.setCacheMode(2);
        } else {
            settings.setCacheMode(1);
        }

        settings.setAllowFileAccess(true);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) Android/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Mobile JJYY");  //设置浏览器类型为手机版

        // Loaded only after all the settings above are applied, so the first page already uses
        // them.
        this.webView.loadUrl(serverNewsEntity.getHtmlurl());



        this.uploadHttpsSee();

        this.uploadHttpsSeePerson();

    }

    /**
     * Posts the entity id as mid to the news view counter; both callbacks are empty, so a failure
     * has no effect on the screen.
     */
    public void uploadHttpsSee() {
        FormBody threeFormBody = new FormBody.Builder()
                .add("mid", serverNewsEntity.getId())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.CountNewsSee, threeFormBody, new RequestCallBack() {
            @Override
            public void success(String data) {
            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * Posts ConfigSetting.imei under the field name iemi to the per-person counter, again ignoring
     * the reply.
     */
    public void uploadHttpsSeePerson() {
        FormBody threeFormBody = new FormBody.Builder()
                .add("iemi", ConfigSetting.imei)
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.CountNewsSeePerson, threeFormBody, new RequestCallBack() {
            @Override
            public void success(String data) {


            }

            @Override
            public void faile() {

            }
        });
    }

    /**
     * 统计
     * */
    @Override
    public void onResume() {
        // Paired with the onPause call below for Umeng session tracking.
        super.onResume();
        MobclickAgent.onResume(this);

    }
    /**统计*/
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
