/*
 * Shows the second level of a category list, where each row has a title, a three-column grid of
 * third-level categories drawn by AdapterClassifyThird, and a tap area for the whole group. Each
 * bind builds a new child adapter and grid layout manager from that row's classlist2. Tapping the
 * area joins all third-level ids into one comma-separated category_class and opens
 * ActivityAllShopsList with category_id "0" and an empty brand_class.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityAllShopsList;
import com.pelnodor.peihuotong.network.allfenlei.response.NewCategoryList;
import com.pelnodor.peihuotong.utils.OtherUtils;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

public class AdapterClassifySecond extends RecyclerView.Adapter<AdapterClassifySecond.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * One third of the screen width less 90 dp; for a 1080 px screen at density 3 this is (1080 -
     * 270) / 3 = 270 px.
     */
    private int w;
    List<NewCategoryList.ResponseBean.ClassListBean> list;

    public AdapterClassifySecond(Context context, List<NewCategoryList.ResponseBean.ClassListBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        w = (OtherUtils.getScreenWidth(context) - OtherUtils.dip2px(context, 90)) / 3;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setList(List<NewCategoryList.ResponseBean.ClassListBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_classify_second, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // classlist2 is final so the click listener can read it, and a fresh grid adapter per bind
        // makes a reused holder show the current row's children.
        final List<NewCategoryList.ResponseBean.ClassListBean.Classlist2Bean> classlist2 = list.get(position).getClasslist2();
        AdapterClassifyThird adapter = new AdapterClassifyThird(context, classlist2);
        holder.rv_second_fenlei.setLayoutManager(new GridLayoutManager(context, 3));
        holder.rv_second_fenlei.setAdapter(adapter);
        holder.tv_second_title.setText(list.get(position).getTitle());
        holder.rl_order_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For ids 5, 8 and 12 the loop builds "5,8,12," and cutting at the last comma
                // gives "5,8,12"; an empty classlist2 leaves no comma, so the tap does nothing.
                String classIds = "";
                for (int i = 0; i < classlist2.size(); i++) {
                    classIds = classIds + classlist2.get(i).getId() + ",";
                }
                int lastComma = classIds.lastIndexOf(",");
                if (lastComma != -1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("category_id", "0");
                    bundle.putString("category_class", classIds.substring(0, lastComma));
                    bundle.putString("brand_class", "");
                    RxActivityUtils.skipActivity(context, ActivityAllShopsList.class, bundle);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the row views filled by ButterKnife.bind when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_second_fenlei)
        RecyclerView rv_second_fenlei;
        @BindView(R.id.rl_order_all)
        RelativeLayout rl_order_all;
        @BindView(R.id.tv_second_title)
        TextView tv_second_title;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    String category_id;

}
