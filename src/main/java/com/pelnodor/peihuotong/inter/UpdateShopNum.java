/*
 * Callback with one no-argument method that signals a cart quantity change.
 */
package com.pelnodor.peihuotong.inter;

/**
 * 修改购物车接口
 */
public interface UpdateShopNum {
    void updateNum();
}
