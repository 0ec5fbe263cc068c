/*
 * Shows points mall goods as rows of image, title and points. The points text is the bean's
 * sellpoint followed by a points suffix. A tap opens ActivityIntegralMailDetails, not the ordinary
 * goods detail page, and passes the row's id as the goods_id string. There is no paging or cart
 * logic here; the list given to the constructor is used as is.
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
import com.pelnodor.peihuotong.activity.ActivityIntegralMailDetails;
import com.pelnodor.peihuotong.network.home.response.PointGoodsObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

/**
 * Goods of the points mall with their price in points. A tap opens the item's detail page.
 */
public class AdapterIntegralMall extends RecyclerView.Adapter<AdapterIntegralMall.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * A null list shows no rows.
     */
    private List<PointGoodsObj.ResponseBean> list;

    public AdapterIntegralMall(Context context, List<PointGoodsObj.ResponseBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_integral_mall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PointGoodsObj.ResponseBean bean = list.get(position);
        Glide.with(context).load(bean.getImg_url()).placeholder(R.mipmap.food1).into(holder.iv_goods);
        holder.tv_goods_title.setText(bean.getTitle());
        // For example, a sellpoint of 200 shows as 200 followed directly by the suffix, with no
        // space or number formatting.
        holder.tv_goods_point.setText(bean.getSellpoint() + "积分");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Uses the same goods_id key as the ordinary detail page, but the points detail
                // page receives it.
                bundle.putString("goods_id", "" + bean.getId());
                RxActivityUtils.skipActivity(context, ActivityIntegralMailDetails.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods;
        TextView tv_goods_title;
        TextView tv_goods_point;

        ViewHolder(View view) {
            super(view);
            iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            tv_goods_point = (TextView) view.findViewById(R.id.tv_goods_point);
        }
    }
}
