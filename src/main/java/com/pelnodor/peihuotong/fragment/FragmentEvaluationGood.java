/*
 * Shows the evaluations of one goods item as a horizontal strip of hot items above a vertical
 * list, inside a pull-to-refresh frame that also loads more. newInstance stores the goods id in
 * the arguments. onViewCreated sets up both adapters and the refresh handler, then loads page 1.
 * getData sends a signed request carrying the selected hot id. It replaces or appends the lists,
 * reports a count to the tab interface and advances the page counter. Picking a hot item stores
 * its id and reloads from page 1.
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

public class FragmentEvaluationGood extends BaseFragment implements SelectOrderHotInter {
    @BindView(R.id.rv_evaluation_hot)
    RecyclerView rv_evaluation_hot;
    @BindView(R.id.rv_evaluation_good)
    RecyclerView rv_evaluation_good;
    @BindView(R.id.pcfl_evaluation_good)
    PtrClassicFrameLayout pcfl_evaluation_good;
    AdapterRcvShopsEvaluate adapter;
    AdapterOrderEvaluateHot adapterHot;
    Unbinder unbinder;

    UpdateTabInter inter;

    /**
     * page is the next page a load-more asks for. Each successful response advances it, and a
     * refresh first resets it to 1.
     */
    private int pageSize = 15;
    private int page = 1;
    /**
     * "0" means no hot item is selected. selectHot writes it, and every request sends it as
     * hot_id.
     */
    private String hotId = "0";


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_evaluation_good, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {

    }


    /**
     * getData reads goodId back from these arguments on every request, so the fragment relies on
     * being built through this method.
     */
    public static FragmentEvaluationGood newInstance(String goodId) {

        Bundle args = new Bundle();
        args.putString("goodId", goodId);
        FragmentEvaluationGood fragment = new FragmentEvaluationGood();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv_evaluation_hot.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets this fragment as its SelectOrderHotInter, so picking a hot item calls
        // selectHot below.
        adapterHot = new AdapterOrderEvaluateHot(mContext, this);
        rv_evaluation_hot.setAdapter(adapterHot);

        rv_evaluation_good.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AdapterRcvShopsEvaluate(mContext);
        rv_evaluation_good.setAdapter(adapter);

        // Pulling down reloads page 1 as a refresh. Pulling up requests the stored next page
        // without resetting the counter.
        pcfl_evaluation_good.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getData(page, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(1, true);
            }
        });

        getData(1, true);
    }

    /**
     * pageTag is the page sent to the server. isRefresh decides whether the counter restarts at 1
     * before it is advanced.
     */
    public void getData(final int pageTag, final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("hot_id", hotId);
        map.put("goods_id", getArguments().getString("goodId"));
        map.put("page", pageTag + "");
        map.put("pagesize", pageSize + "");
        // The sign is computed from the map before it is put in, so the sign is not among its own
        // inputs. A parameter added after this line is left out of it.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getGoodsEvaList(map, new MyCallBack<OrderEvaluateObj>(getActivity()) {
            @Override
            public void onSuccessful(OrderEvaluateObj response) {
                // The view may be gone (the screen was left) before the answer comes.
                if (getView() == null) {
                    return;
                }
                // The pull indicator is released before errCode is checked, so it stops on server
                // errors as well as on success.
                pcfl_evaluation_good.refreshComplete();
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        // inter must be set through setInter before a successful reply arrives. It
                        // is told tab 0 together with getComment1 on every page, not only the
                        // first.
                        inter.updateTab(0, response.getResponse().getComment1());

                        // Pages after the first only append to the evaluation list. Page 1
                        // replaces both the hot strip and the list, so a refresh or a new hot
                        // selection starts from an empty view.
                        if (pageTag > 1) {
                            adapter.addList(response.getResponse().getDylist());
                        } else {

                            adapterHot.setList(response.getResponse().getHotlist());
                            adapterHot.notifyDataSetChanged();

                            adapter.setList(response.getResponse().getDylist());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Example: a refresh sets page to 1 and then to 2, and the following load-more
                    // sends 2 and leaves page at 3. The counter advances even when getResponse is
                    // null.
                    if (isRefresh) {
                        page = 1;
                    }
                    page++;
                } else {
                    // On a non-zero errCode the page counter is not advanced, so the next
                    // load-more asks for the same page again.
                    showToastS(response.getErrMsg());
                }
            }
        });


    }

    public void setInter(UpdateTabInter inter) {
        this.inter = inter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, which is why getData's callback checks
        // getView before touching them.
        unbinder.unbind();
    }

    @Override
    public void selectHot(OrderEvaluateObj.ResponseBean.HotlistBean bean) {
        if (bean == null) {
            hotId = "0";
        } else {
            hotId = bean.getId() + "";
        }
        getData(1, true);
    }
}
