/*
 * Shows a grid of picture entries for the fire screen effect plus a switch for the keep fire
 * setting, and starts the effect once the user confirms. onCreateView binds the views, sizes the
 * preview area, shows the settings layout, and syncs the switch with
 * ScreenConfigSetting.isKeepFire and stored preferences. A click on a usable entry sets
 * ScreenConfigSetting.CurrentFireType, saves it, and makes that entry the only selected one before
 * queuing a refresh through handler. The select button opens a notice dialog with this fragment as
 * its listener. confirm saves the chosen value and starts the effect, and cancel closes the
 * dialog.
 */
package com.dorladex.zenggu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.suke.widget.SwitchButton;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.adapter.GridViewContentAdapter;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.interfaces.NoticesListenser;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.PictureBean;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class FireScreenFragment extends BaseFragment implements NoticesListenser{


    @BindView(R.id.picture_select)
    MyGridView picture_select;
    @BindView(R.id.thrum_action)
    RelativeLayout thrum_action;
    @BindView(R.id.use_liucheng)
    LinearLayout use_liucheng;
    @BindView(R.id.select_this)
    Button select_this;
    @BindView(R.id.action_yulantu)
    ImageView action_yulantu;
    @BindView(R.id.fire_setting_layout)
    LinearLayout fire_setting_layout;
    @BindView(R.id.fire_keep)
    SwitchButton fire_keep;
    private int start_type = 3;
    private List<PictureBean> listPic;
    private int postion;
    private GridViewContentAdapter gridViewAdapter;
    View mView;
    /**
     * Message code the handler matches on to refresh the grid.
     */
    private final int UPDATEUI = 0X1234567;
    /**
     * Loaded from the "isshow" setting with default 0; confirm both saves and assigns the new
     * value.
     */
    private int isShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen,container,false);
        ButterKnife.bind(this,mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow",0);
        ViewGroup.LayoutParams layoutParams = thrum_action.getLayoutParams();
        // Integer 16:9 height from screen width, e.g. 720*9/16 = 6480/16 = 405.
        layoutParams.height = ScreenConfigSetting.width *9/16;
        thrum_action.setLayoutParams(layoutParams);
        listPic = getLocalList();
        // The settings layout is made visible here, so it appears only in the fire screen.
        fire_setting_layout.setVisibility(View.VISIBLE);
        // The switch state is set before the listener is attached, so this initial value does not
        // trigger a save.
        fire_keep.setChecked(ScreenConfigSetting.isKeepFire);
        fire_keep.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each toggle updates both the in-memory flag and the stored "isKeepFire" value,
                // so the two stay in step.
                if(isChecked){
                    SharedPrefenceUtils.saveData("isKeepFire",true);
                    ScreenConfigSetting.isKeepFire = true;
                }else{
                    ScreenConfigSetting.isKeepFire = false;
                    SharedPrefenceUtils.saveData("isKeepFire",false);
                }
            }
        });
        gridViewAdapter = new GridViewContentAdapter(listPic,getActivity());
        picture_select.setAdapter(gridViewAdapter);
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                postion = position;
                // Only an isLocked value of 1 is treated as usable; any other value shows the
                // share prompt.
                if (listPic.get(postion).getIsLocked() == 1) {
                    // Positions map to stored fire types 0→0, 1→1, 2→3 and 3→2, so the grid order
                    // differs from the type numbers; other positions change nothing.
                    switch (position) {
                        case 0:
                            ScreenConfigSetting.CurrentFireType = 0;
                            SharedPrefenceUtils.saveConfigSetting("CurrentFireType", 0);
                            break;
                        case 1:
                            ScreenConfigSetting.CurrentFireType = 1;
                            SharedPrefenceUtils.saveConfigSetting("CurrentFireType", 1);
                            break;
                        case 2:
                            ScreenConfigSetting.CurrentFireType = 3;
                            SharedPrefenceUtils.saveConfigSetting("CurrentFireType", 3);
                            break;
                        case 3:
                            ScreenConfigSetting.CurrentFireType = 2;
                            SharedPrefenceUtils.saveConfigSetting("CurrentFireType", 2);
                            break;
                    }
                    select_this.setVisibility(View.VISIBLE);
                    use_liucheng.setVisibility(View.GONE);
                    // A click on the already selected entry skips the reselect loop and the
                    // refresh; otherwise exactly one entry ends up selected.
                    if (!listPic.get(postion).getSelect()) {
                        for (int i = 0; i < listPic.size(); i++) {
                            if (postion == i) {
                                listPic.get(i).setSelect(true);
                            } else {
                                listPic.get(i).setSelect(false);
                            }
                        }
                        // The refresh goes through handler, so notifyDataSetChanged runs on a
                        // later pass of the handler's looper.
                        Message message = Message.obtain();
                        message.what = UPDATEUI;
                        handler.sendMessage(message);
                    }
                } else {
                    use_liucheng.setVisibility(View.VISIBLE);
                    action_yulantu.setImageResource(R.drawable.icon);
                    select_this.setVisibility(View.GONE);
                    MyToast.showToast(getActivity(),"需要分享本APP至朋友圈后即可解锁使用！");
                    // The share callback shares the app with the WeChat timeline share type.
                    SpDialogUtils.getIstance().showDialogShared(getActivity(), new sharedListenser() {
                        @Override
                        public void friendShare() {
                            MyApplication.share(MyApplication.SHARE_TYPE.Type_WXSceneTimeline, getActivity());
                        }
                    });
                }
            }
        });
        return mView;
    }

    @OnClick({R.id.select_this})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.select_this:
                // The fragment registers itself so the dialog's confirm and cancel land below.
                SpDialogUtils.getIstance().showDialogNoticeSet(getActivity(),this);
                break;
        }
    }
    /**
     * Sends a broadcast with only the given action.
     */
    public void sendBoradCast(String action) {
        Intent intent = new Intent(action);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Shows a toast built from the countdown and click total, broadcasts START_Fire, then finishes
     * the host and every tracked activity before clearing MyApplication.allActivity. The broadcast
     * goes out first, while getActivity() is still the live host.
     */
    public void startCrack(){
        MyToast.showToast(getActivity(),
                "火焰屏幕将于" + ScreenConfigSetting.countDownTime + "''后执行" +
                        "并且点击" + ScreenConfigSetting.clickTotal + "次后执行。");
        sendBoradCast(ControlConstant.START_Fire);
        getActivity().finish();
        for(Activity activity:MyApplication.allActivity){
            activity.finish();
        }
        MyApplication.allActivity.clear();
    }

    /**
     * Returns a new list; onCreateView stores it as the one instance shared by the adapter and the
     * click handler.
     */
    private List<PictureBean> getLocalList(){
        List<PictureBean> list = new ArrayList<>();
        return list;
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void confirm(int currentGead) {
        // The chosen value is saved under "isshow" before startCrack finishes the activities.
        SharedPrefenceUtils.saveConfigSetting("isshow", currentGead);
        isShow = currentGead;
        startCrack();
    }

    @Override
    public void cancel() {
        SpDialogUtils.getIstance().closeNoticeDialog();
    }
}
