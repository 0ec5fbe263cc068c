package com.pelnodor.peihuotong.base;

import android.widget.Toast;

import com.github.retrofitutil.NetworkMonitor;
import com.vondear.rxtools.fragment.FragmentLazy;

/**
 * Base of the app's fragments. Adds the toast and network-check helpers of BaseActivity on top of
 * FragmentLazy (which holds mContext and declares initViews and initData), and turns the hosting
 * activity's show/hide of the fragment into onVisible and onInvisible calls.
 */
public abstract class BaseFragment extends FragmentLazy {

    /** Toast */
    protected void showToastS(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    protected void showToastL(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the connection state and shows a short toast when offline.
     */
    protected boolean hasNetWork() {
        boolean isCon = NetworkMonitor.isConnected(mContext);
        if (!isCon) {
            showToastS("无网络连接,请稍后再试");
        }
        return isCon;
    }

    /**
     * Called by the FragmentManager when the activity shows or hides this fragment (see
     * BaseActivity.showFragment / hideFragment). The view exists by then.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    /** The fragment has been shown again. */
    protected void onVisible() {
    }

    /** The fragment has been hidden. */
    protected void onInvisible() {
    }
}
