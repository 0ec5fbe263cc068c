/*
 * Post-order screen that reads the order extras and loads recommended goods into a two-column
 * grid. onCreate attaches the adapter to redData before any data arrives. getRedGoodsData then
 * refills that same list from ApiRequest.getRedGoods and tells the adapter to redraw.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterSuccessRecommend;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.home.ApiRequest;
import com.pelnodor.peihuotong.network.home.response.RedGoodsObj;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class ActivityOrderCommitSuccess extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    private AdapterSuccessRecommend adapter;
    /**
     * Kept as the same list object that was passed to the adapter. Its contents are replaced in
     * place, never the list itself.
     */
    private List<RedGoodsObj.ResponseBean> redData = new ArrayList<>();
    String order_no;
    String order_id;
    String order_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_commit_success);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Two items per row.
        rcv.setLayoutManager(new GridLayoutManager(mContext,2));
        rcv.setAdapter(adapter = new AdapterSuccessRecommend(mContext, redData));
        // Both calls only change the RecyclerView's own scrolling and focus behaviour; the items
        // and their layout stay as they are.
        rcv.setNestedScrollingEnabled(false);
        rcv.setFocusable(false);
        getValue();
        getRedGoodsData();
    }

    /**
     * The callback's onSuccessful handles the reply. errCode 0 counts as success, and any other
     * code shows errMsg as an error toast.
     */
    private void getRedGoodsData() {
        ApiRequest.getRedGoods(new MyCallBack<RedGoodsObj>(mContext) {
            @Override
            public void onSuccessful(RedGoodsObj response) {
                if (response.getErrCode() == 0) {
                    List<RedGoodsObj.ResponseBean> result = response.getResponse();
                    // A null response list leaves the current items untouched instead of clearing
                    // the grid.
                    if (result != null) {
                        // Clearing before addAll stops a second load from appending duplicates.
                        // notifyDataSetChanged then redraws every item.
                        redData.clear();
                        redData.addAll(result);
                        adapter.notifyDataSetChanged();
                    }


                } else {
                    RxToast.error(response.getErrMsg().toString());
                }
            }
        });
    }

    /**
     * The three values are only stored in fields here.
     */
    private void getValue() {
        order_no = getIntent().getStringExtra("order_no");
        order_id = getIntent().getStringExtra("order_id");
        order_type = getIntent().getStringExtra("order_type");
    }
}
