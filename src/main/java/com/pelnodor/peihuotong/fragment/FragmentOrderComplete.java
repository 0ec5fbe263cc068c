/*
 * Shows a paged list of orders requested with type "4", refreshed by pull-down and extended by
 * load-more from a PtrClassicFrameLayout. getData serves the first load and both gestures. It
 * signs the parameters, then sets the adapter's list for page 1 and appends for later pages. The
 * page field keeps the next page between a reply and the next load-more. The fragment gives itself
 * to the adapter as a CancelOrderInter, and cancelOrder reloads from page 1.
 */
package com.pelnodor.peihuotong.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterMyOrders;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.inter.CancelOrderInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 已完成
 */
public class FragmentOrderComplete extends BaseFragment implements CancelOrderInter {
    @BindView(R.id.rv_myorder_complete)
    RecyclerView rv_myorder_complete;
    Unbinder unbinder;
    private AdapterMyOrders adapterMyOrders;
    @BindView(R.id.pcfl_order_list_complete)
    PtrClassicFrameLayout pcfl_order_list_complete;
    /**
     * Rows asked for per request, sent as pagesize.
     */
    private int pageSize = 15;
    /**
     * Next page for load-more. It starts at 1, goes back to 1 on refresh, and otherwise is one
     * past the last page answered with errCode 0.
     */
    private int page = 1;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order_complete, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rv_myorder_complete.setLayoutManager(new LinearLayoutManager(mContext));
        adapterMyOrders = new AdapterMyOrders(mContext, 0, this, 4);
        rv_myorder_complete.setAdapter(adapterMyOrders);

        pcfl_order_list_complete.setPtrHandler(new PtrDefaultHandler2() {
            // Load-more requests the page held in page, e.g. 2 after the first good load.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //加载更多
                getData(page);
            }

            // Refresh restarts at 1, so the reply replaces the whole list.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData(page);
            }
        });

        // First load. On errCode 0 its reply sets page to 2.
        getData(1);
    }


    public void getData(final int pageTag) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PreferenceUtils.getPrefString(getActivity(), "user_id", null));
        map.put("type", "4");
        map.put("page", "" + pageTag);
        map.put("pagesize", "" + pageSize);
        // The sign is built from user_id, type, page and pagesize before the sign entry is added.
        // For page 2 the map holds page "2" and pagesize "15".
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.myOrder(map, new MyCallBack<MyOrderObj>(getActivity()) {
            @Override
            public void onSuccessful(MyOrderObj response) {
                // Stops the refresh or load-more indicator for every reply that reaches here,
                // successful or not.
                pcfl_order_list_complete.refreshComplete();
                if (response.getErrCode() == 0) {
                    if (response.getResponse() == null) {
                        showToastS(response.getErrMsg());
                    } else {
                        // For example, getData(1) calls setList, a load-more getData(2) calls
                        // addList, and a refresh goes back to getData(1) and setList.
                        if (pageTag > 1) {
                            adapterMyOrders.addList(response.getResponse());
                        } else {
                            adapterMyOrders.setList(response.getResponse());
                        }
                        adapterMyOrders.notifyDataSetChanged();
                    }
                    // Every errCode 0 reply, even one with a null body, makes page the one after
                    // the page answered, so a reload of page 1 starts load-more at 2 again.
                    page = pageTag + 1;
                } else {
                    // A failed reply keeps page as it was, so the next load-more retries the same
                    // page.
                    showToastS(response.getErrMsg());
                }
            }
        });
    }

    @Override
    public void cancelOrder() {
        // Reloads the first page, and on success page becomes 2 again.
        getData(1);
    }
}
