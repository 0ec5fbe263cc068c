/*
 * Address callbacks: a refresh with no data, and two that pass a ShoppingAddress after editing or
 * selection.
 */
package com.pelnodor.peihuotong.inter;

import com.pelnodor.peihuotong.bean.ShoppingAddress;

/**
 * 地址管理编辑
 */
public interface RefreshAddress {
    void getAddress();//刷新

    void editAddressResult(ShoppingAddress address);//编辑后的数据

    void selectAddress(ShoppingAddress address);//选择地址
}
