/*
 * Shows an advertisement page in a web view. onCreate reads a MovementEntity from the intent
 * extras, configures the web view, loads the entity's content video address and reports a view for
 * the entity's id to the server. Downloads started by the page go through DownLoadAPPUtils, either
 * at once or after a confirmation dialog, depending on the network status code.
 */
package com.dorladex.zenggu.activity;

import android.content.Context;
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
import com.dorladex.zenggu.entity.MovementEntity;
import com.dorladex.zenggu.interfaces.RequestCallBack;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.Constant;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.DownLoadAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;

import okhttp3.FormBody;

public class AdActivity extends AppCompatActivity {


    @BindView(R.id.ad_content)
    WebView webView;
    MovementEntity movementEntity;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);

        // The "MovementEntity" extra is required: the intent must carry extras, and later lines
        // read the entity without a null check.
        movementEntity = (MovementEntity) getIntent().getExtras().getSerializable("MovementEntity");

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String s, String s1, String s2, long l) {
                // 监听下载链接，按当前网络状态直接下载或先提示
                if (NetWorkUtil.getNetWorkStatus(AdActivity.this) == 1) {
                    DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils("默认下载", url, 1000, AdActivity.this);
                    downLoadAPPUtils.downLoadAPP();
                } else if (NetWorkUtil.getNetWorkStatus(AdActivity.this) == 3 || NetWorkUtil.getNetWorkStatus(AdActivity.this) == 4) {

                    //在居于wifi没用才会提示是否继续进行下载
                    DialogUtils.getIstance().showDialogNoWIfi(AdActivity.this, new sharedListenser() {
                        @Override
                        public void friendShare() {
                            DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils("默认下载", url, 1000, AdActivity.this);
                            downLoadAPPUtils.downLoadAPP();
                        }
                    });
                } else {
                    Toast.makeText(AdActivity.this, "网络延迟较高下载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setHorizontalScrollBarEnabled(false); //水平不显示//去掉WebView加载文件内容时出现的侧边滚动条


        // Setting both clients keeps links the page opens inside this web view instead of handing
        // them to an outside browser.
        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        settings.setSupportZoom(true);//是否支持缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript and DOM storage are turned on so scripted ad pages can run and keep local
        // state.
        settings.setJavaScriptEnabled(true);  //启用js功能
        settings.setDomStorageEnabled(true);//打开本地DOM储存
        settings.setDatabaseEnabled(true);
        settings.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheEnabled(true);
        // When connected, the cache is skipped and pages are always fetched; when offline, cached
        // copies are used even if stale.
        if (NetWorkUtil.isNetworkConnected(this.getApplicationContext())) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        settings.setAllowFileAccess(true);
        // Every request sends this fixed user agent string, whatever the real device is.
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) Android/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Mobile JJYY");

        webView.loadUrl(movementEntity.getContentVideo());

        // The view report is sent after loading starts, whether or not the page finishes loading.
        uploadHttpsSee();

    }


    /**
     * Posts the entity id as an "id" form field to Constant.addclick; both callbacks are empty, so
     * success and failure are handled the same.
     */
    public void uploadHttpsSee() {
        FormBody formBody = new FormBody.Builder()
                .add("id", "" + movementEntity.getId())
                .build();
        NetWorkUtil.defalutHttpsRequest(Constant.addclick, formBody, new RequestCallBack() {
            @Override
            public void success(String gsonString) {

            }

            @Override
            public void faile() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session start and end are paired with onResume and onPause so time on the ad
        // page is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
