/*
 * Shows the hot search terms as tags in the same item_search_tag layout that the search history
 * uses. A tapped tag's title goes to the ItemClickCallback registered through setCallback.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.home.response.HotSearchObj;

import java.util.List;

/**
 * Tags of the hot search terms. A tap hands the term to the callback.
 */
public class AdapterIndexHistroySearch extends RecyclerView.Adapter<AdapterIndexHistroySearch.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Held by reference; a null list shows no tags.
     */
    private List<HotSearchObj.ResponseBean> list;
    private ItemClickCallback callback;

    /**
     * Receives the tapped term.
     */
    public interface ItemClickCallback {
        void onItemClick(String mess);
    }

    public AdapterIndexHistroySearch(Context context, List<HotSearchObj.ResponseBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured at each bind, so a recycled tag view hands over the term it now shows.
        final String mess = list.get(position).getTitle();
        holder.tv_tag.setText(mess);
        holder.tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setCallback has to run before the user can tap a
                // tag.
                callback.onItemClick(mess);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tag;

        ViewHolder(View view) {
            super(view);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
