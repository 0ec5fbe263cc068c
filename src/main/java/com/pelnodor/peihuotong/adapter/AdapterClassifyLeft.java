/*
 * Binds top-level category titles into a single-choice list whose highlight is driven by the host,
 * not by the tap itself. A tap only reports the row position through OnItemSelected. The row turns
 * red on white after the host calls setSelectPos, which stores the position and rebinds every row.
 * All other rows get grey text on a light grey background.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.allfenlei.response.NewCategoryList;

import java.util.List;

/**
 * Left list of the category screen: one row per top category, the selected one highlighted. A tap
 * reports the row's position through OnItemSelected; the host then calls setSelectPos.
 */
public class AdapterClassifyLeft extends RecyclerView.Adapter<AdapterClassifyLeft.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<NewCategoryList.ResponseBean> list;
    /**
     * Position of the highlighted row; the first row until the host picks another.
     */
    private int selectPos = 0;
    /**
     * Optional; while it is unset, taps do nothing.
     */
    private OnItemSelected onItemSelected;

    public AdapterClassifyLeft(Context context, List<NewCategoryList.ResponseBean> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Redraws the whole list so that the old and the new selected rows both update. The position
     * is not range-checked; a value past the end simply leaves no row highlighted.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_classify_left, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_classify_left.setText(list.get(position).getTitle());
        if (position == selectPos) {
            holder.tv_classify_left.setTextColor(context.getResources().getColor(R.color.red));
            holder.tv_classify_left.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_classify_left.setTextColor(context.getResources().getColor(R.color.gray_66));
            // The unselected background is a fixed opaque ARGB value, not a colour resource.
            holder.tv_classify_left.setBackgroundColor(0xFFF5F5F5);
        }
        // The listener captures the position at bind time. That position stays correct while the
        // list changes only through notifyDataSetChanged, which rebinds every row.
        holder.tv_classify_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelected != null) {
                    onItemSelected.onItemSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 左侧分类选中回调
     */
    public interface OnItemSelected {
        void onItemSelected(int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_classify_left;

        ViewHolder(View view) {
            super(view);
            tv_classify_left = (TextView) view.findViewById(R.id.tv_classify_left);
        }
    }
}
