/*
 * Binds a list of MessageListObj beans to item_message rows, setting the title, the summary
 * (zhaiyao) and the add time of each. The list is given only to the constructor and there is no
 * setter, so new content means changing that same list object and notifying the adapter. Rows have
 * no click handling.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.my.response.MessageListObj;

import java.util.List;

/**
 * Messages (platform ones, and logistics ones through AdapterLogisticsNotification): title,
 * summary and time of each.
 */
public class AdapterPlatformMessage extends RecyclerView.Adapter<AdapterPlatformMessage.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Shared by reference with the caller; a null list shows no rows.
     */
    private List<MessageListObj.ResponseBean> list;

    public AdapterPlatformMessage(Context context, List<MessageListObj.ResponseBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageListObj.ResponseBean bean = list.get(position);
        holder.tv_message_title.setText(bean.getTitle());
        // The zhaiyao field fills the middle text view, tv_message_mess.
        holder.tv_message_mess.setText(bean.getZhaiyao());
        holder.tv_message_time.setText(bean.getAddtime());
    }

    @Override
    public int getItemCount() {
        // The null guard keeps a null list from failing when the RecyclerView asks for the count.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_message_title;
        TextView tv_message_mess;
        TextView tv_message_time;

        ViewHolder(View view) {
            super(view);
            tv_message_title = (TextView) view.findViewById(R.id.tv_message_title);
            tv_message_mess = (TextView) view.findViewById(R.id.tv_message_mess);
            tv_message_time = (TextView) view.findViewById(R.id.tv_message_time);
        }
    }
}
