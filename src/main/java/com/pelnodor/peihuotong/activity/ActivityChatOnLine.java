/*
 * Opens the online chat screen. The title's back arrow closes it, and the chat list gets a
 * vertical linear layout and an AdapterChatOnLine built from the context alone, with no data
 * passed in.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterChatOnLine;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.vondear.rxtools.view.RxTitle;

public class ActivityChatOnLine extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv_chat)
    RecyclerView rcvChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat_on_line);
        ButterKnife.bind(this);

        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The layout manager is set before the adapter so the list can lay out its rows once the
        // adapter is attached.
        rcvChat.setLayoutManager(new LinearLayoutManager(mContext));
        rcvChat.setAdapter(new AdapterChatOnLine(mContext));

    }
}
