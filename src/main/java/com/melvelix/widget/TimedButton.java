/*
 * A button that runs a 60-second countdown on the main looper. startCount saves the current text,
 * disables the button and shows the seconds left. The mTick runnable then reposts itself every
 * second until the count reaches zero, when it restores the saved text and enables the button. By
 * default a click starts the countdown after the normal click handling; setAutoStartCount(false)
 * leaves starting to the caller.
 */
package com.melvelix.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码的倒计时按钮：计时中不可点击并显示剩余秒数，结束后恢复原文字
 */
public class TimedButton extends Button {

    /** 倒计时秒数 */
    private static final int COUNT_SECONDS = 60;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** 点击时是否自动开始计时 */
    private boolean mAutoStartCount = true;
    private CharSequence mOriginalText;
    private int mLeftSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Runs one second after each post, so the count goes 60, 59, ... 1 on screen and
            // finishes after 60 seconds.
            mLeftSeconds--;
            if (mLeftSeconds > 0) {
                setText(mLeftSeconds + "秒后重发");
                mHandler.postDelayed(this, 1000);
            } else {
                setText(mOriginalText);
                setEnabled(true);
            }
        }
    };

    public TimedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoStartCount(boolean autoStart) {
        this.mAutoStartCount = autoStart;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mAutoStartCount) {
            startCount();
        }
        return handled;
    }

    /**
     * 开始倒计时
     */
    public void startCount() {
        // Saves the text only when no countdown is running; a restart mid-count would otherwise
        // save the countdown text as the original.
        if (mLeftSeconds <= 0) {
            mOriginalText = getText();
        }
        // Removing a pending tick first keeps a restart from running two chains that both
        // decrement.
        mHandler.removeCallbacks(mTick);
        mLeftSeconds = COUNT_SECONDS;
        setEnabled(false);
        setText(mLeftSeconds + "秒后重发");
        mHandler.postDelayed(mTick, 1000);
    }
}
