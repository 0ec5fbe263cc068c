/*
 * Binds each DygoodslistBean of an order preview into one read-only row: title, the goods_guige
 * text, price and quantity. For example, sell_price 12.5 and quantity 3 show as "¥12.5" and "x3".
 * The image loads through Glide, with gainsboro on error. The rows have no listeners. The list is
 * held by reference, so later changes to it appear only after the host notifies the adapter.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderShowObj;

import java.util.List;

/**
 * Goods lines of the order being confirmed: picture, title, spec, price and count.
 */
public class AdapterCommitBuyShops extends RecyclerView.Adapter<AdapterCommitBuyShops.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderShowObj.ResponseBean.DygoodslistBean> list;

    public AdapterCommitBuyShops(Context context, List<OrderShowObj.ResponseBean.DygoodslistBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_commit_buy_shops, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderShowObj.ResponseBean.DygoodslistBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_guige.setText(bean.getGoods_guige());
        holder.tv_price.setText("¥" + bean.getSell_price());
        holder.tv_count.setText("x" + bean.getQuantity());
        Glide.with(context).load(bean.getImg_url()).error(R.color.gainsboro).into(holder.iv_img);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing, so the adapter can be attached before
        // the order data arrives.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_guige;
        TextView tv_price;
        TextView tv_count;

        /**
         * Views are looked up once per holder and reused on every rebind.
         */
        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_guige = (TextView) view.findViewById(R.id.tv_guige);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }
    }
}
