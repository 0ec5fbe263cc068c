/*
 * Lists common questions in pages of ten, with pull-to-refresh and load-more. onRefresh resets
 * page to 1 and onLoadMoreRequested increments it, and both then call getCommonProblem. Its
 * callback replaces the rows for page 1 and appends them for later pages. Refresh turns load-more
 * off, and a non-empty first page turns it back on. Load-more turns swipe off, and the callback
 * turns swipe back on after a later page, an empty page or an error.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterCommonProblem;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.CommonProblemObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.vondear.rxtools.view.RxTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ActivityCommonProblem extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    AdapterCommonProblem mAdapter;
    /**
     * page starts at 1. Only onRefresh resets it and only onLoadMoreRequested advances it.
     */
    int page = 1;
    int pagesize = 10;
    /**
     * beanList is replaced by each response's list rather than accumulated, while the adapter
     * holds the rows on screen.
     */
    List<CommonProblemObj.ResponseBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AdapterCommonProblem(mContext, beanList);
        rcv.setAdapter(mAdapter);
        mSwipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        rcv.setNestedScrollingEnabled(false);
        getCommonProblem();
    }

    private void getCommonProblem() {
        // The TreeMap keeps page and pagesize in key order. The sign is computed over these two
        // entries before "sign" itself is added, so it is not part of its own input.
        Map<String, String> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.commonProblem(map, new MyCallBack<CommonProblemObj>(mContext){
            @Override
            public void onSuccessful(CommonProblemObj response) {
                if (response.getErrCode() == 0) {
                    List<CommonProblemObj.ResponseBean> list = response.getResponse();
                    // An empty page stops the refresh spinner, marks load-more as ended and turns
                    // swipe back on; an empty page 1 also empties the list.
                    if (list.isEmpty()){
                        if (page == 1) {
                            // setNewData with the empty list clears any rows left from before the
                            // refresh.
                            mAdapter.setNewData(list);
                        }
                        mSwipeLayout.setRefreshing(false);
                        mAdapter.loadMoreEnd(false);
                        mSwipeLayout.setEnabled(true);
                    }else {
                        if (page ==1){
                            // For page 1 the response becomes the adapter's data, so 10 items
                            // replace whatever was shown before. Load-more, which onRefresh turned
                            // off, is turned back on.
                            beanList = list;
                            Log.e("333333333333" , beanList.size() + "page == 1");
                            mAdapter.setNewData(beanList);
                            mSwipeLayout.setRefreshing(false);
                            mAdapter.setEnableLoadMore(true);

                        }else {
                            // Later pages are appended. After a first page of 10 items, a page 2
                            // of 4 items gives 14 rows, and loadMoreComplete lets the next
                            // load-more fire.
                            beanList = list;
                            mAdapter.addData(beanList);
                            mAdapter.loadMoreComplete();
                            mSwipeLayout.setEnabled(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                }else{
                    // On a server error, the refresh spinner stops, load-more is ended and swipe is
                    // re-enabled.
                    mSwipeLayout.setRefreshing(false);
                    mAdapter.loadMoreEnd(false);
                    mSwipeLayout.setEnabled(true);

                }
            }
        });
    }

    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        page = 1;

        getCommonProblem();
    }

    @Override
    public void onLoadMoreRequested() {

        // Swipe is off while a page loads, so a refresh cannot reset page in the middle of that
        // request. The callback turns swipe back on.
        mSwipeLayout.setEnabled(false);
        page++;
        getCommonProblem();
    }
}
