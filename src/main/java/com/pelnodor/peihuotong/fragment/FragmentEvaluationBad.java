/*
 * Review list for one goods id with a horizontal row of hot tags above it, loaded in pages of 15
 * with pull-to-refresh and load-more. Each request sends type "3", the current hot_id filter, the
 * goods id from the arguments and the page, signed with GetSign. Page 1 replaces both lists; later
 * pages append to the review list only. The page counter moves only on error-free responses, and
 * each error-free response with a body passes getComment3() to the parent through
 * inter.updateTab(2, ...).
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
import com.pelnodor.peihuotong.adapter.AdapterOrderEvaluateHot;
import com.pelnodor.peihuotong.adapter.AdapterRcvShopsEvaluate;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.inter.SelectOrderHotInter;
import com.pelnodor.peihuotong.inter.UpdateTabInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.ApiRequest;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderEvaluateObj;
import com.pelnodor.peihuotong.utils.GetSign;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class FragmentEvaluationBad extends BaseFragment implements SelectOrderHotInter {
    @BindView(R.id.rv_evaluation_hot_bad)
    RecyclerView rv_evaluation_hot_bad;
    Unbinder unbinder;
    @BindView(R.id.rv_evaluation_bad)
    RecyclerView rv_evaluation_bad;
    private int pageSize = 15;
    AdapterRcvShopsEvaluate adapter;
    AdapterOrderEvaluateHot adapterHot;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_evaluation_bad, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initData() {

    }

    /**
     * The goods id is stored under "goodId" and read by getData, so the fragment must be created
     * here, or otherwise get that argument, before its view loads.
     */
    public static FragmentEvaluationBad newInstance(String goods_id) {
        Bundle args = new Bundle();
        args.putString("goodId", goods_id);
        FragmentEvaluationBad fragment = new FragmentEvaluationBad();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.pcfl_evaluation_bad)
    PtrClassicFrameLayout pcfl_evaluation_bad;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_evaluation_hot_bad.setLayoutManager(linearLayoutManager);
        // This fragment is passed as the SelectOrderHotInter for the tag adapter.
        adapterHot = new AdapterOrderEvaluateHot(mContext, this);
        rv_evaluation_hot_bad.setAdapter(adapterHot);
        rv_evaluation_bad.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AdapterRcvShopsEvaluate(mContext);
        rv_evaluation_bad.setAdapter(adapter);
        pcfl_evaluation_bad.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getData(page, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(1, true);
            }
        });
        // The first load runs as a refresh, so its success leaves page at 2.
        getData(1, true);
    }

    /**
     * Next page to request on load-more; starts at 1 and is set by responses.
     */
    private int page = 1;
    /**
     * "0" is the starting tag filter; selectHot sets it back to "0" for a null tag.
     */
    private String hotId = "0";

    public void getData(int pageTag, boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("hot_id", hotId);
        params.put("goods_id", (getArguments()).getString("goodId"));
        params.put("page", "" + pageTag);
        params.put("pagesize", "" + pageSize);
        // The sign is computed from the map as filled so far, so any parameter put after this line
        // is not part of that computation.
        String sign = GetSign.getSign(params);
        params.put("sign", sign);
        ApiRequest.getGoodsEvaList(params, new MyCallBack<OrderEvaluateObj>(getActivity()) {
            @Override
            public void onSuccessful(OrderEvaluateObj data) {
                // The view may be gone (the screen was left) before the answer comes.
                if (getView() == null) {
                    return;
                }
                // Ends the refresh or load-more animation before the errCode check, so it also
                // stops on error responses.
                pcfl_evaluation_bad.refreshComplete();
                if (data.getErrCode() == 0) {
                    if (data.getResponse() != null){
                        // inter has to be set through setInter before a response arrives, since it
                        // is used without a null check; tab 2 receives getComment3().
                        inter.updateTab(2,data.getResponse().getComment3());
                        if (pageTag > 1) {
                            adapter.addList(data.getResponse().getDylist());
                        } else {
                            adapterHot.setList(data.getResponse().getHotlist());
                            adapterHot.notifyDataSetChanged();
                            adapter.setList(data.getResponse().getDylist());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Trace: a refresh sets page to 1 and then 2; a load-more then asks for page 2
                    // and sets it to 3. Error responses leave page unchanged.
                    if (isRefresh)
                        page = 1;
                    page = page + 1;
                } else {
                    showToastS(data.getErrMsg());
                }
            }
        });
    }

    UpdateTabInter inter;

    public void setInter(UpdateTabInter inter) {
        this.inter = inter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void selectHot(OrderEvaluateObj.ResponseBean.HotlistBean bean) {
        // A null tag resets the filter; either way the list reloads from page 1 as a refresh.
        if (bean == null)
            hotId="0";
        else
            hotId=bean.getId()+"";
        getData(1,true);
    }
}
