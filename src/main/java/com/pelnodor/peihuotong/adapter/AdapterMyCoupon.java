/*
 * Shows the coupons from an OrderShowObj response in a RecyclerView. The host calls setData for
 * the list and setCallback for the listener. Each row is inflated from item_my_coupon and gets the
 * amount, the title and a click listener that passes that row's bean to the callback. Both setters
 * only store references, so setData does not redraw the list by itself.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderShowObj;

import java.util.List;

/**
 * Coupons usable for the order being confirmed. A tap hands the coupon to the host through
 * ItemSelectCallback, which returns it to the order screen.
 */
public class AdapterMyCoupon extends RecyclerView.Adapter<AdapterMyCoupon.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Kept by reference and null until setData is called; getItemCount then reports zero rows.
     */
    private List<OrderShowObj.ResponseBean.DylistWsyBean> data;
    /**
     * May stay null, in which case taps do nothing.
     */
    private ItemSelectCallback callback;

    public AdapterMyCoupon(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<OrderShowObj.ResponseBean.DylistWsyBean> data) {
        this.data = data;
    }

    public void setCallback(ItemSelectCallback callback) {
        this.callback = callback;
    }

    /**
     * 选择优惠券回调
     */
    public interface ItemSelectCallback {
        void itemSelect(OrderShowObj.ResponseBean.DylistWsyBean bean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is final so the anonymous listener captures this row's coupon; each bind sets a
        // new listener, so a recycled holder reports its current row and not an earlier one.
        final OrderShowObj.ResponseBean.DylistWsyBean bean = data.get(position);
        // The amount is prefixed with the yuan sign, so an amount of 10 shows as "¥10".
        holder.tv_coupon_amount.setText("¥" + bean.getAmount());
        holder.tv_coupon_title.setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs at tap time, so a callback set after the rows were bound
                // still receives taps.
                if (callback != null) {
                    callback.itemSelect(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
