/*
 * Fills the grid of third-level categories handed over by an AdapterClassifySecond row. Each cell
 * loads its image with Glide, sizes the icon to a square derived from the screen width, and shows
 * the title. Tapping the icon opens ActivityAllShopsList for that single category.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityAllShopsList;
import com.pelnodor.peihuotong.network.allfenlei.response.NewCategoryList;
import com.pelnodor.peihuotong.utils.OtherUtils;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

public class AdapterClassifyThird extends RecyclerView.Adapter<AdapterClassifyThird.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private int w;
    List<NewCategoryList.ResponseBean.ClassListBean.Classlist2Bean> list;

    public AdapterClassifyThird(Context context, List<NewCategoryList.ResponseBean.ClassListBean.Classlist2Bean> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        // The width matches one column of the three-column grid the parent sets up; a 720 px
        // screen at density 2 gives (720 - 180) / 3 = 180 px.
        w = (OtherUtils.getScreenWidth(context) - OtherUtils.dip2px(context, 90)) / 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_classify_third, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getImg_url()).into(holder.iv_third_icon);
        // New params on every bind set the icon to a w by w square, replacing the size given in
        // the cell layout.
        LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        icon_params.width = w;
        icon_params.height = w;
        holder.iv_third_icon.setLayoutParams(icon_params);
        holder.tv_third_name.setText(list.get(position).getTitle());
        // Only the icon reacts to taps; the name label does not.
        holder.iv_third_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("category_id", "0");
                // Here category_class holds a single id made a string by appending "", with the
                // same keys and fixed values as the group tap in AdapterClassifySecond.
                bundle.putString("category_class", list.get(position).getId() + "");
                bundle.putString("brand_class", "");
                RxActivityUtils.skipActivity(context, ActivityAllShopsList.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_third_icon)
        ImageView iv_third_icon;
        @BindView(R.id.tv_third_name)
        TextView tv_third_name;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
