/*
 * Shows the user's evaluations as RecyclerView rows. Each row gets a date, a rating label with its
 * icon, the text, an optional follow-up text, product image, title and spec, a wrapped row of tag
 * titles, and a grid of attached images. setList swaps the backing list without notifying. addList
 * appends and notifies, so it needs setList to have been given a non-null, growable list. One
 * scratch tag list is shared by every row and is rebuilt on each bind.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.customview.FlowLayout;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.my.response.MyEvaluateListObj;
import com.pelnodor.peihuotong.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterMyEvaluate extends RecyclerView.Adapter<AdapterMyEvaluate.ViewHolder> {
    /**
     * Stays null until setList is called; getItemCount reports 0 for null.
     */
    private List<MyEvaluateListObj.ResponseBean> list;
    private Context context;
    /**
     * Shared by all rows: onBindViewHolder clears and refills it each time, so these two starting
     * entries are gone after the first bind.
     */
    private List<String> flowList=new ArrayList<>();

    public AdapterMyEvaluate(Context context) {
        // Assigns the inflater field declared further down; Java allows this because fields exist
        // before the constructor body runs.
        inflater = LayoutInflater.from(context);
        this.context=context;
        flowList.add("商品日期新鲜");
        flowList.add("畅销商品");
    }

    private LayoutInflater inflater;

    /**
     * Keeps the caller's list reference without calling notifyDataSetChanged, so the caller must
     * refresh the view.
     */
    public void setList(List<MyEvaluateListObj.ResponseBean> list) {
        this.list = list;
    }

    public void addList(List<MyEvaluateListObj.ResponseBean> list) {
        // A null or empty batch is ignored. Otherwise this.list must already be set and support
        // addAll, or this line throws.
        if (list!=null&&list.size()!=0){
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public AdapterMyEvaluate.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_my_evaluate, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterMyEvaluate.ViewHolder holder, int position) {
        MyEvaluateListObj.ResponseBean responseBean = list.get(position);
        // getAdd_time must not be null. Every slash becomes a dash, so "a/b/c" shows as "a-b-c".
        holder.tv_time.setText(responseBean.getAdd_time().replace("/","-"));
        // For a type other than 1, 2 or 3, tv_status keeps whatever text and icon it had before.
        switch (responseBean.getType()){
            case 1:
                holder.tv_status.setText("好评");
                // Puts the icon on the start side at its intrinsic size, with no drawable on the
                // other three sides.
                holder.tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.img58),null,null,null);
                break;
            case 2:
                holder.tv_status.setText("中评");
                holder.tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.img65),null,null,null);
                break;
            case 3:
                holder.tv_status.setText("差评");
                holder.tv_status.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.img62),null,null,null);
                break;
        }
        holder.tv_evaluate.setText(responseBean.getContent());
        // Null or empty follow-up text hides the view, so a recycled row does not show the
        // previous row's text.
        if (TextUtils.isEmpty(responseBean.getZhuijia_content())){
            holder.tv_evaluate_again.setVisibility(View.GONE);
        }else {
            holder.tv_evaluate_again.setVisibility(View.VISIBLE);
            holder.tv_evaluate_again.setText(responseBean.getZhuijia_content());
        }
        // If the image fails to load, the view shows color R.color.c.
        Glide.with(context).load(responseBean.getGoods_img_url()).error(R.color.c).into(holder.iv_shop_icon);
        holder.tv_shop_title.setText(responseBean.getGoods_title());
        holder.tv_shop_price.setText(responseBean.getGoods_guige());
        // Clearing drops the previous row's tags before this row's tags are added.
        flowList.clear();
        if (responseBean.getDyclass_list()!=null&&responseBean.getDyclass_list().size()>0){
            holder.flowlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i <responseBean.getDyclass_list().size(); i++) {
                // Blank titles are skipped, so the layout can stay visible while its list is
                // empty.
                if (!TextUtils.isEmpty(responseBean.getDyclass_list().get(i).getTitle())){
                    flowList.add(responseBean.getDyclass_list().get(i).getTitle());
                }
            }
            holder.flowlayout.initFlowLayout(context,flowList, R.drawable.shape_round_grayd6_stroke,context.getResources().getColor(R.color.gray_66));
        }else {
            holder.flowlayout.setVisibility(View.GONE);
        }
        // Removes the images added for the row this holder showed before.
        holder.fl_evaluate_img.removeAllViews();
        List<MyEvaluateListObj.ResponseBean.ImgListBean> img_list = responseBean.getImg_list();
        if(img_list!=null&&img_list.size()>0){
            for (int i = 0; i < img_list.size(); i++) {
                ImageView imageView=new ImageView(context);
                FlowLayout.LayoutParams params=new FlowLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each image gets a square side of one third of the phone width minus dip2px(20).
                // If those return 1080 and 60, the side is (1080-60)/3 = 340 px, with integer
                // division.
                params.width=(PhoneUtils.getPhoneWidth(context)- PhoneUtils.dip2px(context,20))/3;
                params.height=(PhoneUtils.getPhoneWidth(context)- PhoneUtils.dip2px(context,20))/3;
                imageView.setLayoutParams(params);
                Glide.with(context).load(img_list.get(i).getImg_url()).error(R.color.c).into(imageView);
                holder.fl_evaluate_img.addView(imageView);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.flowlayout)
        com.pelnodor.peihuotong.view.FlowLayout flowlayout;
        @BindView(R.id.tv_evaluate)
        TextView tv_evaluate;
        @BindView(R.id.tv_evaluate_again)
        TextView tv_evaluate_again;
        @BindView(R.id.iv_shop_icon)
        ImageView iv_shop_icon;
        @BindView(R.id.tv_shop_title)
        TextView tv_shop_title;
        @BindView(R.id.tv_shop_price)
        TextView tv_shop_price;
        @BindView(R.id.fl_evaluate_img)
        com.github.customview.FlowLayout fl_evaluate_img;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView; it throws if a required id is missing
            // from item_my_evaluate.
            ButterKnife.bind(this, itemView);
        }
    }
}
