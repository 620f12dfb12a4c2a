/*
 * Shows a web page described by a JSON extra in the launching intent. onCreate reads pushurl and
 * title from that JSON, loads the URL into a configured WebView only when its scheme is http or
 * https, and shows the title. Downloads that the page starts go, by network status, either
 * straight to DownLoadAPPUtils or through a confirmation dialog. The system back key walks the
 * WebView history before closing, the back view closes at once, and the WebView is destroyed with
 * the activity.
 */
package com.dorladex.zenggu.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.DialogUtils;
import com.dorladex.zenggu.newsmodule.utils.DownLoadAPPUtils;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends AppCompatActivity {

    @BindView(R.id.push_content)
    WebView push_content;

    @BindView(R.id.title_name)
    TextView title_name;


    /**
     * Both stay empty unless the push JSON supplies them, so a missing title shows blank text and
     * a missing URL loads nothing.
     */
    String pushUrl="";

    String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        push_content.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Status 1 downloads at once. Status 3 or 4 first shows a dialog whose friendShare
                // callback starts the same download. Any other value only shows a toast.
                if (NetWorkUtil.getNetWorkStatus(PushActivity.this) == 1) {
                    //wifi
                    DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils("", url, 1000, PushActivity.this);
                    downLoadAPPUtils.downLoadAPP();
                } else if (NetWorkUtil.getNetWorkStatus(PushActivity.this) == 3 || NetWorkUtil.getNetWorkStatus(PushActivity.this) == 4) {
                    //不是WiFi
                    DialogUtils.getIstance().showDialogNoWIfi(PushActivity.this, new sharedListenser() {
                        @Override
                        public void friendShare() {
                            DownLoadAPPUtils downLoadAPPUtils = new DownLoadAPPUtils("", url, 1000, PushActivity.this);
                            downLoadAPPUtils.downLoadAPP();
                        }
                    });
                } else {
                    MyToast.showToast("网络延迟较高下载失败");
                }
            }
        });
        push_content.setHorizontalScrollBarEnabled(false);
        push_content.setHorizontalFadingEdgeEnabled(false);
        push_content.setVerticalScrollBarEnabled(false);
        push_content.setHorizontalScrollBarEnabled(false);
        push_content.setWebChromeClient(new WebChromeClient());
        push_content.setWebViewClient(new WebViewClient());


        WebSettings webSettings = push_content.getSettings();
        webSettings.setUseWideViewPort(true);
        //设置是否可以缩放等
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许加载javascript
        webSettings.setJavaScriptEnabled(true);
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);


        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);
        // getDir creates the private cache directory if needed, which gives the app cache a path
        // under the app's own storage.
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setAppCacheEnabled(true);
        // A connected device always fetches fresh content, while an offline one uses cached copies
        // before trying the network.
        if (NetWorkUtil.isNetworkConnected(getApplicationContext())){
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }else{
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        try {


            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Every extra key is scanned, but only the push extra key with a non-empty string
                // value is parsed, and all other extras are ignored.
                Set<String> keys = extras.keySet();
                for (String key : keys) {
                    //json格式的内容数据
                    if (key.equals("cn.jpush.android.EXTRA") && !TextUtils.isEmpty(extras
                            .getString("cn.jpush.android.EXTRA"))) {
                        // Malformed JSON is swallowed here and leaves pushUrl and title as they
                        // were, so the page stays blank instead of the activity failing.
                        try {
                            JSONObject jsonObject = new JSONObject(extras.getString
                                    ("cn.jpush.android.EXTRA"));
                            Iterator<String> it = jsonObject.keys();
                            while (it.hasNext()) {
                                String myKey = it.next().toString();

                                if (myKey.equals("pushurl")){
                                    pushUrl=jsonObject.optString(myKey);
                                }

                                if (myKey.equals("title"))
                                {
                                    title=jsonObject.optString(myKey);
                                }
                            }
                        } catch (JSONException e) {
                        }

                    }
                }

                // A missing or non-web URL skips loading, but the title is still set.
                if (isWebUrl(pushUrl)) {
                    push_content.loadUrl(pushUrl);
                }
                title_name.setText(title);
            }else{

                MyToast.showToast("参数错误");
            }


        }catch (Exception e){

        }


    }


    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // getScheme returns null for a string with no scheme, such as a bare path, and
        // equalsIgnoreCase(null) is false, so that case is rejected. HTTPS in any letter case
        // passes.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    @OnClick(R.id.back)
    public void OnClick(View view){

        switch (view.getId()){


            case R.id.back:

                finish();

                break;
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown, which releases its resources
        // once the screen is gone.
        push_content.destroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {

        try {

            // Back first steps through pages visited inside the WebView. The activity closes only
            // at the first page, or if the WebView call throws.
            if (push_content.canGoBack()){
                push_content.goBack();
            }else {

                finish();
            }

        }catch (Exception e){


            finish();
        }


    }
}
