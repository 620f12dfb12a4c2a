/*
 * Shows the current user's profile page: blurred header background, round avatar, name, id, sex,
 * age, VIP mark and an unread badge, or a logged-out panel with a blurred default background.
 * Views are bound in onCreateView, and the shared login state in LoginUtils decides which of the
 * two panels is visible. reflashData redraws either state and is called from the login, logout,
 * profile-edit and visibility hooks this class overrides. On a qualifying refresh it also fetches
 * system notices on a background thread. OnClick routes taps to other activities, and most entries
 * send logged-out users to the login dialog.
 */
package com.dorladex.zenggu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.AppSettingActivity;
import com.dorladex.zenggu.activity.CallBackMeActivity;
import com.dorladex.zenggu.activity.LoginDialogActivity;
import com.dorladex.zenggu.activity.MeReleaseActivity;
import com.dorladex.zenggu.activity.MyFriendActivity;
import com.dorladex.zenggu.activity.MyInfoActivity;
import com.dorladex.zenggu.activity.MyRecordVideoActivity;
import com.dorladex.zenggu.activity.PhotoActivity;
import com.dorladex.zenggu.activity.SharedVipActivity;
import com.dorladex.zenggu.base.BaseFragment;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.RuntimeVariableUtils;
import com.dorladex.zenggu.utils.SharedPrefencesConstant;
import com.dorladex.zenggu.utils.SharedPrefencesUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MeFragment extends BaseFragment {

    /**
     * These package-private fields are assigned and cleared by MeFragment$$ViewBinder; they stay
     * null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.user_head_bg)
    ImageView user_head_bg;

    /**
     * Panel shown while logged in; its layout id is already_logins.
     */
    @BindView(R.id.already_logins)
    LinearLayout already_login;

    @BindView(R.id.nologin)
    LinearLayout nologin;

    @BindView(R.id.add_qun)
    RelativeLayout add_qun;

    @BindView(R.id.comment_and_dianzan)
    RelativeLayout comment_and_dianzan;

    @BindView(R.id.my_friends)
    RelativeLayout my_friends;

    @BindView(R.id.my_post)
    RelativeLayout my_post;

    @BindView(R.id.user_head_icon)
    CircleImageView user_head_icon;

    @BindView(R.id.user_id)
    TextView user_id;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.user_age)
    TextView user_age;

    @BindView(R.id.user_sex)
    ImageView user_sex;

    @BindView(R.id.user_info_view)
    RelativeLayout user_info_view;

    @BindView(R.id.unread_count)
    TextView unread_count;

    @BindView(R.id.record_my_video)
    RelativeLayout record_my_video;

    @BindView(R.id.user_vip)
    ImageView user_vip;

    @BindView(R.id.yaoqing_vip)
    RelativeLayout yaoqing_vip;

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        mView = inflater.inflate(R.layout.fragment_me, container, false);
        // Must run before any bound field is used; it throws if fragment_me lacks a required id.
        ButterKnife.bind(this, mView);

        if (LoginUtils.isLogin) {
            // Covers the userLoginEntity accesses. Any exception is logged and the view is still
            // returned, with whatever panel visibility was set before the failure.
            try {
                nologin.setVisibility(View.GONE);
                already_login.setVisibility(View.VISIBLE);

                RequestOptions requestOptions = new RequestOptions();
                // Radius 50 with sampling 5: the picture is scaled down by 5 before blurring, so
                // the header photo becomes a heavily blurred background.
                requestOptions.transform(new BlurTransformation(50, 5));
                Glide.with(getActivity())
                        .load(LoginUtils.userLoginEntity.getHeader())
                        .apply(requestOptions)
                        .into(user_head_bg);

                // The same header URL is loaded unblurred into the round avatar.
                Glide.with(getActivity())
                        .load(LoginUtils.userLoginEntity.getHeader())
                        .into(user_head_icon);

                setUserInfo();
            } catch (Exception e) {
                Log.e("MeFragment", "onCreateView", e);
            }

        } else {
            // Logged out: only the blurred default background is loaded here, and the avatar keeps
            // its layout image.
            nologin.setVisibility(View.VISIBLE);
            already_login.setVisibility(View.GONE);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new BlurTransformation(50, 5));
            Glide.with(getActivity())
                    .load(R.mipmap.defalut_bg)
                    .apply(requestOptions)
                    .into(user_head_bg);

        }


        return mView;
    }

    //设置用户数据
    public void setUserInfo() {
        // Does nothing when logged out. Any exception, such as from a null userLoginEntity, is
        // logged and ends the update part way through.
        try {
            if (LoginUtils.isLogin) {

                ImageLoadUtils.glideZbPhoto(getActivity(), LoginUtils.userLoginEntity.getHeader(), user_head_icon);

                user_name.setText(PublicFunction.getEmoji(LoginUtils.userLoginEntity.getNickname()));
                user_id.setText("碎屏ID:" + LoginUtils.userLoginEntity.getId());
                // A null or empty sex hides the icon. Otherwise 男 is checked first, so a value
                // containing both characters shows the male icon, and a value containing neither
                // hides it.
                if (LoginUtils.userLoginEntity.getSex() != null && !LoginUtils.userLoginEntity.getSex().equals("")) {
                    user_sex.setVisibility(View.VISIBLE);
                    if (LoginUtils.userLoginEntity.getSex().contains("男")) {
                        user_sex.setImageResource(R.mipmap.male);
                    } else if (LoginUtils.userLoginEntity.getSex().contains("女")) {
                        user_sex.setImageResource(R.mipmap.female);
                    } else {
                        user_sex.setVisibility(View.GONE);
                    }

                } else {
                    user_sex.setVisibility(View.GONE);
                }

                // Example: age "25" shows "25岁"; null or "" shows the 保密 placeholder.
                if (LoginUtils.userLoginEntity.getAge() != null && !LoginUtils.userLoginEntity.getAge().equals("")) {
                    user_age.setText(LoginUtils.userLoginEntity.getAge() + "岁");
                } else {
                    user_age.setText("保密");
                }

                // Only exactly "1" shows the VIP icon, and any other non-empty value shows the
                // non-VIP icon. For null or empty the image is left unchanged.
                if (LoginUtils.userLoginEntity.getVip() != null && !LoginUtils.userLoginEntity.getVip().equals("")) {

                    if (LoginUtils.userLoginEntity.getVip().equals("1")) {
                        user_vip.setImageResource(R.mipmap.user_vip);
                    } else {
                        user_vip.setImageResource(R.mipmap.user_no_vip);
                    }

                }

            }
        } catch (Exception e) {
            Log.e("MeFragment", "setUserInfo", e);
        }

    }

    /**
     * Shows the shared meUnreadCount from RuntimeVariableUtils as a badge. A count of 3 shows "3",
     * while zero or any negative value hides the badge and clears its text.
     */
    @Override
    protected void reflashMeUnReadCount() {
        LoggerUtils.E("刷新数量", "执行--" + RuntimeVariableUtils.getInstace().meUnreadCount);
        if (RuntimeVariableUtils.getInstace().meUnreadCount > 0) {
            unread_count.setVisibility(View.VISIBLE);
            unread_count.setText(RuntimeVariableUtils.getInstace().meUnreadCount + "");
            LoggerUtils.E("执行有数量", RuntimeVariableUtils.getInstace().meUnreadCount + "ss");
        } else {
            LoggerUtils.E("执行", RuntimeVariableUtils.getInstace().meUnreadCount + "ss");
            unread_count.setVisibility(View.GONE);
            unread_count.setText("");
        }
    }

    /**
     * Left empty; this page loads nothing extra on its first show beyond what onCreateView does.
     */
    @Override
    protected void onFragmentFirstLoad() {

    }

    /**
     * Redraws the page for the current login state. Unlike onCreateView it has no try block, so an
     * exception from userLoginEntity propagates to the caller, and the views must already be
     * bound.
     */
    public void reflashData() {
        if (LoginUtils.isLogin) {
            nologin.setVisibility(View.GONE);
            already_login.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new BlurTransformation(50, 5));
            Glide.with(getActivity())
                    .load(LoginUtils.userLoginEntity.getHeader())
                    .apply(requestOptions)
                    .into(user_head_bg);

            Glide.with(getActivity())
                    .load(LoginUtils.userLoginEntity.getHeader())
                    .into(user_head_icon);

            setUserInfo();
        } else {
            nologin.setVisibility(View.VISIBLE);
            already_login.setVisibility(View.GONE);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(new BlurTransformation(50, 5));
            Glide.with(getActivity())
                    .load(R.mipmap.defalut_bg)
                    .apply(requestOptions)
                    .into(user_head_bg);

            // The logged-out branch also resets the avatar to the default drawable, so a picture
            // from an earlier login is replaced.
            Glide.with(getActivity())
                    .load(R.drawable.head_default)
                    .into(user_head_icon);
        }

        // Also requires the isJGLOGIN runtime flag and a stored isRequestDefaultNoticie value that
        // is still empty. The first qualifying refresh saves "alreadyrequest" before starting the
        // thread, so later refreshes skip this block for as long as that value stays stored.
        if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null && RuntimeVariableUtils.getInstace().isJGLOGIN && SharedPrefencesUtils.getIstance().getStringValue(SharedPrefencesConstant.isRequestDefaultNoticie, "").equals("")) {
            SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.isRequestDefaultNoticie, "alreadyrequest");
            // The two PublicFunction calls run off the main thread. The flag is already saved by
            // then, so a failure inside them does not lead to a retry.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PublicFunction.getIstance().getsystemInfo(LoginUtils.userLoginEntity.getId(), "default");
                    PublicFunction.getIstance().getsystemNotice(LoginUtils.userLoginEntity.getId());
                }
            }).start();


        }
    }

    /**
     * The login, logout and profile-edit hooks all just redraw through reflashData, which reads
     * the updated LoginUtils state.
     */
    @Override
    protected void loginInUpdate() {
        Log.e("ME登录刷新数据", "执行");
        reflashData();
    }

    @Override
    protected void loginOutUpdate() {
        Log.e("ME退出刷新数据", "执行");
        reflashData();
    }

    @Override
    protected void editInfoUpdate() {

        reflashData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for all ten ids wired in MeFragment$$ViewBinder. Each case catches and discards
     * any exception, so a failed launch has no visible effect.
     */
    @OnClick({R.id.now_login, R.id.go_setting, R.id.yaoqing_vip, R.id.add_qun, R.id.user_info_view, R.id.comment_and_dianzan, R.id.my_post, R.id.my_friends, R.id.record_my_video, R.id.user_head_icon})
    public void OnClick(View view) {

        switch (view.getId()) {
            //查看头像大图
            case R.id.user_head_icon:
                try {

                    // When logged out, tapping the avatar does nothing. When logged in,
                    // PhotoActivity opens with PATHLIST holding only the header URL and CURRENT
                    // set to 0.
                    if (LoginUtils.isLogin) {

                        ArrayList<String> pathList = new ArrayList<String>();
                        pathList.add(LoginUtils.userLoginEntity.getHeader());
                        Intent intent = new Intent();
                        intent.setClass(getContext(), PhotoActivity.class);
                        intent.putExtra("CURRENT", 0);
                        intent.putStringArrayListExtra("PATHLIST", pathList);
                        getActivity().startActivity(intent);

                    }


                } catch (Exception e) {

                }
                break;

            //查看录制的视频
            case R.id.record_my_video:
                try {
                    if (LoginUtils.isLogin) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MyRecordVideoActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                    }
                } catch (Exception e) {

                }

                break;

            case R.id.user_info_view:
                try {
                    if (LoginUtils.isLogin) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MyInfoActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), LoginDialogActivity.class);
                        getActivity().startActivity(intent);
                    }
                } catch (Exception e) {

                }

                break;

            // Always opens the login dialog, with no login check.
            case R.id.now_login:
                try {
                    ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                } catch (Exception e) {

                }

                break;

            //设置界面
            case R.id.go_setting:
                try {
                    if (LoginUtils.isLogin) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AppSettingActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                    }
                } catch (Exception e) {

                }

                break;

            case R.id.add_qun:
                try {
                    // The key is passed as is, and the false result that joinQQGroup returns on
                    // failure is not used here.
                    joinQQGroup("Hjgfz_nUUcWrYupielCYFfxLMwxc62By");
                } catch (Exception e) {

                }

                break;

            case R.id.my_post:
                try {
                    if (LoginUtils.isLogin) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MeReleaseActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                    }
                } catch (Exception e) {

                }

                break;

            case R.id.my_friends:
                try {
                    if (LoginUtils.isLogin) {
                        ActivityUtils.openActivity(getActivity(), MyFriendActivity.class);
                    } else {
                        ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                    }
                } catch (Exception e) {

                }


                break;

            case R.id.comment_and_dianzan:
                try {
                    if (LoginUtils.isLogin) {
                        // The badge and the shared counter are cleared before the replies page
                        // opens, so reflashMeUnReadCount keeps the badge hidden until the counter
                        // rises above zero again.
                        unread_count.setVisibility(View.GONE);
                        unread_count.setText("");
                        RuntimeVariableUtils.getInstace().meUnreadCount = 0;
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CallBackMeActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        ActivityUtils.openActivity(getActivity(), LoginDialogActivity.class);
                    }
                } catch (Exception e) {

                }

                break;

            case R.id.yaoqing_vip:
                try {
                    // Logs an analytics event, then opens the VIP invite page; neither step needs
                    // a login.
                    MobclickAgent.onEvent(getActivity(),"yaoqingvip");
                    ActivityUtils.openActivity(getActivity(), SharedVipActivity.class);
                } catch (Exception e) {

                }

                break;
        }

    }


    /****************
     * 发起添加群流程，通过手Q客户端申请加群
     *
     * @param key 群的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        // The key is appended to the link without further encoding, so it must already be valid
        // inside it. startActivity throws when no installed app handles the link, and that
        // exception becomes the false result.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * Refreshes each time the page becomes visible, when seeResult is true; hiding the page
     * changes nothing.
     */
    @Override
    protected void onFragmentSeeChange(boolean seeResult) {
        if (seeResult) {
            reflashData();
        }
    }
}
