/*
 * Hosts a home screen with a grid of effects, four setting rows (delay, tap count, recording
 * on/off, maximum video length), a dismissible notice, and help and record shortcuts. Settings are
 * loaded from SharedPrefenceUtils into fields and the ControlConstant singleton. They are edited
 * through SpDialogUtils dialogs that call back into SeekBarStop, and then saved again. Choosing
 * the update or blue-screen item stores a type, optionally shows a notice dialog first, and then
 * startSys broadcasts the matching action for CoreServices, which onCreate starts, and closes the
 * activity. A receiver registered in onCreate and removed in onDestroy refills the grid list when
 * its action arrives.
 */
package com.dorladex.zenggu.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renj.hightlight.HighLight;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.guide.OperationGuide;
import com.dorladex.zenggu.interfaces.NoticesListenser;
import com.dorladex.zenggu.interfaces.UpdateSettingListenser;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.PermissionUtils;
import com.dorladex.zenggu.utils.SettingBean;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener interfaces supply confirm, cancel and SeekBarStop, which the SpDialogUtils dialogs
 * call back because this activity is passed to them as the listener.
 */
public class TotalMainActivity extends AppCompatActivity implements View.OnClickListener, NoticesListenser, UpdateSettingListenser {
    /**
     * Backing list shared by reference with GridViewAdapter and the item click listener, so a
     * click position indexes the same entries the grid shows; the receiver refills it in place.
     */
    private List<SettingBean> settingBeen;
    private LinearLayout start_crack;
    private LinearLayout system_update;
    private LinearLayout system_update_lanping;
    private MyGridView total_grid;
    private ImageView fire_view;
    private ImageView user_help;
    private ImageView video_recoder;
    /**
     * Saved "isshow" flag: 0 makes showDialog open the notice dialog first, and any other value
     * starts the effect directly.
     */
    private int isShow;
    private int isShowGuide;
    private Button btn_go_permission;
    private Boolean isScore = false;

    private TextView tv_time;
    private TextView tv_click_count;
    private TextView tv_video_open;
    private TextView tv_video_length;

    /**
     * Effect chosen in the grid, "UPDATE" or "LANPING"; startSys compares it with equals, so it
     * must be set before showDialog or confirm lead there.
     */
    private String type;
    /**
     * Current setting values, mirrored in the labels, in ControlConstant and in preferences;
     * initData supplies their defaults.
     */
    private int time;
    private int count;
    private int opens;
    private int vLength;

    /**
     * Holds the ControlConstant singleton once onCreate assigns it; it is used by initData and the
     * recording toggle.
     */
    private ControlConstant controlConstantnt;
    GridViewAdapter gra;

    private LinearLayout ll_time;
    private LinearLayout ll_click;
    private LinearLayout ll_video;
    private LinearLayout ll_length;
    private LinearLayout notice_layout;
    private ImageView close_notice;
    private int isShowNotice;//公告通知

    private View view;

