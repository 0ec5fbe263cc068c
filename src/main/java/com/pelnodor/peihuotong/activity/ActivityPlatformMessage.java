/*
 * Shows platform messages in pages of 10, with pull-to-refresh and load-more. getMessageData sends
 * a signed request for currentPage. On success, a refresh replaces the list and a load-more
 * appends to it; the adapter is notified and currentPage advances. The adapter wraps the same data
 * list, so every change to data is followed by notifyDataSetChanged.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterPlatformMessage;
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

public class ActivityPlatformMessage extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    private AdapterPlatformMessage adapter;
    /**
     * Held by the adapter by reference; only getMessageData changes its contents.
     */
    private List<MessageListObj.ResponseBean> data = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It increases after each non-null result, and a refresh
     * resets it to 1 before fetching.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_message);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Runs before the first request so adapter is set before any response notifies it.
        initRcv();
        //获取消息数据
        getMessageData(true);
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //加载更多获取数据
                getMessageData(false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新数据 清空数据
                currentPage = 1;

                getMessageData(true);
            }
        });
    }

    /**
     * Signs type 1, user_id (empty if none is stored), page and pagesize 10. For example, after
     * two successful loads currentPage is 3, so load-more asks for page 3. Every branch calls
     * refreshComplete so the header or footer stops its progress.
     */
    private void getMessageData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        //user id
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        //页码
        map.put("page", currentPage + "");
        //每页的个数
        map.put("pagesize", 10 + "");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getMessageList(map, new MyCallBack<MessageListObj>(mContext) {
            @Override
            public void onSuccessful(MessageListObj response) {
                if (response.getErrCode() == 0) {
                    List<MessageListObj.ResponseBean> result = response.getResponse();
                    // A null list shows the no-data toast and leaves currentPage unchanged. An
                    // empty but non-null list still counts as a page and advances currentPage.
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
                        //页码加一
                        currentPage++;
                    } else {
                        //返回的有问题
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
        rcv.setAdapter(adapter = new AdapterPlatformMessage(mContext, data));

    }
}
