/*
 * Shows a grid of effect entries, lets the user pick one, and starts the chosen effect after two
 * dialogs. onCreateView inflates and binds the layout, sizes the preview area, fills the grid from
 * ActionUtils and installs a tap listener. A tap on an entry whose getIsLocked() is 1, or on any
 * entry by a logged-in VIP, makes it the single selected entry and writes its type and
 * large-preview URL into static fields on ScreenConfigSetting. Other taps open LoginActivity or
 * the pay dialog. Pressing select_this leads through the notice dialogs to startCrack, which
 * broadcasts START_KONGBU and finishes every tracked activity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginActivity;
import com.dorladex.zenggu.adapter.GridViewNetContentAdapter;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.base.MyApplication;
import com.dorladex.zenggu.custormview.MyGridView;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.entity.TeXiaoCorresPondenceEntity;
import com.dorladex.zenggu.interfaces.NoticesListenser;
import com.dorladex.zenggu.interfaces.ZhuangBiUnLockListesner;
import com.dorladex.zenggu.interfaces.sharedListenser;
import com.dorladex.zenggu.newsmodule.utils.ConfigSetting;
import com.dorladex.zenggu.newsmodule.utils.NetWorkUtil;
import com.dorladex.zenggu.service.ControlConstant;
import com.dorladex.zenggu.utils.ActionUtils;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.PayUtils;
import com.dorladex.zenggu.utils.ScreenConfigSetting;
import com.dorladex.zenggu.utils.SharedPrefenceUtils;
import com.dorladex.zenggu.utils.SpDialogUtils;

import java.util.List;

public class KongBuFragment extends BaseFragment {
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
   @BindView(R.id.action_shuoming)
   TextView action_shuoming;
    /**
     * Index of the last tapped grid item; it is written on every tap, including taps that end in
     * the login or pay path.
     */
    private int postion;
    View mView;
    /**
     * Message code used only to ask handler to redraw the grid.
     */
    private final int UPDATEUI = 19088743;

    /**
     * Entries backing the grid; selection flags are set on these objects and the adapter is then
     * told to redraw.
     */
    private List<TeXiaoCorresPondenceEntity> listPic;
    private GridViewNetContentAdapter gridViewAdapter;
    private int isShow;
    /**
     * Caution text passed as the message of the first dialog opened by onClick.
     */
    String  notice="注意：该功能刺激性强，老人、小孩及有高血压、心脏病等承受能力较差的用户请勿尝试，使用中请注意握紧手机，防止因惊吓将手机扔出。";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_screen, container, false);
        ButterKnife.bind(this,mView);
        isShow=SharedPrefenceUtils.getConfigSetting("isshow",0);
        ViewGroup.LayoutParams params = thrum_action.getLayoutParams();
        // The preview area gets a 16:9 box from the screen width with integer division, e.g. a
        // width of 1080 gives 1080*9/16 = 9720/16 = 607.
        params.height = ScreenConfigSetting.width*9/16;
        thrum_action.setLayoutParams(params);
        // Grid positions index straight into this list, so the tap handler's list lookups assume
        // the adapter shows it in the same order.
        listPic = ActionUtils.getIstance().getScreenListConfig();
        gridViewAdapter = new GridViewNetContentAdapter(listPic,getActivity());
        picture_select.setAdapter(gridViewAdapter);
        picture_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              postion= position;

                // The description text is revealed on any tap, before the access check runs.
                action_shuoming.setVisibility(View.VISIBLE);
                // An entry whose getIsLocked() is 1 skips the login and VIP checks entirely.
                if (listPic.get(postion).getIsLocked()==1){

                    // Each case from 0 to 5 records the tapped index as the current type, stores
                    // the large-preview URL that onClick later checks for a local copy, and loads
                    // the medium preview into action_yulantu. A position of 6 or more matches no
                    // case and leaves the previous type, URL and preview in place.
                    switch (postion){
                        case 0:
                            ScreenConfigSetting.CurrentKongBuType = postion;
                            ScreenConfigSetting.CurrentKongBuUrl =listPic.get(postion).getMaxMapPreview();
                            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(postion).getPreviewOfMediumGraph(),action_yulantu);
                            break;
                        case 1:
                            ScreenConfigSetting.CurrentKongBuType = postion;
                            ScreenConfigSetting.CurrentKongBuUrl =listPic.get(postion).getMaxMapPreview();
                            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(postion).getPreviewOfMediumGraph(),action_yulantu);
                       break;
                        case 2:
                            ScreenConfigSetting.CurrentKongBuType = postion;
                            ScreenConfigSetting.CurrentKongBuUrl =listPic.get(postion).getMaxMapPreview();
                            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(postion).getPreviewOfMediumGraph(),action_yulantu);
                            break;
                        case 3:
                            ScreenConfigSetting.CurrentKongBuType = postion;
                            ScreenConfigSetting.CurrentKongBuUrl =listPic.get(postion).getMaxMapPreview();
                            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(postion).getPreviewOfMediumGraph(),action_yulantu);
                            break;
                        case 4:
                            ScreenConfigSetting.CurrentKongBuType = postion;
                            ScreenConfigSetting.CurrentKongBuUrl =listPic.get(postion).getMaxMapPreview();
                            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(postion).getPreviewOfMediumGraph(),action_yulantu);
                            break;
                        case 5:
                            ScreenConfigSetting.CurrentKongBuType = postion;
                            ScreenConfigSetting.CurrentKongBuUrl =listPic.get(postion).getMaxMapPreview();
                            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(postion).getPreviewOfMediumGraph(),action_yulantu);
                            break;
                    }
                    // Showing select_this and hiding use_liucheng swaps the panel for the confirm
                    // button.
                    select_this.setVisibility(View.VISIBLE);
                    use_liucheng.setVisibility(View.GONE);

                    // Flags are rewritten and the grid redrawn only when the selection changes.
                    // The loop leaves exactly one entry selected, e.g. tapping position 2 in a
                    // four-entry list gives false, false, true, false.
                    if(!listPic.get(postion).getSelect()){
                        for (int i = 0; i < listPic.size(); i++) {
                            if (postion == i) {
                                listPic.get(i).setSelect(true);
                            } else {
                                listPic.get(i).setSelect(false);
                            }
                        }

                        // The redraw is queued through handler, so notifyDataSetChanged runs after
                        // this tap callback returns rather than inside it.
                        Message message = Message.obtain();
                        message.what = UPDATEUI;
                        handler.sendMessage(message);
                    }


                }else {

                    // Login state and the user entity are static session values held by
                    // LoginUtils.
                    if (LoginUtils.isLogin) {
                        // A null vip value counts as non-VIP, and only the exact string "1" grants
                        // access.
                        if (LoginUtils.userLoginEntity.getVip() != null && LoginUtils.userLoginEntity.getVip().equals("1")){
                            select_this.setVisibility(View.VISIBLE);
                            use_liucheng.setVisibility(View.GONE);
                            if(!listPic.get(postion).getSelect()){
                                for (int i = 0; i < listPic.size(); i++) {
                                    if (postion == i) {
                                        listPic.get(i).setSelect(true);
                                    } else {
                                        listPic.get(i).setSelect(false);
                                    }
                                }
                                Message message = Message.obtain();
                                message.what = UPDATEUI;
                                handler.sendMessage(message);

                                // Unlike the first branch, this switch runs only when the entry
                                // was not already selected, so re-tapping the selected entry
                                // leaves the current type, URL and preview unchanged.
                                switch (position){
                                    case 0:
                                     ScreenConfigSetting.CurrentKongBuType = position;
                                        ScreenConfigSetting.CurrentKongBuUrl =listPic.get(position).getMaxMapPreview();
                                        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(position).getPreviewOfMediumGraph(),action_yulantu);
                                        break;
                                    case 1:
                                        ScreenConfigSetting.CurrentKongBuType = position;
                                        ScreenConfigSetting.CurrentKongBuUrl =listPic.get(position).getMaxMapPreview();
                                        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(position).getPreviewOfMediumGraph(),action_yulantu);
                                        break;
                                    case 2:
                                        ScreenConfigSetting.CurrentKongBuType = position;
                                        ScreenConfigSetting.CurrentKongBuUrl =listPic.get(position).getMaxMapPreview();
                                        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(position).getPreviewOfMediumGraph(),action_yulantu);
                                        break;
                                    case 3:
                                        ScreenConfigSetting.CurrentKongBuType = position;
                                        ScreenConfigSetting.CurrentKongBuUrl =listPic.get(position).getMaxMapPreview();
                                        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(position).getPreviewOfMediumGraph(),action_yulantu);
                                        break;
                                    case 4:
                                        ScreenConfigSetting.CurrentKongBuType = position;
                                        ScreenConfigSetting.CurrentKongBuUrl =listPic.get(position).getMaxMapPreview();
                                        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(position).getPreviewOfMediumGraph(),action_yulantu);
                                        break;
                                    case 5:
                                        ScreenConfigSetting.CurrentKongBuType = position;
                                        ScreenConfigSetting.CurrentKongBuUrl =listPic.get(position).getMaxMapPreview();
                                        ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(),listPic.get(position).getPreviewOfMediumGraph(),action_yulantu);
                                        break;
                                }
                            }

                        }else {
                            // A logged-in non-VIP user gets the unlock dialog and nothing is
                            // selected.
                            showPayDialog();
                        }
                    }else {

                        // Without a session the tap opens LoginActivity and the current selection
                        // stays as it was.
                        ActivityUtils.openActivity(getActivity(), LoginActivity.class);
                    }


                }
            }
        });
        return mView;
    }
    /**
     * Opens the unlock dialog; its unLock callback tags the pending purchase as "kongbupay" in
     * ConfigSetting.forPayItem, closes the unlock dialog and then opens the PayUtils payment
     * dialog.
     */
    public void showPayDialog(){

        SpDialogUtils.getIstance().showDialogPayUnLock(getActivity(), new ZhuangBiUnLockListesner() {
            @Override
            public void unLock() {
                ConfigSetting.forPayItem="kongbupay";
                SpDialogUtils.getIstance().closePayUnLockDialog();
                new PayUtils(getActivity()).showPayDialog();
            }
        });

    }


    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that creates the fragment; codes other than UPDATEUI are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATEUI:
                    gridViewAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Reached through the view binder's click listener; only the select_this id does any work.
     */
    @OnClick(R.id.select_this)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_this:

                // A locally saved copy of the current large preview is enough to proceed;
                // otherwise a network connection is needed. With neither, only a toast is shown
                // and no dialog opens.
                if (ImageLoadUtils.isSave(getActivity(),ScreenConfigSetting.CurrentKongBuUrl)){

                    SpDialogUtils.getIstance().showDialogDelete(getActivity(), notice, new sharedListenser() {

                        @Override
                        public void friendShare() {
                            // The second dialog receives noticesListenser, whose confirm leads to
                            // startCrack.
                            SpDialogUtils.getIstance().showDialogNoticeSet(getActivity(),noticesListenser);
                        }
                    });
                }else if (NetWorkUtil.isNetworkConnected(getActivity())){

                    // Same dialog chain as the saved-copy branch above.
                    SpDialogUtils.getIstance().showDialogDelete(getActivity(), notice, new sharedListenser() {
                        @Override
                        public void friendShare() {
                            SpDialogUtils.getIstance().showDialogNoticeSet(getActivity(),noticesListenser);                        }
                    });
                }else {
                    MyToast.showToast("当前效果图片未缓存到本地，请保持有网络的情况下使。缓存后即可在无网络的时候使用");

                }

              break;
                default:
                break;
        }

    }
    /**
     * confirm ignores its type argument and always starts the effect; cancel only closes the
     * notice dialog.
     */
    NoticesListenser noticesListenser=new NoticesListenser() {
        @Override
        public void confirm(int type) {
            startCrack();
        }

        @Override
        public void cancel() {
            SpDialogUtils.getIstance().closeNoticeDialog();

        }
    };

    /**
     * Sends an implicit broadcast carrying only the action, so any receiver registered for that
     * action gets it.
     */
    public void sendBoradCast(String action) {
        Intent intent = new Intent(action);
        getActivity().sendBroadcast(intent);
    }

    /**
     * Shows a toast with the countdown and click thresholds from ScreenConfigSetting, broadcasts
     * START_KONGBU, then finishes the host activity and every activity in
     * MyApplication.allActivity.
     */
    public void startCrack() {

        MyToast.showToast(getActivity(),"恐怖屏幕将于"+ScreenConfigSetting.countDownTime+"''后执行并且点击"+ScreenConfigSetting.clickTotal+"次后执行。如果条件达到后没有效果，请您到手机的设置或安全中心里授予APP显示悬浮窗的权限。");

        // The broadcast is sent before any finish call, while getActivity() is still attached and
        // usable as a context.
        sendBoradCast(ControlConstant.START_KONGBU);
        getActivity().finish();

        for (Activity activity:MyApplication.allActivity) {
            activity.finish();
        }
        // The list is cleared only after the loop, so it is not modified while the for-each is
        // still walking it.
        MyApplication.allActivity.clear();
    }
}
