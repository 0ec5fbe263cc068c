/*
 * Shows a paged list of the user's messages, with refresh and load-more. `onCreate` builds the
 * list, loads page 1, then installs the pull handler. `getMessageData` sends the type, the stored
 * user id and the page, all signed, and then replaces or appends the results in `data`.
 * `currentPage` is the state shared by all requests: it is reset to 1 by refresh and raised after
 * each non-null page.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterLogisticsNotification;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.MessageListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityLogisticsNotification extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private AdapterLogisticsNotification adapter;
    /**
     * Next page to request; it goes from 1 to 2 after the first page loads.
     */
    private int currentPage = 1;
    /**
     * Backing list of the adapter; refresh replaces its contents and load-more appends to them.
     */
    private List<MessageListObj.ResponseBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_notification);
        ButterKnife.bind(this);

        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initRcv();
        // The first load runs before the pull handler is set and replaces the list.
        getMessageData(true);

        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getMessageData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 1;
                getMessageData(true);
            }
        });
    }

    /**
     * `isRefresh` decides whether the returned page replaces or extends `data`. Every branch calls
     * `refreshComplete`, so the pull indicator always stops.
     */
    private void getMessageData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // A fixed type value is sent on every request.
        map.put("type", "2");
        // An empty string is sent when no user id is stored.
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("page", currentPage + "");
        map.put("pagesize", "10");
        // The signature covers the four parameters above and is added after it is computed.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        ApiRequest.getMessageList(map, new MyCallBack<MessageListObj>(mContext) {
            @Override
            public void onSuccessful(MessageListObj response) {

                if (response.getErrCode() == 0) {
                    List<MessageListObj.ResponseBean> result = response.getResponse();
                    if (result != null) {
                        if (isRefresh) {
                            data.clear();
                            data.addAll(result);
                            adapter.notifyDataSetChanged();
                        } else {
                            data.addAll(result);
                            adapter.notifyDataSetChanged();
                        }

                        ptrLayout.refreshComplete();
                        // Advances only on a non-null list; a null list keeps the page, so
                        // load-more retries it.
                        currentPage++;
                    } else {
                        ptrLayout.refreshComplete();
                        RxToast.normal("暂无数据");
                    }
                } else {
                    ptrLayout.refreshComplete();
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }

    private void initRcv() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setAdapter(adapter = new AdapterLogisticsNotification(mContext, data));
    }
}
