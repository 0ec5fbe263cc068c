/*
 * Binds points records to item_my_integral rows through BaseQuickAdapter, which holds the list and
 * does the view lookups. convert fills in the remark, the time and the signed, coloured value of
 * each item.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.my.response.PointListObj;

import java.util.List;

/**
 * Points records: what each was for, when, and the points gained (red, with "+") or spent.
 */
public class AdapterMyIntegral extends BaseQuickAdapter<PointListObj.ResponseBean.PointListBean, BaseViewHolder> {

    public AdapterMyIntegral(Context context, List<PointListObj.ResponseBean.PointListBean> data) {
        // The layout id and the starting list are handed to BaseQuickAdapter.
        super(R.layout.item_my_integral, data);
        // mContext is a field of the base adapter. It is set here because convert reads the
        // colours through it.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointListObj.ResponseBean.PointListBean item) {
        helper.setText(R.id.tv_integral_remark, item.getRemark());
        helper.setText(R.id.tv_integral_time, item.getAdd_time());
        TextView tvValue = helper.getView(R.id.tv_integral_value);
        // For example 50 shows "+50" in red and -200 shows "-200" in dark gray.
        if (item.getValue() > 0) {
            tvValue.setText("+" + item.getValue());
            tvValue.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvValue.setText("" + item.getValue());
            tvValue.setTextColor(mContext.getResources().getColor(R.color.black_33));
        }
    }
}
