/*
 * Edits one value, a nickname, an age or a gender, chosen by the "type" extra and returns it to
 * the caller as an activity result. onCreate shows only the input row for that type. For GENDER it
 * also animates in a picker whose two buttons write a fixed label into et_user_gender. Pressing
 * save_me_info runs callBack, which rejects blank input with a toast. Otherwise it returns the
 * text under "resultdata" with code 801, 802 or 803 and closes the screen.
 */
package com.dorladex.zenggu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.utils.AnimationUtil;
import com.dorladex.zenggu.utils.MyToast;

public class EditInputActivity extends AppCompatActivity {
    @BindView(R.id.input_nickname)
    LinearLayout input_nickname;
    @BindView(R.id.input_sex)
    LinearLayout input_sex;
    @BindView(R.id.input_age)
    LinearLayout input_age;
    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_user_age)
    EditText et_user_age;
    @BindView(R.id.et_user_gender)
    EditText et_user_gender;


    /**
     * Read once in onCreate and switched on again in callBack; both use the same three strings.
     */
    private String type = "";
    @BindView(R.id.user_gender_select)
    CardView user_gender_select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_input);
        ButterKnife.bind(this);

        // A switch on a null String throws, so callers must pass "type"; any value other than the
        // three cases shows no input row.
        type = getIntent().getStringExtra("type");
        switch (type) {
            case "NAME":
                input_nickname.setVisibility(View.VISIBLE);
                break;
            case "AGE":
                input_age.setVisibility(View.VISIBLE);
                break;
            case "GENDER":
                input_sex.setVisibility(View.VISIBLE);
                // Only the GENDER case starts the picker animation and then makes the card
                // visible.
                AnimationUtil.with().bottomMoveToViewLocation(user_gender_select, 1000);
                user_gender_select.setVisibility(View.VISIBLE);
                break;
        }


    }


    @OnClick({R.id.back_close, R.id.save_me_info, R.id.input_sex, R.id.input_age, R.id.gender_man, R.id.gender_wuman})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back_close:
                finish();
                break;
            case R.id.save_me_info:
                callBack();
                break;
            case R.id.gender_man:
                // Each button sets a fixed label, which callBack later returns unchanged.
                et_user_gender.setText("男");
                break;
            case R.id.gender_wuman:
                et_user_gender.setText("女");
                break;

        }

    }

    private void callBack() {
        switch (type) {
            case "NAME":
                // Blank means empty after trim, yet the untrimmed text is returned, so " Ann "
                // passes and comes back with its spaces.
                if (et_user_name.getText().toString().trim().equals("")) {
                    MyToast.showToastShort("请输入昵称");
                } else {
                    // The result code tells the caller which value came back: 801 for the
                    // nickname, 802 for the age, 803 for the gender.
                    setResultCode(801, et_user_name.getText().toString());
                }
                break;
            case "AGE":
                if (et_user_age.getText().toString().trim().equals("")) {
                    MyToast.showToastShort("请输入年龄");
                } else {
                    setResultCode(802, et_user_age.getText().toString());
                }
                break;
            case "GENDER":
                if (et_user_gender.getText().toString().trim().equals("")) {
                    MyToast.showToastShort("请选择性别");
                } else {
                    setResultCode(803, et_user_gender.getText().toString());
                }
                break;
        }
    }

    public void setResultCode(int resultCode, String returndata) {
        // finish follows setResult so the caller receives the code and the intent; an exception
        // before finish is swallowed and the screen stays open.
        try {
            Intent intent = new Intent();
            intent.putExtra("resultdata", returndata);
            setResult(resultCode, intent);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
