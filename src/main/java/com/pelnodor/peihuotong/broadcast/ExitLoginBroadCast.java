/*
 * Receiver that calls its ExitLoginInter when an intent carries a true boolean extra under
 * exit_login; intents without that extra, or with it set to false, do nothing.
 */
package com.pelnodor.peihuotong.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ExitLoginBroadCast extends BroadcastReceiver {
    /**
     * Used both as the IntentFilter action and as the extra's key.
     */
    public static final String exit_login="exitLogin";
    ExitLoginInter exitLoginInter;

    public ExitLoginBroadCast(ExitLoginInter exitLoginInter) {
        this.exitLoginInter=exitLoginInter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isExit=intent.getBooleanExtra(ExitLoginBroadCast.exit_login,false);
        if (isExit){
            exitLoginInter.exitLogin();
        }
    }
}
