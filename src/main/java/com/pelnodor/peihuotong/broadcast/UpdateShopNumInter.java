/*
 * Callback that receives the number read by UpdateShopNumBroadCast.
 */
package com.pelnodor.peihuotong.broadcast;

public interface UpdateShopNumInter {
    void updateShopNum(int num);
}
