/*
 * Paged review screen for one goods id that sends type "2": a horizontal row of hot tags over a
 * vertical review list, with pull-to-refresh reloading page 1 and load-more asking for the next
 * page of 15. The goods id comes from the "goodId" argument and hot_id from the selected tag, and
 * the request is signed over all the other parameters. Page 1 replaces both lists, higher pages
 * append reviews, and every error-free response with a body reports getComment2() through
 * inter.updateTab(1, ...).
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

public class FragmentEvaluationGeneral extends BaseFragment implements SelectOrderHotInter {
    @BindView(R.id.rv_evaluation_hot_general)
    RecyclerView rv_evaluation_hot_general;
    Unbinder unbinder;
    @BindView(R.id.rv_evaluation_general)
    RecyclerView rv_evaluation_general;
    private int pageSize = 15;
    /**
     * adapter holds the reviews and adapterHot the tag row; both are created in onViewCreated
     * before the first request.
     */
    AdapterRcvShopsEvaluate adapter;
    AdapterOrderEvaluateHot adapterHot;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_evaluation_general, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void initData() {

    }

    /**
     * getData reads "goodId" from the arguments without a null check, so instances need to come
     * from here.
     */
    public static FragmentEvaluationGeneral newInstance(String goods_id) {
        Bundle args = new Bundle();
        args.putString("goodId", goods_id);
        FragmentEvaluationGeneral fragment = new FragmentEvaluationGeneral();
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.pcfl_evaluation_general)
    PtrClassicFrameLayout pcfl_evaluation_general;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tag row is horizontal and not reversed.
        rv_evaluation_hot_general.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
        // This fragment is the tag adapter's SelectOrderHotInter.
        adapterHot = new AdapterOrderEvaluateHot(mContext,this);
        rv_evaluation_hot_general.setAdapter(adapterHot);
        rv_evaluation_general.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AdapterRcvShopsEvaluate(mContext);
        rv_evaluation_general.setAdapter(adapter);
        pcfl_evaluation_general.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getData(page, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(1, true);
            }
        });
        // The initial load counts as a refresh, so on success page becomes 2.
        getData(1, true);
    }

    /**
     * Page for the next load-more; only error-free responses change it.
     */
    private int page = 1;
    private String hotId = "0";

    public void getData(int pageTag, boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("hot_id", hotId);
        params.put("goods_id", (getArguments()).getString("goodId"));
        params.put("page", "" + pageTag);
        params.put("pagesize", "" + pageSize);
        // Signing must follow every other put, since the sign is built from the map's contents at
        // this point.
        String sign = GetSign.getSign(params);
        params.put("sign", sign);
        ApiRequest.getGoodsEvaList(params, new MyCallBack<OrderEvaluateObj>(getActivity()) {
            @Override
            public void onSuccessful(OrderEvaluateObj data) {
                // The view may be gone (the screen was left) before the answer comes.
                if (getView() == null) {
                    return;
                }
                // Stops the pull or load animation whatever the errCode.
                pcfl_evaluation_general.refreshComplete();
                if (data.getErrCode() == 0) {
                    if (data.getResponse() != null) {
                        // Needs setInter to have been called first; tab index 1 gets
                        // getComment2().
                        inter.updateTab(1,data.getResponse().getComment2());
                        if (pageTag > 1) {
                            adapter.addList(data.getResponse().getDylist());
                        } else {
                            adapterHot.setList(data.getResponse().getHotlist());
                            adapterHot.notifyDataSetChanged();
                            adapter.setList(data.getResponse().getDylist());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Example: a refresh resets page to 1 and adds 1, giving 2; the next load-more
                    // asks for page 2 and leaves page at 3.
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
        // Changing the tag filter always reloads from page 1, using "0" when no tag is given.
        if (bean == null)
            hotId="0";
        else
            hotId=bean.getId()+"";
        getData(1,true);
    }
}
