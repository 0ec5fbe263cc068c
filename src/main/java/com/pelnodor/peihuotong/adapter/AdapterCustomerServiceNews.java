/*
 * Always shows one item_customer_service_news row and binds no data into it. Its only behaviour is
 * the click listener set in onBindViewHolder, which opens ActivityChatOnLine through the context
 * given at construction.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityChatOnLine;
import com.vondear.rxtools.RxActivityUtils;

/**
 * Customer service conversations. It has no data source, so it holds the one conversation with the
 * online service, whose tap opens the chat.
 */
public class AdapterCustomerServiceNews extends RecyclerView.Adapter<AdapterCustomerServiceNews.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    public AdapterCustomerServiceNews(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_customer_service_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a single row, the listener is set each time that row's holder is bound; it captures
        // nothing that depends on position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityUtils.skipActivity(context, ActivityChatOnLine.class);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at one; no list backs this adapter.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
        }
    }
}
