/*
 * Shows short or long Android toasts, either through an instance holding a Context or through
 * static helpers that take one.
 */
package com.pelnodor.peihuotong.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Static, so the single Toast and the Context it was first made with live as long as the class
     * stays loaded.
     */
    private static Toast toast ;

    Context context;
    public ToastUtils(Context mContext){
        this.context = mContext;
    }

    public void toast(int msgid) {
        Toast.makeText(context, msgid, Toast.LENGTH_SHORT).show();
    }

    public void toast(String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    public static void toastLong(Context mContext, String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
    }

    public static void toastshort(Context mContext, String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context mContext, int msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    public static void toastshort(Context mContext, int msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastshort(Context mContext, View v) {
    }

    public static void showToast(Context context , String content){
            // The first call creates the shared Toast. Later calls only swap its text, so rapid
            // messages replace one another instead of queuing.
            if (toast == null) {
                toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            } else {
                toast.setText(content);
            }
            toast.show();
        }

}
