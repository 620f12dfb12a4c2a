package com.caltenex.broken.view;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.broken.R;
import com.caltenex.broken.media.AppItem;
import com.caltenex.broken.media.AppState;
import com.caltenex.broken.media.ViewCallback;

/**
 * Home screen with four fixed app slots and a paged grid of selected apps. Tapping a slot or a
 * grid item plays a particle animation that hides the tapped view.
 */
public class HomePageActivity extends AppCompatActivity  implements View.OnClickListener {

    ImageView phoneBg;
    RelativeLayout mainContainer;

    TextView phoneLabel;
    ImageView msgBg;
    TextView msgLabel;
    ImageView lianxirenBg;
    TextView lianxirenLabel;
    ImageView liulanqiBg;
    TextView liulanqiLabel;
    ViewPagerSlidingMenuView deskScreen;
    ParticleOverlayView animHelper;
    LinearLayout msgContainer;
    LinearLayout lianxirenContainer;
    LinearLayout phoneContainer;
    LinearLayout liulanqiContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.only_homepage_layout);

        setTransparentStatusBar();

        phoneBg = (ImageView) findViewById(R.id.phone_bg);
        mainContainer = (RelativeLayout) findViewById(R.id.main_hp);
        phoneLabel = (TextView) findViewById(R.id.phone);
        msgBg = (ImageView) findViewById(R.id.msg_bg);
        msgLabel = (TextView) findViewById(R.id.msg);
        lianxirenBg = (ImageView) findViewById(R.id.lianxiren_bg);
        lianxirenLabel = (TextView) findViewById(R.id.lianxiren);
        liulanqiBg = (ImageView) findViewById(R.id.liulanqi_bg);
        liulanqiLabel = (TextView) findViewById(R.id.liulanqi);
        deskScreen = (ViewPagerSlidingMenuView) findViewById(R.id.desk_screen);
        msgContainer = (LinearLayout) findViewById(R.id.msg_continaer);
        lianxirenContainer = (LinearLayout) findViewById(R.id.lianxiren_continaer);
        phoneContainer = (LinearLayout) findViewById(R.id.phone_continaer);
        liulanqiContainer = (LinearLayout) findViewById(R.id.liulanqi_continaer);
        // All four containers share this listener. onClick dispatches on view id, so these ids
        // must match its cases.
        msgContainer.setOnClickListener(HomePageActivity.this);
        lianxirenContainer.setOnClickListener(HomePageActivity.this);
        phoneContainer.setOnClickListener(HomePageActivity.this);
        liulanqiContainer.setOnClickListener(HomePageActivity.this);
        // Registers this activity in the shared stack held in AppState.
        AppState.activityStack.add(HomePageActivity.this);
        // Without a default icon, the layout's own background stays.
        if(AppState.defaultIcon!=null){
            mainContainer.setBackground(AppState.defaultIcon);
        }
        // With no selected apps, the desk screen gets neither data nor an item listener.
        if(AppState.selectedApps!=null){
            deskScreen.setData(AppState.selectedApps);
            deskScreen.setOnItemOnClickListener(new ViewCallback() {
                @Override
                public void onViewSelected(int position, View view) {
                    // Each tap builds a fresh overlay. animHelper only keeps the latest one.
                    animHelper = new ParticleOverlayView(HomePageActivity.this, 3000);
                    animHelper.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                        @Override
                        public void onParticlesStart(View view, Animator animation) {
                            // The view is hidden when the animation starts. The end callback is
                            // empty, so nothing here makes it visible again.
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onParticlesEnd(View view, Animator animation) {
                        }

                    });
                    animHelper.runAnimation(view);
                }
            });
        }

        // Each name is an exact string match, and unlisted names are ignored. Several names feed
        // the same slot, for example three cases fill the phone slot. The last matching item in
        // installedApps decides what that slot shows.
        if(AppState.installedApps!=null){
            for (AppItem item:AppState.installedApps){
                switch (item.name){
                    case "短信":
                        msgBg.setImageDrawable(item.icon);
                        msgLabel.setText(item.name);
                        break;
                    case "拨号":
                        phoneBg.setImageDrawable(item.icon);
                        phoneLabel.setText(item.name);
                        break;
                    case "信息":
                        msgBg.setImageDrawable(item.icon);
                        msgLabel.setText(item.name);
                        break;
                    case "相机":
                        lianxirenBg.setImageDrawable(item.icon);
                        lianxirenLabel.setText(item.name);
                        break;
                    case "通讯录":
                        phoneBg.setImageDrawable(item.icon);
                        phoneLabel.setText(item.name);
                        break;
                    case "浏览器":
                        liulanqiBg.setImageDrawable(item.icon);
                        liulanqiLabel.setText(item.name);
                        break;
                    case "联系人":
                        phoneBg.setImageDrawable(item.icon);
                        phoneLabel.setText(item.name);
                        break;
                }
            }
        }
    }

    /**
     * 透明状态栏
     */
     public void setTransparentStatusBar(){
        // Any exception during status-bar setup is swallowed, and the window keeps its default
        // bar.
        try {
            // setStatusBarColor exists only from API 21, so older devices skip all of this.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            {
                Window window = getWindow();
                // The translucent flag would override the colour set below.
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take
                // effect. The layout flags let content extend under the bar.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager. LayoutParams
                        .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                /*设置状态栏颜色*/
                window.setStatusBarColor(Color. TRANSPARENT);
            }
        }catch (Exception ex){

        }

    }

    /**
     * Back is swallowed, so the back key cannot leave this activity.
     */
    @Override
    public void onBackPressed() {
        //覆写返回键，点击返回键什么都不做
    }

    @Override
    public void onClick(View v) {
        // All four cases are identical and animate the tapped container v itself.
        switch (v.getId()){
            case R.id.phone_continaer:
                animHelper = new ParticleOverlayView(this, 3000);
                animHelper.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                    @Override
                    public void onParticlesStart(View view, Animator animation) {
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onParticlesEnd(View view, Animator animation) {
                    }

                });
                animHelper.runAnimation(v);
                break;
            case R.id.msg_continaer:
                animHelper = new ParticleOverlayView(this, 3000);
                animHelper.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                    @Override
                    public void onParticlesStart(View view, Animator animation) {
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onParticlesEnd(View view, Animator animation) {
                    }

                });
                animHelper.runAnimation(v);
                break;
            case R.id.liulanqi_continaer:
                animHelper = new ParticleOverlayView(this, 3000);
                animHelper.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                    @Override
                    public void onParticlesStart(View view, Animator animation) {
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onParticlesEnd(View view, Animator animation) {
                    }

                });
                animHelper.runAnimation(v);
                break;
            case R.id.lianxiren_continaer:
                animHelper = new ParticleOverlayView(this, 3000);
                animHelper.setOnAnimationListener(new ParticleOverlayView.AnimationListener() {
                    @Override
                    public void onParticlesStart(View view, Animator animation) {
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onParticlesEnd(View view, Animator animation) {
                    }

                });
                animHelper.runAnimation(v);
                break;
        }
    }
}
