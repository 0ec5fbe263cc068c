/*
 * Callback with one no-argument method, cancelOrder, for an order cancel action.
 */
package com.pelnodor.peihuotong.inter;

public interface CancelOrderInter {
    void cancelOrder();
}
