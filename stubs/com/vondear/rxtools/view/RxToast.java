// Stand-in for the RxTools library's RxToast: short messages shown as a Toast.
package com.vondear.rxtools.view;

import android.app.Activity;
import android.widget.Toast;

import com.vondear.rxtools.RxActivityUtils;

/**
 * Static toasts. The app never passes a Context, so the application context is taken from the
 * activities registered with RxActivityUtils.addActivity; with none registered nothing is shown.
 */
public class RxToast {

    public static void error(String message) {
        show(message);
    }

    public static void normal(String message) {
        show(message);
    }

    public static void success(String message) {
        show(message);
    }

    private static void show(String message) {
        Activity activity = RxActivityUtils.currentActivity();
        if (activity != null) {
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
