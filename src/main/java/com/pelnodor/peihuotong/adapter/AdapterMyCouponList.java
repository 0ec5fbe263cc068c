/*
 * Shows MyCouponListObj beans in a RecyclerView and is display only. setData stores the list by
 * reference, and each item_my_coupon_list row is filled with the amount, prefixed with the yuan
 * sign, and the title. Rows have no click handling.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.my.response.MyCouponListObj;

import java.util.List;

/**
 * The user's coupons, shown only: the amount taken off and the coupon's title.
 */
public class AdapterMyCouponList extends RecyclerView.Adapter<AdapterMyCouponList.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Null until setData is called, which gives zero rows. setData does not notify the adapter, so
     * the caller must refresh the view.
     */
    private List<MyCouponListObj.ResponseBean> data;

    public AdapterMyCouponList(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<MyCouponListObj.ResponseBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_coupon_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyCouponListObj.ResponseBean bean = data.get(position);
        // For example, an amount of 5 shows as "¥5".
        holder.tv_coupon_amount.setText("¥" + bean.getAmount());
        holder.tv_coupon_title.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        // The null guard lets the adapter be attached before any data has been set.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_coupon_amount;
        TextView tv_coupon_title;

        ViewHolder(View view) {
            super(view);
            tv_coupon_amount = (TextView) view.findViewById(R.id.tv_coupon_amount);
            tv_coupon_title = (TextView) view.findViewById(R.id.tv_coupon_title);
        }
    }
}
