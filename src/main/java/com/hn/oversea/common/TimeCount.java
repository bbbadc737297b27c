package com.hn.oversea.common;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Resend countdown on a "send code" button: disabled and showing the seconds left, then back to
 * its own text.
 */
public class TimeCount extends CountDownTimer {

    private final Button mButton;
    private final CharSequence mText;

    public TimeCount(int millisInFuture, int countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mText);
    }
}
