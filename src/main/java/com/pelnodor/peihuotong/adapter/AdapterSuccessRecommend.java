/*
 * Shows recommended goods, given at construction, in a RecyclerView. Each item_success_recommend
 * row shows the title, the yuan-prefixed sell price and a Glide image that falls back to the
 * gainsboro colour if the load fails. A tap opens ActivityShopsDetails with the goods id, as a
 * String, under "goods_id".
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
import com.pelnodor.peihuotong.network.home.response.RedGoodsObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

/**
 * Recommended goods shown after an order is placed. A tap opens the goods' detail page.
 */
public class AdapterSuccessRecommend extends RecyclerView.Adapter<AdapterSuccessRecommend.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller by reference; a null list gives zero rows.
     */
    private List<RedGoodsObj.ResponseBean> list;

    public AdapterSuccessRecommend(Context context, List<RedGoodsObj.ResponseBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_success_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures this row's bean; each rebind replaces the listener,
        // so recycled rows open the right goods.
        final RedGoodsObj.ResponseBean bean = list.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_price.setText("¥" + bean.getSell_price());
        // error() covers only a failed load; no placeholder is set, so the view has no image from
        // this load until it succeeds.
        Glide.with(context).load(bean.getImg_url()).error(R.color.gainsboro).into(holder.iv_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is put as a String, so id 37 becomes "37".
                bundle.putString("goods_id", "" + bean.getId());
                RxActivityUtils.skipActivity(context, ActivityShopsDetails.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null guard lets the adapter be attached while the list is still null.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_price;

        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
