/*
 * Runs the search screen. On creation it loads three lists, each shown through its own adapter in
 * a three-column grid: hot search terms, the user's past searches, and a paged list of past
 * purchases. Requests identify the user by the "user_id" preference, with an empty default, and
 * carry a signature from GetSign. A search term goes through setSearchResult, whether it is typed
 * and confirmed with the keyboard's search action or tapped in either term grid. That method
 * either returns the term to the caller or opens the shop list. Pull-to-refresh and load-more on
 * the purchase list drive the page counter.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterHistroyBuy;
import com.pelnodor.peihuotong.adapter.AdapterHistroySearch;
import com.pelnodor.peihuotong.adapter.AdapterIndexHistroySearch;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.home.ApiRequest;
import com.pelnodor.peihuotong.network.home.response.ClearHistoryObj;
import com.pelnodor.peihuotong.network.home.response.HistoryBuyObj;
import com.pelnodor.peihuotong.network.home.response.HistorySearchObj;
import com.pelnodor.peihuotong.network.home.response.HotSearchObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySearch extends BaseActivity {


    @BindView(R.id.tv_search)
    EditText edSearch;
    @BindView(R.id.rcv_hot_search)
    RecyclerView rcvHotSearch;
    @BindView(R.id.rcv_histroy_search)
    RecyclerView rcvHistroySearch;
    @BindView(R.id.rcv_histroy_buy)
    RecyclerView rcvHistroyBuy;
    @BindView(R.id.pcfl_history_buy)
    PtrClassicFrameLayout pcfl_history_buy;
    private AdapterHistroySearch historyAdapter;
    private AdapterHistroyBuy historyBuyAdapter;
    private AdapterIndexHistroySearch hotAdapter;
    /**
     * page is the next page that load-more requests. It is 2 after any successful refresh and
     * rises by one on each successful load. pageSize is sent as pagesize on every request.
     */
    private int page=1;
    private int pageSize=15;
    /**
     * These lists are handed to the adapters in initRcv. The callbacks refill them in place with
     * clear and addAll and then notify the adapter.
     */
    private List<HotSearchObj.ResponseBean> hotData =new ArrayList<>();
    private List<HistorySearchObj.ResponseBean> historyData =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initRcv();
        getHotSeachData();
        // The first load asks for page 1 as a refresh. The third argument marks it as the initial
        // call, which changes the flag handed to MyCallBack.
        getHistoryBuyData(1,true,true);
        getHistoryData();
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false, so
                // their default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setSearchResult(edSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        pcfl_history_buy.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getHistoryBuyData(page,false,false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getHistoryBuyData(1,true,false);
            }
        });
    }

    /**
     * Unlike the other loaders, this one does not check errCode. A null response list leaves the
     * current history as it is.
     */
    private void getHistoryData() {
        String user_id=PreferenceUtils.getPrefString(mContext,"user_id","");
        String sign=GetSign.getSign("user_id",user_id);
        ApiRequest.getHistoryList(user_id, sign, new MyCallBack<HistorySearchObj>(mContext) {
            @Override
            public void onSuccessful(HistorySearchObj response) {
                List<HistorySearchObj.ResponseBean> result = response.getResponse();
                if (result != null) {
                    historyData.clear();
                    historyData.addAll(result);
                    historyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * With isRefresh the adapter's rows are replaced and the counter is reset; otherwise the rows
     * are appended. Example: after the first load page is 2. A load-more then asks for page 2 and
     * leaves page at 3, and a refresh asks for page 1 and leaves page at 2 again.
     */
    private void getHistoryBuyData(int pageTag, final boolean isRefresh,boolean isFirst) {
        String user_id=PreferenceUtils.getPrefString(mContext,"user_id","");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("page", pageTag + "");
        map.put("pagesize", pageSize + "");
        // The signature is computed over user_id, page and pagesize before sign itself is added to
        // the map.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getHistoryBuyList(map, new MyCallBack<HistoryBuyObj>(mContext,!isFirst) {
            @Override
            public void onSuccessful(HistoryBuyObj response) {
                // Ends the pull indicator first, as onError below does on a failure. errCode is
                // not checked here.
                pcfl_history_buy.refreshComplete();
                List<HistoryBuyObj.ResponseBean> result = response.getResponse();
                if (isRefresh) {
                    page=1;
                    historyBuyAdapter.setHistoryBuyData(result);
                } else {
                    historyBuyAdapter.addHistoryBuyData(result);
                }
                page++;
                historyBuyAdapter.notifyDataSetChanged();
            }

            // On failure page is not advanced, so the next load-more asks for the same page again.
            @Override
            protected void onError(Throwable e) {
                super.onError(e);
                pcfl_history_buy.refreshComplete();
            }
        });
    }

    private void getHotSeachData() {
        String type="1";
        String sign = GetSign.getSign("type", type);
        ApiRequest.getHotSearchData(type, sign, new MyCallBack<HotSearchObj>(mContext) {
            @Override
            public void onSuccessful(HotSearchObj response) {
                // A non-zero errCode shows the server's message and keeps the previous hot terms.
                if (response.getErrCode() == 0) {
                    List<HotSearchObj.ResponseBean> result = response.getResponse();
                    if (result != null) {
                        hotData.clear();
                        hotData.addAll(result);
                        hotAdapter.notifyDataSetChanged();
                    }
                }else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }

    /**
     * Both term grids send a tapped term straight to setSearchResult. The purchase grid gets no
     * click callback here.
     */
    private void initRcv() {
        rcvHistroySearch.setLayoutManager(new GridLayoutManager(mContext, 3));
        historyAdapter = new AdapterHistroySearch(mContext, historyData);
        rcvHistroySearch.setAdapter(historyAdapter);
        rcvHistroySearch.setNestedScrollingEnabled(false);
        historyAdapter.setCallback(new AdapterHistroySearch.ItemClickCallback() {
            @Override
            public void onItemClick(String mess) {
                setSearchResult(mess);
            }
        });

        rcvHotSearch.setLayoutManager(new GridLayoutManager(mContext, 3));
        hotAdapter = new AdapterIndexHistroySearch(mContext, hotData);
        rcvHotSearch.setAdapter(hotAdapter);
        rcvHotSearch.setNestedScrollingEnabled(false);
        hotAdapter.setCallback(new AdapterIndexHistroySearch.ItemClickCallback() {
            @Override
            public void onItemClick(String mess) {
                setSearchResult(mess);
            }
        });

        rcvHistroyBuy.setLayoutManager(new GridLayoutManager(mContext,3));
        // Starts without data. Rows arrive only through setHistoryBuyData and addHistoryBuyData.
        historyBuyAdapter =new AdapterHistroyBuy(mContext,null);
        rcvHistroyBuy.setAdapter(historyBuyAdapter);
        rcvHistroyBuy.setNestedScrollingEnabled(false);
    }

    private void setSearchResult(String mess) {
        // When the isForResult extra is set, the term goes back to the caller as "search_mess"
        // with RESULT_OK. Otherwise it opens the shop list with category_id "0" and empty class
        // filters. Either way this screen finishes.
        boolean isForResult = getIntent().getBooleanExtra("isForResult", false);
        if(isForResult){
            Intent intent=new Intent();
            intent.putExtra("search_mess",mess);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("category_id", "0");
            bundle.putString("category_class","");
            bundle.putString("brand_class","");
            bundle.putString("search_mess",mess);
            RxActivityUtils.skipActivityAndFinish(mContext, ActivityAllShopsList.class, bundle);
        }
    }

    @OnClick({R.id.iv_back,R.id.tv_clear_history,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                // Only clears the text box; no search is run.
                edSearch.setText("");
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    private void clearHistory() {
        String user_id=PreferenceUtils.getPrefString(mContext,"user_id","");
        String sign=GetSign.getSign("user_id",user_id);
        ApiRequest.delHistory(user_id, sign, new MyCallBack<ClearHistoryObj>(mContext) {
            @Override
            public void onSuccessful(ClearHistoryObj response) {
                // On success the local list is emptied at once and then reloaded from the server,
                // so the grid stays blank until getHistoryData replies.
                if(response.getErrCode()==0){
                    historyData.clear();
                    historyAdapter.notifyDataSetChanged();
                    getHistoryData();
                }else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }
}
