/*
 * Shows the goods of one hot type as rows of image, tag, title and price. The constructor takes
 * the list and the type title, and every row shows that same title in its tag. A tap starts the
 * goods detail page with the row's id as the goods_id string. The list is kept by reference and
 * never replaced.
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
import com.pelnodor.peihuotong.network.home.response.HotShopsObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

/**
 * Goods of one hot type, each tagged with the type's title. A tap opens the goods detail.
 */
public class AdapterHotShops extends RecyclerView.Adapter<AdapterHotShops.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<HotShopsObj.ResponseBean> list;
    /**
     * Shown in every row's tag view, whatever the goods.
     */
    private String title;

    public AdapterHotShops(Context context, List<HotShopsObj.ResponseBean> list, String title) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.title = title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_shops, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can use it; rebinding a recycled row sets a new listener for
        // its current goods.
        final HotShopsObj.ResponseBean bean = list.get(position);
        Glide.with(context).load(bean.getImg_url()).placeholder(R.mipmap.food1).into(holder.iv_hot_shop);
        holder.tv_hot_tag.setText(title);
        holder.tv_hot_title.setText(bean.getTitle());
        // The price follows a yuan sign exactly as the bean gives it, with no formatting.
        holder.tv_hot_price.setText("¥" + bean.getSell_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", "" + bean.getId());
                RxActivityUtils.skipActivity(context, ActivityShopsDetails.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view rather than an error.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_hot_shop;
        TextView tv_hot_tag;
        TextView tv_hot_title;
        TextView tv_hot_price;

        ViewHolder(View view) {
            super(view);
            iv_hot_shop = (ImageView) view.findViewById(R.id.iv_hot_shop);
            tv_hot_tag = (TextView) view.findViewById(R.id.tv_hot_tag);
            tv_hot_title = (TextView) view.findViewById(R.id.tv_hot_title);
            tv_hot_price = (TextView) view.findViewById(R.id.tv_hot_price);
        }
    }
}
