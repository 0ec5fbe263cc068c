/*
 * Base activity that, on creation, registers a receiver which finishes the activity on an
 * exit_login broadcast (unless it is a LoginActivity) and adds it to RxActivityUtils' list. It
 * also collects Rx subscriptions so they are cancelled together in onDestroy, where the receiver
 * is unregistered.
 */
package com.pelnodor.peihuotong.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelnodor.peihuotong.activity.LoginActivity;
import com.pelnodor.peihuotong.broadcast.ExitLoginBroadCast;
import com.pelnodor.peihuotong.broadcast.ExitLoginInter;
import com.vondear.rxtools.RxActivityUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class IBaseActivity extends FragmentActivity {
    /**
     * Set to this in onCreate, so it is null before then.
     */
    public IBaseActivity mContext;
    ExitLoginBroadCast exitLoginBroadCast;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The callback runs only when the broadcast carries a true exit flag; see
        // ExitLoginBroadCast.
        exitLoginBroadCast = new ExitLoginBroadCast(new ExitLoginInter() {
            @Override
            public void exitLogin() {
                if (!(mContext instanceof LoginActivity))
                    finish();
            }
        });
        registerReceiver(exitLoginBroadCast, new IntentFilter(ExitLoginBroadCast.exit_login));
        RxActivityUtils.addActivity(this);
    }

    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private CompositeSubscription mCSubscription;

    protected void addSubscription(Subscription s) {
        if (mCSubscription == null) {
            mCSubscription = new CompositeSubscription();
        }
        mCSubscription.add(s);
    }

    protected void onUnSubscription() {
        if (mCSubscription != null && mCSubscription.hasSubscriptions()) {
            mCSubscription.unsubscribe();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancels every added subscription so no callback reaches a destroyed activity; the
        // receiver has to be unregistered here because onCreate registered it.
        onUnSubscription();
        unregisterReceiver(exitLoginBroadCast);
    }

}
