// Stand-in for the RxTools library's RxUtils: a countdown on a "get code" button.
package com.vondear.rxtools;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Misc view helpers.
 */
public class RxUtils {

    /**
     * Disables textView and shows the seconds left ("59秒") every interval ms for waitTime ms,
     * then shows hint and enables it again.
     */
    public static void countDown(final TextView textView, long waitTime, long interval, final String hint) {
        textView.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(waitTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(hint);
            }
        };
        timer.start();
    }
}
