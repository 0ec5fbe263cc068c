/*
 * Shows the signed-in user's saved items as a paged list and offers an edit mode where items can
 * be ticked and removed from the server. Each server response replaces or extends beanList, which
 * the main adapter shows. The response also rebuilds the edit adapter over beanList and
 * editSelects and reattaches its checkbox listener. Pull-to-refresh and load-more both go through
 * getCollectList and choose between replacing and appending by the value of page. Selections live
 * in two parallel lists: editSelects holds row positions and selectedIds holds item ids.
 * Select-all, the row checkboxes and the cancel request all read and reset these lists.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterEditCollect;
import com.pelnodor.peihuotong.adapter.AdapterMyCollect;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.request.CancelCollectItem;
import com.pelnodor.peihuotong.network.my.response.CollectListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.view.RxTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ActivityMyCollect extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    /**
     * page is 1-based and goes into every request. onRefresh and a successful cancel reset it to
     * 1, and onLoadMoreRequested adds 1. pagesize is the row count asked for per page.
     */
    int page = 1;
    int pagesize = 10;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rcv_edit)
    RecyclerView rcvEdit;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.check_all)
    CheckBox checkboxAll;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.linear_edit)
    RelativeLayout linearEdit;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    /**
     * True while every row is selected. The select-all click flips it, and adapterListen sets it
     * from the row count.
     */
    private boolean checkAllFlag;

    List<CollectListObj.ResponseBean> beanList = new ArrayList<>();
    AdapterMyCollect mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each mode switch leaves cancel disabled and grey. It is only enabled again by
                // the row checkboxes or select-all.
                cancelTv.setEnabled(false);
                cancelTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_c));
                // The title's right text is the only record of the current mode. Comparing it
                // against the two labels picks the direction, and linearEdit and rcv are never
                // visible together.
                if (rxTitle.getRightText().equals("编辑")) {
                    rxTitle.setRightText("完成");
                    linearEdit.setVisibility(View.VISIBLE);
                    rcv.setVisibility(View.GONE);
                } else if (rxTitle.getRightText().equals("完成")) {
                    linearEdit.setVisibility(View.GONE);
                    rcv.setVisibility(View.VISIBLE);
                    rxTitle.setRightText("编辑");
                }
            }
        });
        // This starts the first page request with page still 1, so the response takes the replace
        // branch.
        getCollectList();
        initRcv();
        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles on checkAllFlag rather than the checkbox's own checked state, so
                // adapterListen must keep the flag in step when rows are ticked one by one.
                if (checkAllFlag) {
                    checkAllFlag = false;
                    editSelects.clear();
                    selectedIds.clear();
                    madapterEdti.notifyDataSetChanged();
                    cancelTv.setEnabled(false);
                    cancelTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_c));
                } else {
                    checkAllFlag = true;
                    editSelects.clear();
                    selectedIds.clear();
                    for (int i = 0; i < beanList.size(); i++) {
                        // Selections are row positions stored as strings, so three rows give "0",
                        // "1", "2". The edit adapter reads this same list object; selectedIds gets
                        // each row's id, which cancelling sends.
                        editSelects.add("" + i);
                        selectedIds.add("" + beanList.get(i).getId());
                    }
                    madapterEdti.notifyDataSetChanged();
                    cancelTv.setEnabled(true);
                    cancelTv.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                }
            }
        });
        setCancel();
    }

    /**
     * Stays null until the first list response arrives, because getCollectList creates it.
     */
    private AdapterEditCollect madapterEdti;
    /**
     * editSelects is the list object handed to AdapterEditCollect, so clearing or filling it here
     * changes which rows that adapter shows ticked after notifyDataSetChanged. selectedIds runs in
     * parallel and holds the ids the cancel request sends.
     */
    private List<String> editSelects = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Sends every id in selectedIds as an IdlistBean, along with the saved user_id (null if none
     * was saved). On errCode 0 all selection state is cleared and the list reloads. Otherwise only
     * the server message is shown.
     */
    private void setCancel() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one IdlistBean per selected id, in the order the ids were selected.
                List<CancelCollectItem.IdlistBean> idList = new ArrayList<>();
                CancelCollectItem item = new CancelCollectItem();
                for (int i = 0; i < selectedIds.size(); i++) {
                    CancelCollectItem.IdlistBean bean = new CancelCollectItem.IdlistBean();
                    bean.setId(selectedIds.get(i));
                    idList.add(bean);
                }
                item.setIdlist(idList);
                item.setUser_id(PreferenceUtils.getPrefString(mContext, "user_id", null));
                ApiRequest.cancleCollect(item, new MyCallBack<ResponseObj>(mContext) {
                    @Override
                    public void onSuccessful(ResponseObj response) {
                        if (response.getErrCode() == 0) {
                            showToastS(response.getErrMsg());
                            selectedIds.clear();
                            editSelects.clear();
                            // Setting page back to 1 and emptying beanList makes the reload take
                            // the replace branch, so the list holds only what the server returns
                            // afterwards.
                            page = 1;
                            beanList.clear();
                            cancelTv.setEnabled(false);
                            cancelTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_c));
                            madapterEdti.notifyDataSetChanged();
                            mAdapter.notifyDataSetChanged();
                            getCollectList();
                        } else {
                            showToastS(response.getErrMsg());
                        }
                    }
                });
            }
        });
    }

    protected void getCollectList() {
        // A TreeMap keeps its keys sorted, so GetSign always sees user_id, page and pagesize in
        // the same order. The sign is added after it is computed, so it is not part of its own
        // input. The user_id defaults to "0" here, while the cancel request sends null.
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", "0"));
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.collectList(map, new MyCallBack<CollectListObj>(mContext) {
            @Override
            public void onSuccessful(CollectListObj response) {
                if (response.getErrCode() == 0) {
                    List<CollectListObj.ResponseBean> list = response.getResponse();
                    // A null response list ends load-more and re-enables pull-to-refresh without
                    // touching the rows already shown.
                    if (list == null) {
                        mSwipeLayout.setRefreshing(false);
                        mAdapter.loadMoreEnd(false);
                        mSwipeLayout.setEnabled(true);
                    } else if (page == 1) {
                        //第一次进来或者下拉刷新
                        beanList = list;
                        mAdapter.setNewData(beanList);
                        mSwipeLayout.setRefreshing(false);
                        // This turns load-more back on after onRefresh switched it off.
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        // Later pages are appended to mAdapter, whose data is beanList, so the
                        // edit list below, built from beanList, holds every loaded page.
                        mAdapter.addData(list);
                        mAdapter.loadMoreComplete();
                        // This re-enables pull-to-refresh, which onLoadMoreRequested switched off
                        // while the page loaded.
                        mSwipeLayout.setEnabled(true);
                        mAdapter.notifyDataSetChanged();

                    }
                } else {
                    // On a non-zero errCode the same cleanup as the null-list case runs, so
                    // neither gesture stays locked.
                    mSwipeLayout.setRefreshing(false);
                    mAdapter.loadMoreEnd(false);
                    mSwipeLayout.setEnabled(true);
                }
                // The edit adapter is rebuilt after every response, including errors, so it always
                // wraps the current beanList object. Because each new adapter has no listener yet,
                // adapterListen must run after it is created.
                madapterEdti = new AdapterEditCollect(mContext, beanList, editSelects);
                rcvEdit.setAdapter(madapterEdti);
                adapterListen();
            }
        });

    }

    private void initRcv() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcvEdit.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given beanList. getCollectList later swaps in the page-1 list through
        // setNewData.
        mAdapter = new AdapterMyCollect(mContext, beanList);
        rcv.setAdapter(mAdapter);

        // The activity is both the refresh listener and the load-more listener, which lets the two
        // gestures share page and getCollectList.
        mSwipeLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this);
        rcv.setNestedScrollingEnabled(false);


    }

    /**
     * Keeps editSelects (positions) and selectedIds (item ids) in step with the edit checkboxes.
     * When all rows are ticked, select-all is checked. When none are ticked, cancel is disabled.
     */
    private void adapterListen() {
        madapterEdti.setCheckChangeListener(new AdapterEditCollect.checkChangeListener() {
            @Override
            public void onCheckChange(int pos, boolean ischecked) {
                if (ischecked) {
                    // The contains check stops a position, and its id, from being listed twice
                    // (select-all has listed both). remove(Object) drops the first matching string.
                    if (!editSelects.contains("" + pos)) {
                        editSelects.add("" + pos);
                        selectedIds.add("" + beanList.get(pos).getId());
                    }
                } else {
                    editSelects.remove("" + pos);
                    selectedIds.remove("" + beanList.get(pos).getId());
                }
                // Example with 3 rows: ticking the third row when two are already ticked makes the
                // size 3, which equals 3, so select-all is checked and cancel is enabled.
                // Unticking one row then gives 2, so select-all is cleared but cancel stays
                // enabled. Unticking down to 0 disables cancel.
                if (editSelects.size() == beanList.size()) {
                    checkboxAll.setChecked(true);
                    checkAllFlag = true;
                    cancelTv.setEnabled(true);
                    cancelTv.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                } else {
                    if (editSelects.size() == 0) {
                        cancelTv.setEnabled(false);
                        cancelTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_c));
                    } else {
                        cancelTv.setEnabled(true);
                        cancelTv.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                    }
                    checkboxAll.setChecked(false);
                    checkAllFlag = false;
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // 需要刷新时关闭
        mAdapter.setEnableLoadMore(false);
        // Resetting to page 1 makes the response replace beanList instead of appending to it.
        page = 1;
        getCollectList();
    }

    @Override
    public void onLoadMoreRequested() {
        // 不让刷新
        mSwipeLayout.setEnabled(false);
        // The next page number is sent, and the response appends through mAdapter.addData.
        page = page + 1;
        getCollectList();
    }
}
