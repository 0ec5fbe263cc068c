/*
 * Shows the home page's ad grid as image and title cells. A tap starts ActivityHotShops with the
 * ad's remarks under remarks_id and its title under remarks_title, so the remarks field carries
 * the id of the hot type to list. The list is kept by reference and is never changed here.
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
import com.pelnodor.peihuotong.activity.ActivityHotShops;
import com.pelnodor.peihuotong.network.home.response.IndexObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

/**
 * Second grid of the home page: ads, each opening the hot goods of the type named by its remarks.
 */
public class AdapterIndexSecond extends RecyclerView.Adapter<AdapterIndexSecond.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; a null list gives zero cells.
     */
    private List<IndexObj.ResponseBean.DyadlistBean> list;

    public AdapterIndexSecond(Context context, List<IndexObj.ResponseBean.DyadlistBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_index_second, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IndexObj.ResponseBean.DyadlistBean bean = list.get(position);
        // The placeholder stands in while the image loads.
        Glide.with(context).load(bean.getImg_url()).placeholder(R.mipmap.food1).into(holder.iv_second);
        holder.tv_second_title.setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // remarks is passed exactly as the bean gives it, with no parsing or check.
                bundle.putString("remarks_id", bean.getRemarks());
                // The ad's title goes along under remarks_title.
                bundle.putString("remarks_title", bean.getTitle());
                RxActivityUtils.skipActivity(context, ActivityHotShops.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_second;
        TextView tv_second_title;

        ViewHolder(View view) {
            super(view);
            iv_second = (ImageView) view.findViewById(R.id.iv_second);
            tv_second_title = (TextView) view.findViewById(R.id.tv_second_title);
        }
    }
}
