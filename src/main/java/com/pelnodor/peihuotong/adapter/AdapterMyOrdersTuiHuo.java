/*
 * Lists the user's return requests from OrderTuiHuoObj.ResponseBean items. Each row is one goods
 * line of an order, identified by its order_id and order_goods_id. setList or addList supply the
 * rows, and onBindViewHolder writes the text fields and loads the goods image. A row click opens
 * the refund status screen for that order and goods line.
 */
package com.pelnodor.peihuotong.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityRefundStatus;
import com.pelnodor.peihuotong.network.my.response.OrderTuiHuoObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

public class AdapterMyOrdersTuiHuo extends RecyclerView.Adapter<AdapterMyOrdersTuiHuo.ViewHolder> {

    /**
     * Same request code value as AdapterMyOrders.PING_JIA; it is used when opening the refund
     * status screen.
     */
    public static final int PING_JIA = 111;
    /**
     * Rows shown. This is null until setList runs.
     */
    private List<OrderTuiHuoObj.ResponseBean> list;
    private LayoutInflater inflater;
    private Context context;
    public AdapterMyOrdersTuiHuo(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    /**
     * Stores the caller's list without notifying, so the caller must refresh the view; addList
     * also needs setList to have run first.
     */
    public void setList(List<OrderTuiHuoObj.ResponseBean> list) {
        this.list = list;
    }
    public void addList(List<OrderTuiHuoObj.ResponseBean> list) {
        this.list.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_my_orders_tuihuo, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderTuiHuoObj.ResponseBean bean = list.get(position);
        // Title and specification are joined by one space; for example, title Rice and spec 5kg
        // give "Rice 5kg".
        holder.tv_order_title.setText(bean.getTitle()+" "+bean.getGoods_guige());
        holder.tv_order_numbers.setText(bean.getOrder_no());
        holder.tv_order_status.setText(bean.getReturn_status_str());
        holder.tv_money_status.setText("支付方式:"+bean.getPay_type());
        // Quantity and price get fixed text prefixes; for example, a sell price of 9.9 shows as
        // ¥9.9.
        holder.tv_price_count.setText("数量:"+bean.getQuantity());
        holder.tv_order_price.setText("¥"+bean.getSell_price());
        // Glide loads this row's image URL into the icon on every bind, so a recycled row is given
        // the new item's picture.
        Glide.with(context).load(bean.getImg_url()).into(holder.iv_order_icon);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("cancelTuiHuo",true);
                // Both ids are turned into strings by concatenating with an empty string before
                // going into the Bundle.
                bundle.putString("order_id",bean.getOrder_id()+"");
                bundle.putString("good_order_id",bean.getOrder_goods_id()+"");
                // The context must be an Activity, or the cast throws on click.
                RxActivityUtils.skipActivityForResult((Activity) context, ActivityRefundStatus.class,bundle,PING_JIA);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list==null?0:list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_numbers)
        TextView tv_order_numbers;
        @BindView(R.id.tv_order_status)
        TextView tv_order_status;
        @BindView(R.id.tv_money_status)
        TextView tv_money_status;

        @BindView(R.id.tv_order_price)
        TextView tv_order_price;
        @BindView(R.id.tv_price_count)
        TextView tv_price_count;
        @BindView(R.id.tv_order_title)
        TextView tv_order_title;
        @BindView(R.id.iv_order_icon)
        ImageView iv_order_icon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