    private int isShareFriend;//是否分享了

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_main);
        MyApplication.allActivity.add(this);
        startService(new android.content.Intent(this, com.dorladex.zenggu.service.CoreServices.class));//接收效果广播的服务

        // Read here only to be logged.
        isScore = SharedPrefenceUtils.getValue("score", false);
        Log.e("isScore", isScore + "'s");

        isShow = SharedPrefenceUtils.getConfigSetting("isshow", 0);
        // The notice defaults to visible (1) until its close button saves 0.
        isShowNotice = SharedPrefenceUtils.getConfigSetting("close", 1);

        start_crack = (LinearLayout) findViewById(R.id.crack_start);
        system_update = (LinearLayout) findViewById(R.id.system_update);
        system_update_lanping = (LinearLayout) findViewById(R.id.system_update_lanping);
        total_grid = (MyGridView) findViewById(R.id.total_grid);
        fire_view = (ImageView) findViewById(R.id.fire_view);

        // initView must run before the notice check below and before initData, because both use
        // the views it looks up.
        initView();

        //公告关闭过则隐藏
        if (isShowNotice == 0) {
            notice_layout.setVisibility(View.GONE);
        }
        // getIstance is static, so calling it through the still-null field does not dereference
        // the field; afterwards the field holds the singleton that initData writes to.
        controlConstantnt = controlConstantnt.getIstance();

        // The saved share flag is copied into the singleton, where the receiver reads it back
        // later.
        isShareFriend = SharedPrefenceUtils.getConfigSetting("isShareFriend", 0);
        controlConstantnt.getIstance().setIsShareFriend(isShareFriend);
        // initData creates settingBeen, so the adapter can only be built after this call.
        initData();
        gra = new GridViewAdapter(this, settingBeen);
        total_grid.setAdapter(gra);

        total_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Dispatch is by the item's title text, so these strings must match the list
                // titles exactly; a title that matches no case does nothing.
                switch (settingBeen.get(position).getTitle()) {
                    case "碎屏效果":
                        goToActivity(MainActivity.class);
                        break;
                    case "系统升级":
                        // Effects do not stack: while currentRunType is "SUIPING", the update and
                        // blue-screen effects are refused with a toast and type stays unchanged.
                        if (ControlConstant.currentRunType.equals("SUIPING")) {
                            MyToast.showToast(TotalMainActivity.this, "碎屏运行中，请先关闭碎屏效果！");
                            break;
                        }
                        type = "UPDATE";
                        showDialog();
                        break;
                    case "系统蓝屏":
                        // A locked value of 1 means the item is available; any other value opens
                        // the score dialog instead, which matches the adapter showing the lock
                        // icon for 0.
                        if (settingBeen.get(position).getLocked() == 1) {
                            if (ControlConstant.currentRunType.equals("SUIPING")) {
                                MyToast.showToast(TotalMainActivity.this, "碎屏运行中，请先关闭碎屏效果！");
                                break;
                            }
                            type = "LANPING";
                            showDialog();
                        } else {
                            SpDialogUtils.getIstance().showscoreMarketDialog(TotalMainActivity.this);
                        }
                        break;
                }
            }
        });

        start_crack.setOnClickListener(this);
        system_update.setOnClickListener(this);
        system_update_lanping.setOnClickListener(this);

        isShowGuide = SharedPrefenceUtils.getConfigSetting("guide", 0);
        if (isShowGuide == 0) {
            //没有显示过新手指导，布局完成后显示一次
            view = findViewById(R.id.start_time);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the guide is built only once, even
                    // though global layout fires repeatedly; waiting for layout gives the
                    // highlighted views their real positions.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    new OperationGuide(TotalMainActivity.this, TotalMainActivity.this).addHightViewSetting();
                }
            });
        }
        // Pairs with unregisterReceiver in onDestroy; mBroadcastReceiver is already set here
        // because field initializers run before onCreate.
        registerBoradcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on onCreate having reached registerBoradcastReceiver.
        unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 注册广播
     */
    public void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only this action reaches mBroadcastReceiver.
        filter.addAction(ControlConstant.START_UPDATE_UI_LOCKED_HAOPING);
        registerReceiver(mBroadcastReceiver, filter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ControlConstant.START_UPDATE_UI_LOCKED_HAOPING)) {
                isShareFriend = ControlConstant.getIstance().getIsShareFriend();
                //刷新列表
                settingBeen.clear();
                // Clearing and refilling keeps the same list object that the adapter and click
                // listener hold, so their positions stay aligned; notifyDataSetChanged then
                // redraws the grid.
                settingBeen.addAll(getList());
                gra.reflashData(settingBeen);
                gra.notifyDataSetChanged();
            }
        }
    };

    /**
     * Looks up the setting rows, labels and shortcut buttons; fire_view is found in onCreate
     * before this runs, so registering its listener here works.
     */
    private void initView() {
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_click = (LinearLayout) findViewById(R.id.ll_click);
        ll_video = (LinearLayout) findViewById(R.id.ll_video);
        ll_length = (LinearLayout) findViewById(R.id.ll_length);

        tv_time = (TextView) findViewById(R.id.start_time);
        tv_click_count = (TextView) findViewById(R.id.click_count);
        tv_video_open = (TextView) findViewById(R.id.video_open);
        tv_video_length = (TextView) findViewById(R.id.video_length);

        btn_go_permission = (Button) findViewById(R.id.go_permission);
        user_help = (ImageView) findViewById(R.id.user_help);
        video_recoder = (ImageView) findViewById(R.id.video_recoder);
        notice_layout = (LinearLayout) findViewById(R.id.notice_layout);
        close_notice = (ImageView) findViewById(R.id.close_notice);

        user_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TotalMainActivity.this, InfoActivity.class);
                startActivity(intent);
            }
        });
        video_recoder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(TotalMainActivity.this, MyRecordVideoActivity.class);
                startActivity(intent);
            }
        });
        // These views all route to this activity's onClick, which switches on the view id.
        ll_time.setOnClickListener(this);
        ll_click.setOnClickListener(this);
        ll_video.setOnClickListener(this);
        ll_length.setOnClickListener(this);
        close_notice.setOnClickListener(this);
        btn_go_permission.setOnClickListener(this);
        fire_view.setOnClickListener(this);
    }

    private List<SettingBean> getList() {
        List<SettingBean> list = new ArrayList<>();
        return list;
    }

    /**
     * Grid adapter over a list reference it does not copy; reflashData swaps that reference, and
     * the caller must still call notifyDataSetChanged.
     */
    class GridViewAdapter extends BaseAdapter {
        List<SettingBean> picBean;
        int width = 0;
        int height = 0;
        Context con;

        void reflashData(List<SettingBean> picBean) {
            this.picBean = picBean;
        }

        GridViewAdapter(Context con, List<SettingBean> picBean) {
            this.picBean = picBean;
            this.con = con;
        }

        @Override
        public int getCount() {
            return picBean.size();
        }

        @Override
        public Object getItem(int position) {
            return picBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return picBean.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // Recycles rows through ViewHolder tags, so inflation and view lookups happen only for
            // newly created rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(con).inflate(R.layout.total_grid_view_item, parent, false);
                vh = new ViewHolder();
                //得到控件
                vh.imageButton = (ImageView) convertView.findViewById(R.id.picture_item_total);
                vh.tv_title = (TextView) convertView.findViewById(R.id.total_title);
                vh.lock = (ImageView) convertView.findViewById(R.id.locked);
                //标签
                convertView.setTag(vh);
            } else {
                //取出标签
                vh = (ViewHolder) convertView.getTag();
            }
            // Both branches set visibility because a recycled view keeps the state of the item it
            // showed last; 0 shows the lock icon and any other value hides it.
            if (picBean.get(position).getLocked() == 0) {
                vh.lock.setVisibility(View.VISIBLE);
            } else {
                vh.lock.setVisibility(View.GONE);
            }
            // getId is used as a drawable resource id for the cell image.
            vh.imageButton.setImageResource(picBean.get(position).getId());
            vh.tv_title.setText(picBean.get(position).getTitle());

            return convertView;
        }

    }


    /**
     * Caches a cell's child views in its tag so getView skips repeated findViewById calls.
     */
    class ViewHolder {
        ImageView imageButton;
        ImageView lock;
        TextView tv_title;
    }

    //读取配置并初始化显示
    private void initData() {
        settingBeen = getList();
        // Defaults when nothing is saved: 5 seconds of delay, 3 taps, recording off (0) and a
        // 30-second maximum length.
        time = SharedPrefenceUtils.getConfigSetting("time", 5);
        count = SharedPrefenceUtils.getConfigSetting("count", 3);
        opens = SharedPrefenceUtils.getConfigSetting("opens", 0);
        vLength = SharedPrefenceUtils.getConfigSetting("vlength", 30);

        // When time is 10, count is 5 or vLength is 30, only the label is set; any other value is
        // also pushed into ControlConstant. opens is always pushed.
        if (time == 10) {
            tv_time.setText(time + "''");
        } else {
            controlConstantnt.setTime(time);
            tv_time.setText(time + "''");
        }
        if (count == 5) {
            tv_click_count.setText("" + count);
        } else {
            controlConstantnt.setClick_total(count);
            tv_click_count.setText("" + count);
        }
        if (opens == 0) {
            controlConstantnt.setVideo_open(opens);
            tv_video_open.setText("关");
        } else {
            controlConstantnt.setVideo_open(opens);
            tv_video_open.setText("开");
        }
        if (vLength == 30) {
            tv_video_length.setText(vLength + "''");
        } else {
            controlConstantnt.setVideo_length(vLength);
            tv_video_length.setText(vLength + "''");
        }
    }

    public void showDialog() {
        // With isShow 0, the notice dialog's confirm callback calls startSys later; otherwise the
        // effect starts at once.
        if (isShow == 0) {
            SpDialogUtils.getIstance().showDialogNotice(this, this);
        } else {
            startSys();
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_permission:
                // Opens this app's system detail settings so the user can grant permissions.
                PermissionUtils.getIstance().getAppDetailSettingIntent(this);
                break;
            case R.id.close_notice:
                notice_layout.setVisibility(View.GONE);
                // Saving 0 keeps the notice hidden on later launches through the check in
                // onCreate.
                SharedPrefenceUtils.saveConfigSetting("close", 0);
                break;
            case R.id.ll_time:  //延迟时间
                // The dialog receives the current value and its label text; the type string
                // "TIME", "CLICK" or "VIDEO_LENGTH" comes back in SeekBarStop to select which
                // setting changes.
                SpDialogUtils.getIstance().showDialogUpdate(this, "TIME", "时间延迟", "整蛊倒计时", time, time + "''", this);
                break;
            case R.id.ll_click: //次数
                SpDialogUtils.getIstance().showDialogUpdate(this, "CLICK", "触屏", "整蛊前点击屏幕操作次数", count, count + "", this);
                break;
            case R.id.ll_video:  //录屏开关
                // Toggles between 0 and 1 and updates the field, singleton, preferences and label
                // together; for example, 0 becomes 1 and the label reads 开.
                if (opens == 0) {
                    opens = 1;
                    ControlConstant.getIstance().setVideo_open(opens);
                    SharedPrefenceUtils.saveConfigSetting("opens", opens);
                    tv_video_open.setText("开");
                } else {
                    opens = 0;
                    ControlConstant.getIstance().setVideo_open(opens);
                    controlConstantnt.setVideo_open(opens);
                    SharedPrefenceUtils.saveConfigSetting("opens", opens);
                    tv_video_open.setText("关");
                }
                break;
            case R.id.ll_length:    //录屏时长 Video_Length
                SpDialogUtils.getIstance().showDialogUpdate(this, "VIDEO_LENGTH", "最大视频长度", "", vLength, vLength + "''", this);
                break;
            case R.id.fire_view:
                try {
                    // Opens the effect screen directly instead of broadcasting; finish follows the
                    // catch, so it runs whether or not startActivity threw.
                    startActivity(com.dorladex.zenggu.service.CoreServices.effectActivity(this, ControlConstant.START_Fire));
                } catch (Exception e) {
                    MyToast.showToast(this, "出现了一些问题");
                }
                finish();
                break;
        }
    }

    public void sendBoradCast(String bean) {
        // Sends an action-only broadcast with no extras; listeners tell effects apart by the
        // action string alone.
        sendBroadcast(new Intent().setAction(bean));
    }

    //跳转
    public void goToActivity(Class activityClass) {
        // Starts any activity class with an explicit intent; the caller stays on the back stack.
        Intent intent = new Intent();
        intent.setClass(TotalMainActivity.this, activityClass);
        startActivity(intent);
    }

    @Override
    public void confirm(int bean) {
        // Stores the dialog's result as the "isshow" flag, so a nonzero value lets later launches
        // skip the dialog, and then starts the effect.
        SharedPrefenceUtils.saveConfigSetting("isshow", bean);
        startSys();
    }

    public void startSys() {
        // The toast quotes the current delay and tap count; with time 5 and count 3 it reads
        // 将于5''后执行并且点击3次后执行。
        MyToast.showToast(this, "将于" + (time) + "''后执行并且点击" + count + "次后执行。" + "如果条件达到后没有效果，请您到手机的设置或安全中心里授予APP显示悬浮窗的权限。");
        // type is null unless a grid item set it; the update and blue-screen paths set it before
        // reaching this point.
        if (type.equals("UPDATE")) {
            this.sendBoradCast(ControlConstant.START_UPDATE);
        } else if (type.equals("LANPING")) {
            this.sendBoradCast(ControlConstant.START_LANPING);
        } else if (type.equals("FIRE")) {
            this.sendBoradCast(ControlConstant.START_Fire);
        }

        // finish closes this screen, and clearing MyApplication.allActivity empties the shared
        // registry that onCreate added this activity to.
        finish();
        MyApplication.allActivity.clear();
    }

    @Override
    public void cancel() {
        // Only closes the notice dialog; no broadcast is sent and type keeps its value.
        SpDialogUtils.getIstance().closeNoticeDialog();
    }


    @Override
    public void SeekBarStop(int time, String type) {
        // The first argument carries the chosen value for whichever setting type names, not only a
        // time; each case updates the field, label, singleton and preferences, and unknown types
        // are ignored.
        switch (type) {
            case "TIME":
                this.time = time;
                tv_time.setText((time) + "''");
                ControlConstant.getIstance().setTime(time);
                SharedPrefenceUtils.saveConfigSetting("time", time);
                break;
            case "CLICK":
                this.count = time;
                tv_click_count.setText(time + "");
                ControlConstant.getIstance().setClick_total(time);
                SharedPrefenceUtils.saveConfigSetting("count", time);
                break;
            case "VIDEO_LENGTH":
                this.vLength = time;
                tv_video_length.setText((time) + "''");
                ControlConstant.getIstance().setVideo_length(time);
                SharedPrefenceUtils.saveConfigSetting("vlength", time);
                break;
            default:
                break;
        }
    }


    //-------------------------友盟页面分析-begin------------------
    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent's resume and pause calls are paired with the activity lifecycle so
        // its session statistics stay balanced.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //-------------------------友盟页面分析-end------------------

    //-------------------------添加一个新手指导遮罩-begin------------------
    private void addHightView() {
        // Builds an overlay anchored to the container root that intercepts touches and removes
        // itself on click; its click callback chains to addHightView2 for the second step.
        new HighLight(this)
                .anchor(findViewById(R.id.container))//定义activity的根布局
                .intercept(true)
                .shadow(false)
                .autoRemove(true)
                .shadow(false)
                .setMyType(HighLight.MyType.DASH_LINE)//设置形状虚线
                .setClickCallback(new HighLight.OnClickCallback() {
                    @Override
                    public void onClick() {
                        Log.e("点击事件", "执行---");
                        addHightView2();
                    }

                })//设置整个遮罩的监听
                .addHighLight(R.id.video_recoder, R.layout.info_up, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // Places the tip six target widths left of the target's left edge and just
                        // below it; for a target spanning x 600 to 700, leftMargin is 700 - 100 *
                        // 7 = 0 and topMargin is the target's bottom.
                        marginInfo.leftMargin = rectF.right - rectF.width() * 7;
                        marginInfo.topMargin = rectF.bottom;
                    }
                })
                .show();
    }

    private void addHightView2() {
        // Second overlay step, pointing at user_help with the same placement rule; its click
        // callback only logs, which ends the sequence.
        new HighLight(this)
                .anchor(findViewById(R.id.container))//定义activity的根布局
                .intercept(true)
                .shadow(false)
                .autoRemove(true)
                .shadow(false)
                .setMyType(HighLight.MyType.DASH_LINE)//设置形状虚线
                .setClickCallback(new HighLight.OnClickCallback() {
                    @Override
                    public void onClick() {
                        Log.e("点击事件", "执行---");
                    }

                })//设置整个遮罩的监听
                .addHighLight(R.id.user_help, R.layout.info_up_help, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // Logs the target rectangle and then the computed margins through the
                        // highlight library's logger.
                        com.renj.hightlight.util.L.e("rectF.right" + rectF.right);
                        com.renj.hightlight.util.L.e("rectF.width()" + rectF.width());
                        com.renj.hightlight.util.L.e("rectF.bottom" + rectF.bottom);
                        com.renj.hightlight.util.L.e("--------------------------------------------------------------------");
                        marginInfo.leftMargin = rectF.right - rectF.width() * 7;
                        marginInfo.topMargin = rectF.bottom;
                        com.renj.hightlight.util.L.e("1. " + marginInfo.leftMargin + "  :  " + marginInfo.topMargin);
                    }
                })
                .show();
    }

    ///-------------------------添加一个新手指导遮罩-end------------------
}
