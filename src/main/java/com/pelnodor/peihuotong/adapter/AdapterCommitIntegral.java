/*
 * Shows each GoodDyBean of a points order as one row with no listeners. The image shows the food1
 * placeholder while it loads. The price is the sellpoint value with the 积分 suffix and the quantity
 * has an x prefix, so sellpoint 200 and quantity 2 show as "200积分" and "x2".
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
import com.pelnodor.peihuotong.network.home.response.PostIntegralObj;

import java.util.List;

/**
 * The goods of a points order being confirmed: image, title, points price and quantity.
 */
public class AdapterCommitIntegral extends RecyclerView.Adapter<AdapterCommitIntegral.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PostIntegralObj.ResponseBean.GoodDyBean> list;

    public AdapterCommitIntegral(Context context, List<PostIntegralObj.ResponseBean.GoodDyBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_commit_integral, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PostIntegralObj.ResponseBean.GoodDyBean bean = list.get(position);
        Glide.with(context).load(bean.getImg_url()).placeholder(R.mipmap.food1).into(holder.iv_goods);
        holder.tv_goods_title.setText(bean.getTitle());
        holder.tv_goods_point.setText(bean.getSellpoint() + "积分");
        holder.tv_goods_count.setText("x" + bean.getQuantity());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a NullPointerException.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods;
        TextView tv_goods_title;
        TextView tv_goods_point;
        TextView tv_goods_count;

        /**
         * Views are found once here and reused each time the holder is rebound.
         */
        ViewHolder(View view) {
            super(view);
            iv_goods = (ImageView) view.findViewById(R.id.iv_goods);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            tv_goods_point = (TextView) view.findViewById(R.id.tv_goods_point);
            tv_goods_count = (TextView) view.findViewById(R.id.tv_goods_count);
        }
    }
}
