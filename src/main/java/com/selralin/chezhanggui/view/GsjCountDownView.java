/*
 * Shows a skip label that counts down by one each second from three to zero and tells a listener
 * when the count starts and when it ends. start cancels any running timer and then builds a new
 * CountDownTimer. Its onTick rewrites the label, and its onFinish clears the timer reference
 * before calling onFinishCount, so a later cancel does nothing.
 */
package com.selralin.chezhanggui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 启动页右上角的倒计时：显示“跳过 N”，每秒减一，到 0 时回调 onFinishCount。
 * 点击跳过由使用者设置的点击监听处理（先 cancel 再继续）。
 */
public class GsjCountDownView extends TextView {

    /** 倒计时总秒数 */
    private static final int COUNT_SECONDS = 3;

    /**
     * Null whenever no countdown is running; both cancel and onFinish reset it.
     */
    private CountDownTimer mTimer;
    private CountDownTimerListener mListener;

    public GsjCountDownView(Context context) {
        super(context);
        init();
    }

    public GsjCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GsjCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        showSeconds(COUNT_SECONDS);
    }

    private void showSeconds(int seconds) {
        setText("跳过 " + seconds);
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.mListener = listener;
    }

    /**
     * 从头开始倒计时；已在计时则重新开始
     */
    public void start() {
        // Cancelling first means an earlier timer can never reach its onFinish and fire
        // onFinishCount a second time.
        cancel();
        showSeconds(COUNT_SECONDS);
        if (mListener != null) {
            mListener.onStartCount();
        }
        mTimer = new CountDownTimer(COUNT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up, so 2400 ms left shows 3 and 1900 ms shows 2; the
                // label reaches 0 only in onFinish.
                showSeconds((int) Math.ceil(millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                mTimer = null;
                showSeconds(0);
                if (mListener != null) {
                    mListener.onFinishCount();
                }
            }
        };
        mTimer.start();
    }

    /**
     * 停止倒计时，不回调 onFinishCount
     */
    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface CountDownTimerListener {
        void onStartCount();

        void onFinishCount();
    }
}
