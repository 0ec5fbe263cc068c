package com.pelnodor.peihuotong.inter;

/**
 * 订单
 */
public interface SelectOrderFenLeiInter {
    /**
     * The category id is passed as a String, not as an int position.
     */
    void selectOrderFenLei(String fenLeiId);
}
