/*
 * Callback passing one HotlistBean from an order evaluation response to its listener.
 */
package com.pelnodor.peihuotong.inter;

import com.pelnodor.peihuotong.network.allfenlei.response.OrderEvaluateObj;

/**
 * 回调亲们最关心问题的数据
 */
public interface SelectOrderHotInter {
    void selectHot(OrderEvaluateObj.ResponseBean.HotlistBean bean);
}
