/*
 * Shows goods the user has bought as rows of image, title and price, and a tap opens the goods
 * detail page with the row's id as the goods_id string. The host fills the rows with
 * setHistoryBuyData for the first page and addHistoryBuyData for each later page. Neither method
 * notifies the RecyclerView, so changed rows appear only after a notify call. Both methods work on
 * one list object, so an appended page also lands in the list the host handed over.
 */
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
import com.pelnodor.peihuotong.network.home.response.HistoryBuyObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods the user bought recently, filled page by page through setHistoryBuyData and
 * addHistoryBuyData. A tap opens the goods detail.
 */
public class AdapterHistroyBuy extends RecyclerView.Adapter<AdapterHistroyBuy.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null until a page arrives; getItemCount then reports zero rows, and addHistoryBuyData
     * creates the list.
     */
    private List<HistoryBuyObj.ResponseBean> historyBuyData;

    public AdapterHistroyBuy(Context context, List<HistoryBuyObj.ResponseBean> historyBuyData) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.historyBuyData = historyBuyData;
    }

    /**
     * Replaces the rows with the first page.
     */
    public void setHistoryBuyData(List<HistoryBuyObj.ResponseBean> historyBuyData) {
        // Keeps the caller's list by reference with no copy, so later appends change that same
        // list.
        this.historyBuyData = historyBuyData;
    }

    /**
     * Appends a further page. The adapter may still have no list when the first load failed.
     */
    public void addHistoryBuyData(List<HistoryBuyObj.ResponseBean> data) {
        if (historyBuyData == null) {
            historyBuyData = new ArrayList<>();
        }
        // addAll throws a NullPointerException when data is null, so a page must be passed even if
        // it is empty.
        historyBuyData.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_histroy_buy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can read it; each bind sets a new listener, so a
        // recycled row opens the goods it now shows.
        final HistoryBuyObj.ResponseBean bean = historyBuyData.get(position);
        // The placeholder is shown while the image loads.
        Glide.with(context).load(bean.getImg_url()).placeholder(R.mipmap.food1).into(holder.iv_goods);
        holder.tv_goods_title.setText(bean.getTitle());
        holder.tv_goods_price.setText("¥" + bean.getSell_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Prefixing an empty string turns the id into text, because the Bundle entry is
                // stored as a String.
                bundle.putString("goods_id", "" + bean.getId());
                RxActivityUtils.skipActivity(context, ActivityShopsDetails.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyBuyData == null ? 0 : historyBuyData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods;
        TextView tv_goods_title;
        TextView tv_goods_price;

        ViewHolder(View view) {
            super(view);
            iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            tv_goods_price = (TextView) view.findViewById(R.id.tv_goods_price);
        }
    }
}
