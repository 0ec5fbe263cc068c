/*
 * Cart callbacks: edit gets a boolean, while delete, item selection, commit and batch delete take
 * no arguments.
 */
package com.pelnodor.peihuotong.inter;

/**
 * 购物车
 */
public interface ShopCartInter {
    void edit(boolean change);

    void delete();

    /**
     * 选择item
     */
    void selectItem();

    /**
     * 结算
     */
    void commit();

    /**
     * 批量删除
     */
    void batchDelete();
}
