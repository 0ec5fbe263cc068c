package com.pelnodor.peihuotong.inter;

import com.pelnodor.peihuotong.network.allfenlei.response.GoodsDetailObj;

/**
 * 选择规格回调接口
 */
public interface AddShopCartInter {
    /**
     * Passes the chosen spec with its position, its sku id and its stock.
     */
    void selectGuiGe(int pos, GoodsDetailObj.ResponseBean.DyskulistBean dyskulistBean,int skuId,int stock);
}
