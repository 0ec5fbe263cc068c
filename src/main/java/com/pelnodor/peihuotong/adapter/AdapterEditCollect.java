package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.my.response.CollectListObj;

import java.util.List;

/**
 * Collected goods in edit mode, each with a check box. A row is shown ticked when its position
 * (as a string) is in the host's selection list; ticking reports the position and new state
 * through checkChangeListener, and the host keeps the list.
 */
public class AdapterEditCollect extends RecyclerView.Adapter<AdapterEditCollect.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<CollectListObj.ResponseBean> list;
    private List<String> editSelects;
    private checkChangeListener listener;

    public AdapterEditCollect(Context context, List<CollectListObj.ResponseBean> list, List<String> editSelects) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.editSelects = editSelects;
    }

    public void setCheckChangeListener(checkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_edit_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CollectListObj.ResponseBean bean = list.get(position);
        holder.tv_collect_title.setText(bean.getTitle());
        holder.tv_collect_guige.setText(bean.getGoods_guige());
        holder.tv_collect_price.setText("¥" + bean.getSell_price());
        Glide.with(context).load(bean.getImg_url()).error(R.color.gainsboro).into(holder.iv_collect_img);
        // The listener is set first, so a row that select-all ticks (or clears) reports its change
        // too, and the activity's ids follow its positions.
        holder.cb_collect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckChange(position, isChecked);
                }
            }
        });
        holder.cb_collect.setChecked(editSelects.contains("" + position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 编辑状态下勾选变化回调
     */
    public interface checkChangeListener {
        void onCheckChange(int pos, boolean ischecked);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cb_collect;
        ImageView iv_collect_img;
        TextView tv_collect_title;
        TextView tv_collect_guige;
        TextView tv_collect_price;

        ViewHolder(View view) {
            super(view);
            cb_collect = (CheckBox) view.findViewById(R.id.cb_collect);
            iv_collect_img = (ImageView) view.findViewById(R.id.iv_collect_img);
            tv_collect_title = (TextView) view.findViewById(R.id.tv_collect_title);
            tv_collect_guige = (TextView) view.findViewById(R.id.tv_collect_guige);
            tv_collect_price = (TextView) view.findViewById(R.id.tv_collect_price);
        }
    }
}
