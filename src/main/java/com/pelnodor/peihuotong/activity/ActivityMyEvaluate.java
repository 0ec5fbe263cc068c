/*
 * Shows the user's evaluations in a pull-to-refresh list backed by AdapterMyEvaluate. onCreate
 * wires the back button to finish(), sets up the refresh and load-more handlers, builds the
 * RecyclerView and then requests page 1. initData sends a signed request built from the stored
 * user_id, the page and pageSize. On success it either replaces the adapter list and resets page
 * to 2, or appends to the list and advances page.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterMyEvaluate;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.MyEvaluateListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.view.RxTitle;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityMyEvaluate extends BaseActivity {

    @BindView(R.id.pcfl_my_evaluate)
    PtrClassicFrameLayout pcfl_my_evaluate;
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv_my_pingjia)
    RecyclerView rcv_my_pingjia;
    private AdapterMyEvaluate adapterMyEvaluate;
    /**
     * Next page to request on load-more. It starts at 2 because onCreate loads page 1 itself, and
     * every successful refresh resets it to 2.
     */
    int page = 2;
    int pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Pulling down always reloads page 1. Pulling up requests whatever page holds, and page
        // only advances when that page arrives with error code 0, so a failed load-more retries
        // the same page.
        pcfl_my_evaluate.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                initData(page, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData(1, true);
            }
        });
        // initRcv must run before the first request, because the success callback writes into
        // adapterMyEvaluate and would hit a null field otherwise.
        initRcv();
        initData(1, true);
    }

    /**
     * pageTag is the page to fetch; isRefresh picks between replacing the shown list and appending
     * to it.
     */
    private void initData(int pageTag, boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PreferenceUtils.getPrefString(this, "user_id", null));
        map.put("page", pageTag + "");
        map.put("pagesize", pageSize + "");
        // The signature is computed over user_id, page and pagesize only, since the sign key is
        // added to the map afterwards.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getMyEvaList(map, new MyCallBack<MyEvaluateListObj>(this, true) {
            @Override
            public void onSuccessful(MyEvaluateListObj response) {
                // Stops the pull indicator before the error check, so it ends both on success and
                // on a server error.
                pcfl_my_evaluate.refreshComplete();
                if (response.getErrCode() == 0) {
                    List<MyEvaluateListObj.ResponseBean> list = response.getResponse();
                    if (isRefresh) {
                        // Example: after a refresh page is 2, and two load-mores then fetch pages
                        // 2 and 3, leaving page at 4.
                        page = 2;
                        adapterMyEvaluate.setList(list);
                        adapterMyEvaluate.notifyDataSetChanged();
                    } else {
                        adapterMyEvaluate.addList(list);
                        page++;
                    }
                } else {
                    // A non-zero error code leaves the list and page unchanged and only shows the
                    // server's message.
                    showToastS(response.getErrMsg());
                }
            }
        });
    }

    private void initRcv() {
        rcv_my_pingjia.setLayoutManager(new LinearLayoutManager(mContext));
        adapterMyEvaluate = new AdapterMyEvaluate(mContext);
        rcv_my_pingjia.setAdapter(adapterMyEvaluate);
    }
}
