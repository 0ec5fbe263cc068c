package com.pelnodor.peihuotong.adapter;

import android.app.Activity;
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
import com.pelnodor.peihuotong.activity.ActivityApplyForReturn;
import com.pelnodor.peihuotong.activity.ActivityOrderDetails;
import com.pelnodor.peihuotong.activity.ActivityRefundStatus;
import com.pelnodor.peihuotong.activity.ActivityShopsDetails;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

/**
 * The goods of one order on the order details screen. A row opens the goods detail; its buttons
 * apply for a return of that goods item or open the status of its return, both started for result
 * on the host, which must be an ActivityOrderDetails so it reloads afterwards.
 */
public class AdapterOrderDetail extends RecyclerView.Adapter<AdapterOrderDetail.ViewHolder> {

    /**
     * Request code for the return application. ActivityOrderDetails reloads when that screen
     * answers with ActivityApplyForReturn.TUI_HUO_RESULT.
     */
    private static final int TUI_HUO = 1000;
    private Context context;
    private LayoutInflater inflater;
    private List<MyOrderObj.ResponseBean.OrderGoodsBean> list;
    /**
     * The order these goods belong to.
     */
    private String orderNo;

    public AdapterOrderDetail(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Replaces the list by reference. Callers notify the adapter themselves.
     */
    public void setList(List<MyOrderObj.ResponseBean.OrderGoodsBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_order_detail, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MyOrderObj.ResponseBean.OrderGoodsBean bean = list.get(position);
        Glide.with(context).load(bean.getImg_url()).error(R.color.c).into(holder.iv_shop_icon);
        holder.tv_shop_title.setText(bean.getTitle());
        holder.tv_shop_guige.setText(bean.getGoods_guige());
        holder.tv_shop_price.setText("¥" + bean.getSell_price());
        holder.tv_shop_num.setText("x" + bean.getQuantity());
        // Each flag uses 2 for "show", like the order's own buttons. Both branches set the
        // visibility, because a recycled holder would otherwise keep the previous row's buttons.
        if (bean.getIs_return_goods_btn() == 2) {
            holder.tv_goods_tuihuo.setVisibility(View.VISIBLE);
        } else {
            holder.tv_goods_tuihuo.setVisibility(View.GONE);
        }
        if (bean.getIs_del_return_goods_btn() == 2) {
            holder.tv_goods_tuihuo_status.setVisibility(View.VISIBLE);
        } else {
            holder.tv_goods_tuihuo_status.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The goods id is passed to the details page as a string.
                bundle.putString("goods_id", "" + bean.getGoods_id());
                RxActivityUtils.skipActivity(context, ActivityShopsDetails.class, bundle);
            }
        });
        // Opens the application in return mode for this goods item.
        holder.tv_goods_tuihuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("tuiHuoFlag", true);
                bundle.putString("goodOrderId", "" + bean.getOrder_goods_id());
                RxActivityUtils.skipActivityForResult((Activity) context, ActivityApplyForReturn.class, bundle, TUI_HUO);
            }
        });
        // Opens the status of this item's return, where it can be cancelled.
        holder.tv_goods_tuihuo_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("cancelTuiHuo", true);
                bundle.putString("order_id", "" + bean.getOrder_id());
                bundle.putString("good_order_id", "" + bean.getOrder_goods_id());
                RxActivityUtils.skipActivityForResult((Activity) context, ActivityRefundStatus.class, bundle, ActivityOrderDetails.CANCEL_TUI_KUAN);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list (before the details load) shows no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shop_icon;
        TextView tv_shop_title;
        TextView tv_shop_guige;
        TextView tv_shop_price;
        TextView tv_shop_num;
        TextView tv_goods_tuihuo;
        TextView tv_goods_tuihuo_status;

        ViewHolder(View view) {
            super(view);
            iv_shop_icon = (ImageView) view.findViewById(R.id.iv_shop_icon);
            tv_shop_title = (TextView) view.findViewById(R.id.tv_shop_title);
            tv_shop_guige = (TextView) view.findViewById(R.id.tv_shop_guige);
            tv_shop_price = (TextView) view.findViewById(R.id.tv_shop_price);
            tv_shop_num = (TextView) view.findViewById(R.id.tv_shop_num);
            tv_goods_tuihuo = (TextView) view.findViewById(R.id.tv_goods_tuihuo);
            tv_goods_tuihuo_status = (TextView) view.findViewById(R.id.tv_goods_tuihuo_status);
        }
    }
}
