/*
 * Inflates a single item_chat_on_line row and binds nothing into it, because getItemCount is fixed
 * and onBindViewHolder is empty.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnodor.peihuotong.R;

/**
 * Online chat. It has no data source, so it shows the service's greeting only.
 */
public class AdapterChatOnLine extends RecyclerView.Adapter<AdapterChatOnLine.ViewHolder> {

    private LayoutInflater inflater;

    public AdapterChatOnLine(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat_on_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Fixed at one row with no list behind it, so notify calls never change the count.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
        }
    }
}
