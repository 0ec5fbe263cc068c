/*
 * Category grid over IndexObj category beans, with the list and inter fixed at construction. Each
 * item_shop_classify cell shows a Glide-loaded icon and the title. A click passes the category id
 * as text to SelectOrderFenLeiInter, or, when inter is null, starts ActivityAllShopsList with that
 * id and empty category_class and brand_class values.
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
import com.pelnodor.peihuotong.activity.ActivityAllShopsList;
import com.pelnodor.peihuotong.inter.SelectOrderFenLeiInter;
import com.pelnodor.peihuotong.network.home.response.IndexObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

/**
 * Category grid of the home page. A tap selects the category on the categories tab through inter;
 * without inter (a recreated FragmentIndex) it opens the goods list of that first-level category.
 */
public class AdapterShopClassify extends RecyclerView.Adapter<AdapterShopClassify.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<IndexObj.ResponseBean.DytypelistBean> list;
    /**
     * Optional. When it is null, taps open the goods list instead of selecting a tab.
     */
    private SelectOrderFenLeiInter inter;

    public AdapterShopClassify(Context context, List<IndexObj.ResponseBean.DytypelistBean> list, SelectOrderFenLeiInter inter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.inter = inter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shop_classify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IndexObj.ResponseBean.DytypelistBean bean = list.get(position);
        Glide.with(context).load(bean.getImg_url()).placeholder(R.mipmap.food1).into(holder.iv_classify);
        holder.tv_classify.setText(bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at tap time on the field set in the constructor.
                if (inter != null) {
                    // The id is converted to text, so 12 becomes "12".
                    inter.selectOrderFenLei(bean.getId() + "");
                } else {
                    Bundle bundle = new Bundle();
                    // Only the first-level id is given; category_class and brand_class are put as
                    // empty strings rather than left out of the bundle.
                    bundle.putString("category_id", bean.getId() + "");
                    bundle.putString("category_class", "");
                    bundle.putString("brand_class", "");
                    RxActivityUtils.skipActivity(context, ActivityAllShopsList.class, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_classify;
        TextView tv_classify;

        ViewHolder(View view) {
            super(view);
            iv_classify = (ImageView) view.findViewById(R.id.iv_classify);
            tv_classify = (TextView) view.findViewById(R.id.tv_classify);
        }
    }
}
