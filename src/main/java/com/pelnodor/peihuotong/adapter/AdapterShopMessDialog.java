/*
 * Spec chips for the add-to-cart dialog. The adapter keeps the selected sku id and its own copy of
 * the dialog's count, and redraws every chip when the selection changes. A tap marks the tapped
 * spec, lowers the count to that spec's stock if needed and writes it into the dialog's EditText,
 * then calls inter. The dialog must keep selectNum current through setSelectNum, because the clamp
 * compares against this copy, not against the field's text.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.inter.AddShopCartInter;
import com.pelnodor.peihuotong.network.allfenlei.response.GoodsDetailObj;

import java.util.List;

/**
 * Spec chips of the add-to-cart dialog. The chip whose sku_id was set is marked; tapping a chip
 * marks it and reports it through AddShopCartInter.selectGuiGe(position, spec, sku_id, stock). A
 * count above the chosen spec's stock is lowered to that stock in the dialog's count field.
 */
public class AdapterShopMessDialog extends RecyclerView.Adapter<AdapterShopMessDialog.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<GoodsDetailObj.ResponseBean.DyskulistBean> list;
    private EditText et;
    /**
     * The click handler calls this without a null check, so it must be non-null.
     */
    private AddShopCartInter inter;
    /**
     * Starts at 0, so no chip is marked until setSkuId is called, unless some sku has id 0.
     */
    private int skuId;
    /**
     * The count shown in the dialog, kept in step by its plus and minus buttons.
     */
    private int selectNum = 1;

    public AdapterShopMessDialog(Context context, List<GoodsDetailObj.ResponseBean.DyskulistBean> list,
                                 EditText et, AddShopCartInter inter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.et = et;
        this.inter = inter;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
        // A full refresh redraws the chip that was marked before, so it loses its mark.
        notifyDataSetChanged();
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shop_mess_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsDetailObj.ResponseBean.DyskulistBean bean = list.get(position);
        holder.tv_guige.setText(bean.getGuige());
        // Both branches set the background and the text colour, so a recycled chip never keeps its
        // earlier look.
        if (bean.getSku_id() == skuId) {
            holder.tv_guige.setBackgroundResource(R.drawable.shape_circle_round_red_solid);
            holder.tv_guige.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_guige.setBackgroundResource(R.drawable.shape_round_grayd6_stroke);
            holder.tv_guige.setTextColor(context.getResources().getColor(R.color.gray_66));
        }
        holder.tv_guige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuId = bean.getSku_id();
                // The old marked position is not stored, so every chip is redrawn to move the
                // mark.
                notifyDataSetChanged();
                // With a count of 5 and a stock of 3, selectNum and the field become 3; with a
                // count of 2 and a stock of 3, nothing changes. A stock of 0 sets the count to 0.
                if (selectNum > bean.getStock()) {
                    selectNum = bean.getStock();
                    et.setText(selectNum + "");
                }
                // Called after the clamp, so the host already sees the lowered count in the field
                // when it handles the new spec.
                inter.selectGuiGe(position, bean, bean.getSku_id(), bean.getStock());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_guige;

        ViewHolder(View view) {
            super(view);
            tv_guige = (TextView) view.findViewById(R.id.tv_guige);
        }
    }
}
