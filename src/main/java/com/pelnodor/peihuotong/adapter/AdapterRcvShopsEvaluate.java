/*
 * Lists shop evaluations in a RecyclerView, one row per evaluation bean. Binding a row fills the
 * avatar, name, text and date, and builds tag chips from the class list. It also adds a square
 * image view for each attached picture and picks the rating label and icon from the type. setList
 * replaces the data reference, while addList appends a page to that same list and refreshes
 * everything, so setList must first have been called with a modifiable list.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.customview.FlowLayout;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderEvaluateObj;
import com.pelnodor.peihuotong.utils.PhoneUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterRcvShopsEvaluate extends RecyclerView.Adapter<AdapterRcvShopsEvaluate.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<OrderEvaluateObj.ResponseBean.DylistBean> list;
    /**
     * Shared scratch buffer for tag titles, not per-row data.
     */
    private List<String> strlist = new ArrayList<>();

    public AdapterRcvShopsEvaluate(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_rcv_shops_evaluate, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderEvaluateObj.ResponseBean.DylistBean bean = list.get(position);
        // Cleared first because the same list serves every row; otherwise titles from earlier rows
        // would pile up in this one.
        strlist.clear();
        if (bean.getDyclass_list() != null && bean.getDyclass_list().size() > 0) {
            //得到标签集合
            for (int i = 0; i < bean.getDyclass_list().size(); i++) {
                // Blank or null titles are skipped, so a class list holding only empty titles
                // still makes the tag area visible and passes in an empty title list.
                if (!TextUtils.isEmpty(bean.getDyclass_list().get(i).getTitle())) {
                    strlist.add(bean.getDyclass_list().get(i).getTitle());
                }
            }
            holder.flowlayout_item.initFlowLayout(context, strlist, R.drawable.shape_round_grayd6_stroke, Color.parseColor("#666666"));
            holder.flowlayout_item.setVisibility(View.VISIBLE);
        } else {
            holder.flowlayout_item.setVisibility(View.GONE);
        }
        Glide.with(context).load(bean.getAvatar()).into(holder.iv_icon);
        holder.tv_customer_name.setText(bean.getNick_name());
        holder.tv_evaluate_mess.setText(bean.getContent());
        holder.tv_date.setText(bean.getAddtime().replace("/", "-"));
        //动态添加图片
        holder.fl_order_img.removeAllViews();
        if (bean.getImg_list() != null && bean.getImg_list().size() > 0) {
            for (int i = 0; i < bean.getImg_list().size(); i++) {
                ImageView imageView = new ImageView(context);
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 5, 5, 5);
                // Each image is a square one third of the screen width minus 85 dp; for a 1080 px
                // wide screen where 85 dp converts to 255 px, the side is (1080 - 255) / 3 = 275
                // px.
                layoutParams.width = (PhoneUtils.getPhoneWidth(context) - PhoneUtils.dip2px(context, 85)) / 3;
                layoutParams.height = (PhoneUtils.getPhoneWidth(context) - PhoneUtils.dip2px(context, 85)) / 3;
                imageView.setLayoutParams(layoutParams);
                Glide.with(context).load(bean.getImg_list().get(i).getImg_url()).into(imageView);
                holder.fl_order_img.addView(imageView);
            }
        }
        //添加icon
        switch (bean.getTtype()){
            case 1://好评
                holder.tv_state.setText("好评");
                holder.iv_state.setImageResource(R.mipmap.img58);
                break;
            case 2://中评
                holder.tv_state.setText("中评");
                holder.iv_state.setImageResource(R.mipmap.img65);
                break;
            case 3://差评
                holder.tv_state.setText("差评");
                holder.iv_state.setImageResource(R.mipmap.img62);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        CircleImageView iv_icon;
        @BindView(R.id.tv_customer_name)
        TextView tv_customer_name;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.iv_state)
        ImageView iv_state;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.flowlayout_item)
        com.pelnodor.peihuotong.view.FlowLayout flowlayout_item;
        @BindView(R.id.tv_evaluate_mess)
        TextView tv_evaluate_mess;
        @BindView(R.id.fl_order_img)
        com.github.customview.FlowLayout fl_order_img;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public void setList(List<OrderEvaluateObj.ResponseBean.DylistBean> dylist) {
        list = dylist;
    }

    public void addList(List<OrderEvaluateObj.ResponseBean.DylistBean> dylist) {
        // Appends into the list object given to setList, extending that list in place, and then
        // redraws every row.
        list.addAll(dylist);
        notifyDataSetChanged();
    }
}
