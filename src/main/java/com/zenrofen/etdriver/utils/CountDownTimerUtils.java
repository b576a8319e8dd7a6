package com.zenrofen.etdriver.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown on a "get code" text: the view is disabled and shows the seconds left, then
 * gets its own text back and can be tapped again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;
    // true: "59秒后重新获取" (wide code screen); false: "59s" (small form button)
    private final boolean longText;
    private final CharSequence originalText;

    public CountDownTimerUtils(Context context, boolean longText, TextView textView,
                               long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.longText = longText;
        // a restart while counting must not keep the countdown text
        this.originalText = textView.isEnabled() ? textView.getText() : "重新获取";
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        textView.setEnabled(false);
        textView.setText(longText ? seconds + "秒后重新获取" : seconds + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(originalText);
    }
}
