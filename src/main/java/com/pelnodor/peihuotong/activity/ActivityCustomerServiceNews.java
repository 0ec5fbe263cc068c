/*
 * Shows a customer-service message list. onCreate sets the layout, binds the views, makes the
 * title's left button close the screen, and calls initRcv to attach a vertical list.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterCustomerServiceNews;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.vondear.rxtools.view.RxTitle;

public class ActivityCustomerServiceNews extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_news);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRcv();
    }

    private void initRcv() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives only a context and no data list, so any rows it shows come from the
        // adapter itself.
        AdapterCustomerServiceNews adapter = new AdapterCustomerServiceNews(mContext);
        rcv.setAdapter(adapter);
    }
}
