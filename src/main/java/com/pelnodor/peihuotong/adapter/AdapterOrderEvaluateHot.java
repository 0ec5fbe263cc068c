/*
 * Shows hot-tag chips for order evaluations in a RecyclerView and tracks one selected chip. The
 * list comes from setList, and each row is inflated from a layout and bound through the holder. A
 * tap toggles selectIndex and reports the chosen bean to the SelectOrderHotInter callback, or null
 * when the selection is cleared.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.customview.MyTextView;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.inter.SelectOrderHotInter;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderEvaluateObj;

import java.util.List;

public class AdapterOrderEvaluateHot extends RecyclerView.Adapter<AdapterOrderEvaluateHot.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<OrderEvaluateObj.ResponseBean.HotlistBean> list;
    private SelectOrderHotInter inter;
    /**
     * Position of the selected chip; -1 means none is selected.
     */
    private int selectIndex = -1;

    public AdapterOrderEvaluateHot(Context context, SelectOrderHotInter inter) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.inter = inter;
    }

    /**
     * Only stores the reference and makes no notify call, so the caller decides when the view
     * refreshes.
     */
    public void setList(List<OrderEvaluateObj.ResponseBean.HotlistBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_order_evaluate_hot, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final OrderEvaluateObj.ResponseBean.HotlistBean bean = list.get(position);
        // The label is the title plus the count in parentheses; e.g. title Fast with count 12
        // shows Fast(12).
        String msg = bean.getTitle() + "(" + bean.getCount() + ")";
        holder.tv_order_evaluate_hot.setText(msg);
        holder.tv_order_evaluate_hot.setRadius(8.0F);
        holder.tv_order_evaluate_hot.setAllLine(true);
        // Every bind sets both colors, so a recycled holder never keeps the highlight of another
        // row.
        if (selectIndex == position) {
            holder.tv_order_evaluate_hot.setSolidColor(context.getResources().getColor(R.color.red_d3));
            holder.tv_order_evaluate_hot.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_order_evaluate_hot.setSolidColor(context.getResources().getColor(R.color.white));
            holder.tv_order_evaluate_hot.setTextColor(context.getResources().getColor(R.color._8c));
        }
        holder.tv_order_evaluate_hot.complete();
        holder.tv_order_evaluate_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: with nothing selected, tapping row 2 sets selectIndex to 2 and passes
                // its bean; tapping row 2 again resets it to -1 and passes null.
                if (selectIndex != position) {
                    selectIndex = position;
                    inter.selectHot(bean);
                } else {
                    selectIndex = -1;
                    inter.selectHot(null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_evaluate_hot)
        MyTextView tv_order_evaluate_hot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
