// Stand-in for the RxTools library's RxActivityUtils: starts activities and keeps a list of them.
package com.vondear.rxtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Stack;

/**
 * Helpers that start an activity by class, optionally with a Bundle of extras, and a stack of
 * the activities that registered themselves.
 */
public class RxActivityUtils {

    private static final Stack<Activity> activityStack = new Stack<>();

    /**
     * Pushes an activity onto the stack.
     */
    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The most recently added activity, or null when none was added.
     */
    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    /**
     * Starts goal with bundle (may be null) as its extras.
     */
    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void skipActivityAndFinish(Context context, Class<?> goal) {
        skipActivityAndFinish(context, goal, null);
    }

    /**
     * Starts goal and finishes the activity that context is.
     */
    public static void skipActivityAndFinish(Context context, Class<?> goal, Bundle bundle) {
        skipActivity(context, goal, bundle);
        ((Activity) context).finish();
    }

    public static void skipActivityForResult(Activity context, Class<?> goal, int requestCode) {
        skipActivityForResult(context, goal, null, requestCode);
    }

    /**
     * Starts goal for a result delivered to context's onActivityResult with requestCode.
     */
    public static void skipActivityForResult(Activity context, Class<?> goal, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }
}
