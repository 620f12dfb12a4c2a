/*
 * Runs an answer card that flips to show a random answer. The user types a question and taps the
 * result button. The buttons swap, and the typed text is recorded when a user is logged in. A
 * two-half 3D rotation then turns the card. When the first half ends, its listener swaps the
 * question and result panes and picks an answer from AnswerUtils.answerList, then starts the
 * second half. The again button clears the text and flips the card back to the question side.
 */
package com.dorladex.zenggu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.LinedEditText;
import com.dorladex.zenggu.utils.AnswerUtils;
import com.dorladex.zenggu.utils.LoginUtils;
import com.dorladex.zenggu.utils.PublicFunction;
import com.dorladex.zenggu.utils.Rotate3dAnimation;

import java.util.Random;

public class AnswersBookActivity extends AppCompatActivity {

    @BindView(R.id.get_result)
    ImageView get_result;

    @BindView(R.id.again_test)
    ImageView again_test;

    @BindView(R.id.answer_edit)
    LinedEditText linedEditText;

    @BindView(R.id.answer_continaer)
    RelativeLayout answer_continaer;

    @BindView(R.id.answer_layout)
    RelativeLayout answer_layout;

    @BindView(R.id.result_continaer)
    RelativeLayout result_continaer;

    @BindView(R.id.your_daan)
    TextView your_daan;

    @BindView(R.id.actionbar_title)
    LinearLayout actionbar_title;

    @BindView(R.id.status_height)
    View status_height;

    /**
     * Holds the text read from the edit box at the last tap. The again button reads it before
     * clearing the box.
     */
    String answerText = "";

    //答案判断
    private Boolean currentAnswer = true;
    //动画效果参数
    private int depthZ = 700;
    /**
     * Length of each half in milliseconds, so a full flip takes about 1000 ms.
     */
    private int duration = 500;
    /**
     * The pivot. The first-half animations take it when created, while each second half is built
     * from the field's value when the first half ends.
     */
    private int centerX;
    private int centerY;
    private Rotate3dAnimation openAnimation;
    private Rotate3dAnimation closeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_book);
        ButterKnife.bind(this);
        // setAlpha takes 0 to 255, so 60 leaves these backgrounds about 24% opaque.
        actionbar_title.getBackground().setAlpha(60);
        status_height.getBackground().setAlpha(60);
    }

    @OnClick({R.id.back_close, R.id.again_test, R.id.get_result})
    public void OnClick(View v) {
        switch (v.getId()) {
            // A tap during a running first half is ignored, so the buttons stay in step with the
            // card face.
            case R.id.get_result:
                if (isFlipping()) {
                    break;
                }
                // The text is read before the flip starts, so the stored value matches what the
                // user typed.
                answerText = linedEditText.getText().toString();
                again_test.setVisibility(View.VISIBLE);
                get_result.setVisibility(View.GONE);
                currentAnswer = true;
                // The text is sent only with a logged-in user entity and non-empty text. addBook
                // receives that user's id.
                if (LoginUtils.isLogin && LoginUtils.userLoginEntity != null ) {
                    if(!answerText.equals("")) {
                        PublicFunction.getIstance().addBook(LoginUtils.userLoginEntity.getId(), answerText);
                    }
                }
                // false selects the close rotation, which ends on the result side.
                startAnimation(false);
                break;
            case R.id.back_close:
                finish();
                break;
            case R.id.again_test:
                if (isFlipping()) {
                    break;
                }
                answerText = linedEditText.getText().toString();
                // The box is cleared after reading, so the question side starts empty when it
                // flips back.
                linedEditText.setText("");
                currentAnswer = false;
                again_test.setVisibility(View.GONE);
                get_result.setVisibility(View.VISIBLE);
                startAnimation(true);
                break;
        }
    }

    /**
     * True only while a first-half animation is running. The second halves built in the listeners
     * are not checked here.
     */
    private boolean isFlipping() {
        return (openAnimation != null && openAnimation.hasStarted() && !openAnimation.hasEnded())
                || (closeAnimation != null && closeAnimation.hasStarted() && !closeAnimation.hasEnded());
    }

    /**
     * @param isOpen true------->开启动画
     *               false------>关闭动画
     */
    private void startAnimation(Boolean isOpen) {
        // Pivot on the left edge at mid-height, so a 600 px tall container turns around x 0, y
        // 300.
        centerX = 0;
        centerY = answer_continaer.getHeight() / 2;
        // Both animations are created on the first tap, once the container has been laid out. In
        // onCreate, getHeight would still be 0.
        if (openAnimation == null) {
            initOpenAnim();
            initCloseAnim();
        }
        // A new flip starts only when neither first half is currently running.
        if (!openAnimation.hasStarted() || openAnimation.hasEnded()) {
            if (!closeAnimation.hasStarted() || closeAnimation.hasEnded()) {
                if(isOpen){
                    answer_continaer.startAnimation(openAnimation);
                }else{
                    answer_continaer.startAnimation(closeAnimation);
                }
            }
        }
    }

    private void initOpenAnim() {
        // Turns 0 to 90 degrees, leaving the card edge-on. fillAfter holds that pose until the
        // second half replaces it.
        openAnimation = new Rotate3dAnimation(0, 90, centerX, centerY, depthZ, true);
        openAnimation.setDuration(duration);
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //当完成第一次动画后,开始第二次旋转动画
                Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(270, 360, centerX, centerY, depthZ, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                // Rotates 270 to 360, completing the turn. The panes are swapped while the card is
                // edge-on, so the change happens out of view.
                answer_continaer.startAnimation(rotateAnimation);
                answer_layout.setVisibility(View.VISIBLE);
                result_continaer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initCloseAnim() {
        // Mirrors the open flip. It turns 360 to 270 first, then 90 to 0 in the listener.
        closeAnimation = new Rotate3dAnimation(360, 270, centerX, centerY, depthZ, true);
        closeAnimation.setDuration(duration);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(90, 0, centerX, centerY, depthZ, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                // The result pane replaces the question pane just as the second half begins.
                answer_continaer.startAnimation(rotateAnimation);
                result_continaer.setVisibility(View.VISIBLE);
                answer_layout.setVisibility(View.GONE);
                Random random = new Random();
                // nextInt(length) yields 0 through length minus 1. With 5 answers, the index is
                // between 0 and 4. An empty list makes nextInt throw IllegalArgumentException.
                int current = random.nextInt(AnswerUtils.answerList.length);
                your_daan.setText(AnswerUtils.answerList[current]);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause, so the analytics session covers exactly the time this
        // screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
