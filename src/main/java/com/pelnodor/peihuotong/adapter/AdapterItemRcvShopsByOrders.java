package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityShopsDetails;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

/**
 * The goods of one order, shown inside a row of the order list. Inside the order list a tap is
 * handed to the ItemClickCallback (the host opens the order); otherwise it opens the goods detail.
 */
public class AdapterItemRcvShopsByOrders extends RecyclerView.Adapter<AdapterItemRcvShopsByOrders.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MyOrderObj.ResponseBean.OrderGoodsBean> list;
    /**
     * The order these goods belong to.
     */
    private String orderNo;
    /**
     * True when this list sits inside a row of the order list.
     */
    private boolean listOrder;
    private ItemClickCallback itemClickCallback;

    public AdapterItemRcvShopsByOrders(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Keeps the list by reference. Callers notify the adapter themselves.
     */
    public void setList(List<MyOrderObj.ResponseBean.OrderGoodsBean> list) {
        this.list = list;
    }

    public void setListOrder(boolean listOrder) {
        this.listOrder = listOrder;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_rcv_shops_by_orders, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MyOrderObj.ResponseBean.OrderGoodsBean bean = list.get(position);
        Glide.with(context).load(bean.getImg_url()).error(R.color.c).into(holder.iv_shop_icon);
        holder.tv_shop_title.setText(bean.getTitle());
        holder.tv_shop_guige.setText(bean.getGoods_guige());
        // For example, a price of 12.5 and a quantity of 2 show "¥12.5" and "x2".
        holder.tv_shop_price.setText("¥" + bean.getSell_price());
        holder.tv_shop_num.setText("x" + bean.getQuantity());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listOrder) {
                    itemClickCallback.onItemClick();
                } else {
                    Bundle bundle = new Bundle();
                    // The goods id is passed to the details page as a string.
                    bundle.putString("goods_id", "" + bean.getGoods_id());
                    RxActivityUtils.skipActivity(context, ActivityShopsDetails.class, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list (an order without goods) shows no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Told when a goods row is tapped inside the order list.
     */
    public interface ItemClickCallback {
        void onItemClick();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shop_icon;
        TextView tv_shop_title;
        TextView tv_shop_guige;
        TextView tv_shop_price;
        TextView tv_shop_num;

        ViewHolder(View view) {
            super(view);
            iv_shop_icon = (ImageView) view.findViewById(R.id.iv_shop_icon);
            tv_shop_title = (TextView) view.findViewById(R.id.tv_shop_title);
            tv_shop_guige = (TextView) view.findViewById(R.id.tv_shop_guige);
            tv_shop_price = (TextView) view.findViewById(R.id.tv_shop_price);
            tv_shop_num = (TextView) view.findViewById(R.id.tv_shop_num);
        }
    }
}
