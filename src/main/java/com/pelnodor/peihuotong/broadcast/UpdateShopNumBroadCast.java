/*
 * Receiver that forwards the int extra "num" of every received intent to its UpdateShopNumInter,
 * passing 0 when the extra is absent.
 */
package com.pelnodor.peihuotong.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateShopNumBroadCast extends BroadcastReceiver {
    public static final String updateShopNum = "updateShopNum";
    UpdateShopNumInter inter;

    public UpdateShopNumBroadCast(UpdateShopNumInter inter) {
        this.inter=inter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int num=intent.getIntExtra("num",0);
        inter.updateShopNum(num);
    }
}
