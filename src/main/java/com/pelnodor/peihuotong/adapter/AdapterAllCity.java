package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.bean.SortModel;

import java.util.List;

/**
 * Cities sorted by pinyin; the first city of each letter carries the letter as a header.
 */
public class AdapterAllCity extends RecyclerView.Adapter<AdapterAllCity.ViewHolder> {

    private LayoutInflater inflater;
    private List<SortModel> list;

    public AdapterAllCity(Context context, List<SortModel> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_all_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SortModel model = list.get(position);
        String letter = model.getSortLetters();
        // The header shows only on the first row of its section.
        if (position == getPositionForSection(letter.charAt(0))) {
            holder.tv_letter.setVisibility(View.VISIBLE);
            holder.tv_letter.setText(letter);
        } else {
            holder.tv_letter.setVisibility(View.GONE);
        }
        holder.tv_city_name.setText(model.getName());
    }

    /**
     * Position of the first city filed under the letter, or -1 when there is none. For example
     * 'B' gives the row of the first city whose pinyin starts with "b".
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            char firstChar = list.get(i).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_letter;
        TextView tv_city_name;

        ViewHolder(View view) {
            super(view);
            tv_letter = (TextView) view.findViewById(R.id.tv_letter);
            tv_city_name = (TextView) view.findViewById(R.id.tv_city_name);
        }
    }
}
