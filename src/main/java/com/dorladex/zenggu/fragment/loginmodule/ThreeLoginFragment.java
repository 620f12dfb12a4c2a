/*
 * Shows the login-method chooser and passes each choice to the hosting LoginDialogActivity. The
 * WeChat, QQ and Weibo tiles call loginThree with the codes "WX", "QQ" and "WB", and the phone
 * option asks the activity to open the phone-login page through goPage. The fragment keeps no
 * login state of its own.
 */
package com.dorladex.zenggu.fragment.loginmodule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.LoginDialogActivity;

public class ThreeLoginFragment extends Fragment {


    @BindView(R.id.weixin_login)
    LinearLayout weixin_login;
    @BindView(R.id.qq_login)
    LinearLayout qq_login;
    @BindView(R.id.weibo_denglu)
    LinearLayout weibo_denglu;
    View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_three_login, container, false);
        // Binding here fills the tile fields and installs the four click listeners before the view
        // is shown.
        ButterKnife.bind(this, mView);
        return mView;
    }


    @OnClick({R.id.weixin_login, R.id.qq_login, R.id.weibo_denglu, R.id.phone_login})
    public void OnClick(View view) {
        // Routes by view id; each id maps to a single activity call.
        switch (view.getId()) {
            case R.id.weixin_login:
                ((LoginDialogActivity) getActivity()).loginThree("WX");
                break;
            case R.id.qq_login:
                ((LoginDialogActivity) getActivity()).loginThree("QQ");
                break;
            case R.id.weibo_denglu:
                ((LoginDialogActivity) getActivity()).loginThree("WB");
                break;
            case R.id.phone_login:
                // Only this branch is guarded: any exception from the activity cast or from goPage
                // is logged and the click has no further effect.
                try {
                    ((LoginDialogActivity) getActivity()).goPage("goPhoneLogin", true);
                } catch (Exception e) {
                    Log.e("ThreeLoginFragment", "goPage goPhoneLogin failed", e);
                }
                break;
        }
    }
}
