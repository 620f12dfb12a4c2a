package com.dorladex.zenggu.custormview.newyear;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.caltenex.broken.view.FrameAnimation;
import com.dorladex.zenggu.interfaces.ShowNewYearNameListener;

/**
 * 新年祝福帧动画：开始时播放 setSoundId 的音效，帧播完一遍后通知 showBlessings 显示祝福
 */
public class NewYearAnimation extends FrameAnimation {
    private int soundId = 0;
    private MediaPlayer mediaPlayer;
    private ShowNewYearNameListener showNameListener;
    private boolean blessingsShown = false;

    public NewYearAnimation(Context context) {
        super(context);
    }

    public NewYearAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public void setShowNameListener(ShowNewYearNameListener showNameListener) {
        this.showNameListener = showNameListener;
    }

    @Override
    public void setOnFrameFinisedListener(final OnFrameFinishedListener listener) {
        super.setOnFrameFinisedListener(new OnFrameFinishedListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onStop() {
                showBlessings();
                listener.onStop();
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }

            @Override
            public void onLoopFinished() {
                showBlessings();
                listener.onLoopFinished();
            }
        });
    }

    private void showBlessings() {
        if (!blessingsShown && showNameListener != null) {
            blessingsShown = true;
            showNameListener.showBlessings();
        }
    }

    @Override
    public void start() {
        blessingsShown = false;
        super.start();
        if (soundId != 0) {
            releaseSound();
            mediaPlayer = MediaPlayer.create(getContext(), soundId);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }

    private void releaseSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseSound();
    }
}
