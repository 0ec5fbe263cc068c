/*
 * Gives activities shared helpers on top of IBaseActivity: short and long toasts, a loading
 * indicator, network checks with or without a message, reading a view's text, and hiding or
 * showing support fragments through transactions committed with state loss allowed.
 */
package com.pelnodor.peihuotong.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.github.retrofitutil.NetworkMonitor;
import com.pelnodor.peihuotong.fragment.FragmentScan;
import com.pelnodor.peihuotong.utils.Loading;

public class BaseActivity extends IBaseActivity{

    /** Toast */
    protected void showToastS(String toast)
    {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    protected void showToastL(String toast)
    {
        Toast.makeText(this, toast, Toast.LENGTH_LONG).show();
    }

    protected void showLoading() {
        Loading.show(this);
    }

    protected void dismissLoading() {
        Loading.dismissLoading();
    }

    /**
     * Returns NetworkMonitor's connection state and, when offline, also shows a short toast, so
     * callers can simply stop on false.
     */
    protected boolean hasNetWork() {
        boolean isCon=NetworkMonitor.isConnected(this);
        if (!isCon){
            showToastS("无网络连接,请稍后再试");
        }
        return isCon;
    }

    protected boolean hasNetWorkNoMsg(){
        boolean isCon=NetworkMonitor.isConnected(this);
        return isCon;
    }

    /**
     * Returns null for a view that is neither kind.
     */
    protected String getSStr(View view) {
        String s = null;
        if (view instanceof TextView)
            s = ((TextView)view).getText().toString();
        else if (view instanceof EditText)
            s = ((EditText)view).getText().toString();
        return s;
    }

    protected void hideFragment(Fragment fragment) {
        // A FragmentScan is removed rather than hidden, so it leaves the fragment manager and has
        // to be added again to reappear; other fragments are hidden only when non-null and
        // currently visible.
        if (fragment instanceof FragmentScan) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            return;
        }
        if (fragment == null || fragment.isHidden())
            return;
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    protected void showFragment(Fragment fragment) {
        if (fragment == null)
            return;
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

}
