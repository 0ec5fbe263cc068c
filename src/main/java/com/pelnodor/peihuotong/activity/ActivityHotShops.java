/*
 * Paged two-column grid of goods for one type, whose id and title come from the "remarks_id" and
 * "remarks_title" extras. currentPage holds the next page to fetch. A pull-down refresh resets it
 * to 1 and replaces the list, and a pull-up load-more appends. Every response path, including
 * network errors, ends the pull-to-refresh animation.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterHotShops;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.home.ApiRequest;
import com.pelnodor.peihuotong.network.home.response.HotShopsObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityHotShops extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private AdapterHotShops adapter;
    /**
     * Starts at 1 so the first request asks for page 1; after page n loads it holds n+1.
     */
    private int currentPage = 1;
    private List<HotShopsObj.ResponseBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_shops);
        ButterKnife.bind(this);
        rxTitle.setTitle(getIntent().getStringExtra("remarks_title"));
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rcv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter also receives the title string from the extras.
        rcv.setAdapter(adapter = new AdapterHotShops(mContext, data, getIntent().getStringExtra("remarks_title")));
        getHotShops(true);

        // PtrDefaultHandler2 gives this layout both pull-down refresh and pull-up load-more.
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getHotShops(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before the call so the refresh asks for page 1 and its result replaces the
                // list.
                currentPage = 1;
                getHotShops(true);
            }
        });

    }

    /**
     * isRefresh chooses between replacing and appending. The sign is computed over type_id, page
     * and pagesize before "sign" itself is put into the map.
     */
    private void getHotShops(final boolean isRefresh) {
        String id = getIntent().getStringExtra("remarks_id");
        Map<String, String> map = new HashMap<>();
        map.put("type_id", id);
        // Page size is fixed at 10. For example, after pages 1 and 2 have loaded, currentPage is 3
        // and the next load-more sends page "3".
        map.put("page", currentPage + "");
        map.put("pagesize", "10");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getHotGoodsList(map, new MyCallBack<HotShopsObj>(mContext) {
            @Override
            public void onSuccessful(HotShopsObj response) {
                if (response.getErrCode() == 0) {

                    List<HotShopsObj.ResponseBean> result = response.getResponse();
                    if (result != null) {
                        if (isRefresh) {
                            data.clear();
                            data.addAll(result);
                            adapter.notifyDataSetChanged();
                        } else {
                            data.addAll(result);
                            adapter.notifyDataSetChanged();
                        }

                        // The counter advances whenever a non-null list arrives, even an empty
                        // one; after a null list or an error code the same page is requested
                        // again.
                        currentPage++;
                        ptrLayout.refreshComplete();
                    } else {
                       ptrLayout.refreshComplete();
                        RxToast.normal("暂无数据");
                    }

                } else {
                    ptrLayout.refreshComplete();
                    RxToast.error(response.getErrMsg());
                }
            }

            @Override
            protected void onError(Throwable e) {
                // A network error keeps the base handling and also stops the refresh indicator, so
                // the layout is not left spinning.
                super.onError(e);
                ptrLayout.refreshComplete();
            }
        });
    }
}
