package com.dorladex.zenggu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.CallBackMeActivity;
import com.dorladex.zenggu.activity.MeReleaseActivity;
import com.dorladex.zenggu.activity.MyFriendActivity;
import com.dorladex.zenggu.activity.NewMainActivity;
import com.dorladex.zenggu.activity.SettingActivity;
import com.dorladex.zenggu.base.LoginUtils;
import com.dorladex.zenggu.custormview.MyToast;
import com.dorladex.zenggu.utils.ActivityUtils;
import com.dorladex.zenggu.utils.ImageLoadUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeNewFragment extends BaseFragment {

    View mView;

    @BindView(R.id.user_head_icon)
    CircleImageView user_head_icon;
    @BindView(R.id.user_nickname)
    TextView user_nickname;
    @BindView(R.id.user_age)
    TextView user_age;
    @BindView(R.id.id_num)
    TextView id_num;
    @BindView(R.id.sex_image)
    ImageView sex_image;
    @BindView(R.id.my_played)
    LinearLayout my_played;
    @BindView(R.id.my_tiezi)
    LinearLayout my_tiezi;
    @BindView(R.id.call_back_me)
    LinearLayout call_back_me;
    @BindView(R.id.my_good_friend)
    LinearLayout my_good_friend;
    @BindView(R.id.setting)
    LinearLayout setting;
    @BindView(R.id.add_qq_zone)
    LinearLayout add_qq_zone;
    @BindView(R.id.unread_count)
    TextView unread_count;
    @BindView(R.id.user_vip)
    ImageView user_vip;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_me_layout,container,false);
        ButterKnife.bind(this,mView);
        
        setUserInfo();
        return mView;
    }

    public void setUserInfo(){
        if (LoginUtils.isLogin){
            ImageLoadUtils.loadNoCompressNetImages(getActivity(),LoginUtils.userLoginEntity.getHeader(),user_head_icon);
            user_nickname.setText(LoginUtils.userLoginEntity.getNickname());
            id_num.setText("ID:"+LoginUtils.userLoginEntity.getId());
            if (LoginUtils.userLoginEntity.getSex() != null && !LoginUtils.userLoginEntity.getSex().equals("")){
                sex_image.setVisibility(View.VISIBLE);
                if (LoginUtils.userLoginEntity.getSex().contains("男")){
                    sex_image.setImageResource(R.mipmap.male);
                }else if (LoginUtils.userLoginEntity.getSex().contains("女")){
                    sex_image.setImageResource(R.mipmap.female);
                }else {
                    sex_image.setVisibility(View.GONE);
                }
            }
            if (LoginUtils.userLoginEntity.getAge() != null && !LoginUtils.userLoginEntity.getAge().equals("")){
                user_age.setText(LoginUtils.userLoginEntity.getAge()+"岁");
            }else {
                user_age.setText("");
            }

            if (LoginUtils.userLoginEntity.getVip() !=null && !LoginUtils.userLoginEntity.getVip().equals("")){
                if (LoginUtils.userLoginEntity.getVip().equals("1")){
                    user_vip.setImageResource(R.mipmap.user_vip);
                }else {
                    user_vip.setImageResource(R.mipmap.user_no_vip);
                }
            }
        }
    }

    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    @OnClick({R.id.my_played,R.id.my_tiezi,R.id.call_back_me,R.id.my_good_friend,R.id.setting,R.id.add_qq_zone})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.my_played:
                break;
            case R.id.my_tiezi:
                if (LoginUtils.isLogin){
                    ActivityUtils.openActivity(getActivity(), MeReleaseActivity.class);
                }else {
                    MyToast.showToast("登录后查看更多");
                }
                break;
            case R.id.call_back_me:
                if (LoginUtils.isLogin){
                    ActivityUtils.openActivity(getActivity(), CallBackMeActivity.class);
                }else {
                    MyToast.showToast("登录后查看更多");
                }
                break;
            case R.id.my_good_friend:
                try{
                    if (LoginUtils.isLogin){
                        ((NewMainActivity)getActivity()).updateMeTab();
                        Intent intent = new Intent();
                        intent.putExtra("count",unread_count.getText().toString());
                        intent.setClass(getActivity(), MyFriendActivity.class);
                        startActivity(intent);
                        unread_count.setText("");
                        unread_count.setVisibility(View.GONE);
                    }else {
                        MyToast.showToast("登录后查看更多");
                    }
                }catch (Exception e){

                }
                break;
            case R.id.setting:
                ActivityUtils.openActivity(getActivity(),SettingActivity.class);
                break;
            case R.id.add_qq_zone:
                joinQQGroup("YOUR_QQ_GROUP_KEY");
                break;
        }
    }

    @Override
    protected void onFragmentSeeChange(boolean see) {
        if (see){
            setUserInfo();
        }
    }

    public void setUnreadCount(int count){
        if (count>0){
            unread_count.setVisibility(View.VISIBLE);
            if (count <=99){
                unread_count.setText(""+count);
            }else {
                unread_count.setText("99+");
            }
        }else {
            unread_count.setVisibility(View.GONE);
        }
    }
}
