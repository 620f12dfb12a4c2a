/*
 * Shows a grid of picture entries for the electric screen effect, lets the user pick a usable
 * entry, and starts the effect once they confirm. onCreateView binds the views, sizes the preview
 * area, and attaches an adapter over listPic, which the click handler later edits in place. A
 * click on a usable entry sets the shared ScreenConfigSetting.currentElectricColor, marks that
 * entry as the only selected one, and queues a refresh through handler. Any other entry shows the
 * share prompt instead. The select button opens a notice dialog with this fragment as its
 * listener: confirm calls startCrack and cancel closes the dialog.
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

public class ElectricScreenFragment extends BaseFragment implements NoticesListenser{

    View mView;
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
    private int start_type = 3;
    private List<PictureBean> listPic;
    private int postion;
    private GridViewContentAdapter gridViewAdapter;
    /**
     * Message code the handler matches on to refresh the grid.
     */
    private final int UPDATEUI = 0X1234567;
    /**
     * Starts from the stored "isshow" setting, default 0, and is overwritten by the value passed
     * to confirm.
     */
    private int isShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen,container,false);
        // Binding must come before the view fields are used below.
        ButterKnife.bind(this,mView);
        isShow = SharedPrefenceUtils.getConfigSetting("isshow",0);
        ViewGroup.LayoutParams layoutParams = thrum_action.getLayoutParams();
        // Integer math gives a 16:9 preview height, e.g. width 1080 gives 1080*9/16 = 9720/16 =
        // 607, with the fraction dropped.
        layoutParams.height = ScreenConfigSetting.width *9/16;
        thrum_action.setLayoutParams(layoutParams);
        listPic = getLocalList();
        gridViewAdapter = new GridViewContentAdapter(listPic,getActivity());
        picture_select.setAdapter(gridViewAdapter);
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                postion = position;
                // Only an isLocked value of 1 takes the usable path; any other value shows the
                // share prompt.
                if (listPic.get(postion).getIsLocked() == 1) {
                    // Positions 0 to 3 pick blue, red, green and yellow; any other position leaves
                    // the current color unchanged.
                    switch (position) {
                        case 0:
                            ScreenConfigSetting.currentElectricColor = ScreenConfigSetting.blueElectricColor;
                            break;
                        case 1:
                            ScreenConfigSetting.currentElectricColor = ScreenConfigSetting.redElectricColor;
                            break;
                        case 2:
                            ScreenConfigSetting.currentElectricColor = ScreenConfigSetting.greenElectricColor;
                            break;
                        case 3:
                            ScreenConfigSetting.currentElectricColor = ScreenConfigSetting.yellowElectricColor;
                            break;
                    }
                    select_this.setVisibility(View.VISIBLE);
                    use_liucheng.setVisibility(View.GONE);
                    // When the clicked entry is already selected, nothing changes and no refresh
                    // is sent; otherwise the loop leaves exactly one entry selected.
                    if (!listPic.get(postion).getSelect()) {
                        for (int i = 0; i < listPic.size(); i++) {
                            if (postion == i) {
                                listPic.get(i).setSelect(true);
                            } else {
                                listPic.get(i).setSelect(false);
                            }
                        }
                        // The adapter refresh is queued on handler instead of being called
                        // directly, so it runs on a later pass of the handler's looper.
                        Message message = Message.obtain();
                        message.what = UPDATEUI;
                        handler.sendMessage(message);
                    }
                } else {
                    // Hides the select button and shows the usage layout with a fixed icon in the
                    // preview.
                    use_liucheng.setVisibility(View.VISIBLE);
                    action_yulantu.setImageResource(R.drawable.icon);
                    select_this.setVisibility(View.GONE);
                    MyToast.showToast(getActivity(),"需要分享本APP至朋友圈后即可解锁使用！");
                    // The share callback posts the app to the WeChat timeline share type through
                    // MyApplication.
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
                // Passing this fragment as the listener routes the dialog's confirm and cancel
                // back to the methods below.
                SpDialogUtils.getIstance().showDialogNoticeSet(getActivity(),this);
                    break;
        }
    }
    /**
     * Sends a broadcast that carries only the action string, with no extras.
     */
    public void sendBoradCast(String action) {
        Intent intent = new Intent(action);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Shows a toast built from the countdown time and click total, broadcasts START_DIANJI, then
     * finishes the host activity and every activity in MyApplication.allActivity. The list is
     * cleared afterward so it stops holding finished activities. The broadcast is sent before any
     * finish call, while getActivity() is still the live host.
     */
    public void startCrack(){
        MyToast.showToast(getActivity(),
                "电击屏幕将于" + ScreenConfigSetting.countDownTime + "''后执行" +
                        "并且点击" + ScreenConfigSetting.clickTotal + "次后执行。");
        sendBoradCast(ControlConstant.START_DIANJI);
        getActivity().finish();
        for(Activity activity:MyApplication.allActivity){
            activity.finish();
        }
        MyApplication.allActivity.clear();
    }

    /**
     * Each call builds a new list; the adapter and the click handler share whichever instance
     * onCreateView stored.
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
        isShow = currentGead;
        startCrack();
    }

    @Override
    public void cancel() {
        SpDialogUtils.getIstance().closeNoticeDialog();
    }

}
