/*
 * Runs a touch-driven truth test screen. Pressing scnner_finger plays the heart sound, starts the
 * frame animation and schedules a Timer task 4200 ms out. Releasing before four whole seconds
 * stops everything and shows a cancel message. When the task fires, it posts a message to the
 * handler, which stops the sound and animation, shows an in-progress text and, 2000 ms later,
 * picks a random verdict, lights see_lie or see_true and plays the matching clip. The fields
 * timer, timerTask, startTime and mediaPlayer are shared by the touch listener, the handler and
 * the three play methods.
 */
package com.dorladex.zenggu.activity;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorladex.zenggu.R;
import com.dorladex.zenggu.customview.FingerFrameAnimation;
import com.dorladex.zenggu.utils.FingerUtils;
import com.dorladex.zenggu.utils.LoggerUtils;
import com.dorladex.zenggu.utils.MyToast;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class CeHuangTestActivity extends AppCompatActivity {
    @BindView(R.id.finger_frame)
    FingerFrameAnimation fingerFrameAnimation;
    @BindView(R.id.display_bar)
    ImageView display_bar;
    @BindView(R.id.see_lie)
    ImageView see_lie;
    @BindView(R.id.see_true)
    ImageView see_true;
    @BindView(R.id.scnner_finger)
    ImageView scnner_finger;
    @BindView(R.id.jiance_result)
    TextView jiance_result;
    /**
     * Press time in milliseconds, set on ACTION_DOWN and read on ACTION_UP to measure how long the
     * finger stayed.
     */
    long startTime;
    long endTime;
    /**
     * Whole seconds held, computed on ACTION_UP by integer division and reset to 0 on each press.
     */
    long currentTime = 0;
    /**
     * The one player shared by the heart sound and the two verdict clips; each play method
     * replaces it.
     */
    MediaPlayer mediaPlayer;
    private final int UPDATE_VIEW = 2018;
    /**
     * Recreated on every press; the previous one is cancelled first so that only one scheduled
     * check is pending.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * The handler is bound to the thread that creates the activity, so handleMessage runs the view
     * updates there rather than on the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIEW:
                    // Only the message from the newest press is handled.
                    if (msg.obj != timerTask) {
                        break;
                    }
                    // Ends the Timer whose task just fired; a new one is made on the next press.
                    timer.cancel();
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                    } catch (Exception e) {
                    }
                    stop();
                    jiance_result.setVisibility(View.VISIBLE);
                    jiance_result.setTextColor(0xffe52a49);
                    jiance_result.setText("分析中...");
                    // Presses are blocked while the result is pending and are re-enabled when the
                    // delayed verdict runs.
                    scnner_finger.setEnabled(false);
                    // The verdict appears 2000 ms after the in-progress text; it is posted on the
                    // result view so that it runs on the UI thread.
                    jiance_result.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scnner_finger.setEnabled(true);
                            // nextInt(10) yields 0 to 9, so 0 to 4 gives the lie result and 5 to 9
                            // the true result, an even split; for example, 3 lights see_lie and
                            // plays the jiahua clip.
                            int randomNUm = new Random().nextInt(10);
                            if (randomNUm < 5 && randomNUm >= 0) {
                                jiance_result.setTextColor(0xffe52a49);
                                jiance_result.setText("你说假话");
                                see_lie.setImageResource(R.mipmap.light_red);
                                playSeeLie();
                            } else {
                                playSeeTrue();
                                jiance_result.setText("你说真话");
                                jiance_result.setTextColor(0xff00f600);
                                see_true.setImageResource(R.mipmap.light_green);
                            }

                        }
                    }, 2000);
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ce_huang_test);
        ButterKnife.bind(this);
        // The animation's frames come from FingerUtils.scannerImg, and the touch listener is
        // attached only after the views are bound.
        fingerFrameAnimation.setBitmapResoursID(FingerUtils.scannerImg);
        fingerFrameAnimation.setOnFrameFinisedListener(new FingerFrameAnimation.OnFrameFinishedListener() {
            @Override
            public void onStop() {

            }

            @Override
            public void onStart() {
                LoggerUtils.E("onStart", "start");
            }
        });
        fingerFrameAnimation.setGapTime(100);
        MyToast.showToastLength("手指放在指纹上说出你想测试的话，四秒后就能判定真假了哦");
        setOntouch();
    }

    /**
     * Releases any previous player, then creates, stops and prepareAsyncs the heart sound,
     * starting playback in onPrepared.
     */
    public void playMusic() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // MediaPlayer.create returns an already prepared player or null; if it is null, the
            // next call throws and the outer catch logs it.
            mediaPlayer = MediaPlayer.create(CeHuangTestActivity.this, R.raw.heart);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (mediaPlayer != null) {
                // Stopping the prepared player moves it to the stopped state, from which
                // prepareAsync is allowed; starting is then left to onPrepared.
                mediaPlayer.stop();
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        LoggerUtils.E("onPrepared", e.toString());
                    }
                }
            });
        } catch (Exception e) {
            LoggerUtils.E("声音", e.toString());
        }
    }

    /**
     * Plays the jiahua clip for the lie verdict with the same create, stop, prepareAsync and
     * onPrepared sequence as playMusic; errors only print a stack trace.
     */
    public void playSeeLie() {
        try {
            mediaPlayer = MediaPlayer.create(CeHuangTestActivity.this, R.raw.jiahua);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of playSeeLie for the true verdict, playing the zhenhua clip the same way.
     */
    public void playSeeTrue() {
        try {
            mediaPlayer = MediaPlayer.create(CeHuangTestActivity.this, R.raw.zhenhua);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setOntouch() {
        // Drives the whole test from the finger image: DOWN starts the sound, the animation and
        // the 4200 ms timer, and UP measures the hold and cancels if it lasted under four whole
        // seconds.
        scnner_finger.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            playMusic();
                            // Reset on each press so that the UP branch measures only this hold.
                            startTime = System.currentTimeMillis();
                            currentTime = 0;
                            see_true.setImageResource(R.mipmap.light_grey);
                            see_lie.setImageResource(R.mipmap.light_grey);
                            jiance_result.setVisibility(View.GONE);
                            startScnner();
                            // Cancels the Timer from an earlier press so that its task cannot run
                            // alongside the new one.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the Timer thread: it passes the heartbeat stop and
                                    // the view work to the handler.
                                    Message message = Message.obtain();
                                    message.what = UPDATE_VIEW;
                                    // The task itself is the message payload, which lets the
                                    // handler compare it with the current timerTask.
                                    message.obj = this;
                                    handler.sendMessage(message);
                                }
                            };
                            timer.schedule(timerTask, 4200);
                        } catch (Exception e) {
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        try {
                            stop();
                            try {
                                // The player is stopped here only when the hold was shorter than
                                // 4200 ms; for longer holds the handler has already stopped it.
                                if (mediaPlayer != null && System.currentTimeMillis() - startTime < 4200) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                            } catch (Exception e) {
                            }
                            endTime = System.currentTimeMillis();
                            // Integer division truncates. A 3999 ms hold gives 3 and cancels. A
                            // 4100 ms hold gives 4, skips the cancel branch and leaves the task to
                            // fire at 4200 ms and show a verdict.
                            currentTime = (endTime - startTime) / 1000;
                            if (currentTime < 4) {
                                jiance_result.setTextColor(0xffe52a49);
                                MyToast.showToastShort("你取消了检测");
                                jiance_result.setVisibility(View.VISIBLE);
                                jiance_result.setText("取消");
                                // Cancelling both the task and its Timer keeps the handler from
                                // showing a verdict after a cancelled press.
                                if (timer != null && timerTask != null) {
                                    timerTask.cancel();
                                    timer.cancel();
                                }
                            }
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes the DOWN event, which is what lets this listener receive
                // the matching UP.
                return true;
            }
        });

    }

    public void startScnner() {
        display_bar.setVisibility(View.GONE);
        fingerFrameAnimation.setVisibility(View.VISIBLE);
        fingerFrameAnimation.start();
    }

    /**
     * Leaves the animation view INVISIBLE, keeping its layout space, while display_bar stays
     * hidden.
     */
    public void stop() {
        if (fingerFrameAnimation != null) {
            fingerFrameAnimation.stop();
            fingerFrameAnimation.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reached through the binder's debounced listener; only back_close is routed here, and it
     * closes the screen.
     */
    @OnClick({R.id.back_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen's resume and pause to the analytics agent, paired across onResume
        // and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the player last assigned to mediaPlayer when the screen is destroyed.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
