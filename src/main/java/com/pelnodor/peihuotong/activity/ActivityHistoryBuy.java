/*
 * Search entry screen that shows three server-loaded lists and turns any chosen term into a
 * search. The lists are hot search terms, the user's past searches, and a horizontal row of items
 * from getRedGoods. onCreate gives each RecyclerView an adapter over a list field and then fires
 * the three requests; each callback refills its list in place and notifies the adapter. A term
 * typed with the keyboard's search action or tapped in the history or hot grid goes through
 * setSearchResult, which either returns it to the caller or opens the product list. Clearing
 * history calls the server and then reloads the list.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelnodor.peihuotong.adapter.AdapterHistroySearch;
import com.pelnodor.peihuotong.adapter.AdapterIndexHistroySearch;
import com.pelnodor.peihuotong.adapter.AdapterSearchHistroy;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.home.ApiRequest;
import com.pelnodor.peihuotong.network.home.response.ClearHistoryObj;
import com.pelnodor.peihuotong.network.home.response.HistorySearchObj;
import com.pelnodor.peihuotong.network.home.response.HotSearchObj;
import com.pelnodor.peihuotong.network.home.response.RedGoodsObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class ActivityHistoryBuy extends BaseActivity {


    /**
     * Bound from R.id.tv_search although it is an EditText; the keyboard search action reads its
     * text.
     */
    @BindView(R.id.tv_search)
    EditText edSearch;


    @BindView(R.id.rcv_histroy_buy)
    RecyclerView rcvHistroy;

    @BindView(R.id.rcv_histroy_search)
    RecyclerView rcvHistroySearch;

    @BindView(R.id.rcv_hot_search)
    RecyclerView rcvHotSearch;
    private AdapterIndexHistroySearch hotAdapter;

    /**
     * The adapters are given these list objects, so callbacks refill them with clear and addAll
     * instead of assigning new lists, and the adapters see the new contents.
     */
    private List<HotSearchObj.ResponseBean> hotData = new ArrayList<>();
    private List<HistorySearchObj.ResponseBean> historyData = new ArrayList<>();
    private List<RedGoodsObj.ResponseBean> redData = new ArrayList<>();

    private AdapterHistroySearch historyAdapter;
    private AdapterSearchHistroy redAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // initRcv must run before the requests so the adapters used in the callbacks are non-null
        // when responses arrive.
        initRcv();
        getHotSeachData();
        getRedGoodsData();
        getHistoryData();

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to the default editor handling. An empty field is still sent as an empty
                // term.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setSearchResult(edSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    private void getHistoryData() {
        String user_id = PreferenceUtils.getPrefString(mContext, "user_id", "");
        // The sign covers the single user_id parameter; if no id is stored, the empty default is
        // sent with its sign.
        String sign = GetSign.getSign("user_id", user_id);
        ApiRequest.getHistoryList(user_id, sign, new MyCallBack<HistorySearchObj>(mContext) {
            @Override
            public void onSuccessful(HistorySearchObj response) {
                // This callback does not check errCode; a null list leaves the shown history as it
                // was.
                List<HistorySearchObj.ResponseBean> result = response.getResponse();
                if (result != null) {
                    historyData.clear();
                    historyData.addAll(result);
                    historyAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void getRedGoodsData() {
        ApiRequest.getRedGoods(new MyCallBack<RedGoodsObj>(mContext) {
            @Override
            public void onSuccessful(RedGoodsObj response) {
                // A non-zero errCode shows the server message as an error toast; a zero code with
                // a null list changes nothing.
                if (response.getErrCode() == 0) {
                    List<RedGoodsObj.ResponseBean> result = response.getResponse();
                    if (result != null) {
                        redData.clear();
                        redData.addAll(result);
                        redAdapter.notifyDataSetChanged();
                    }

                } else {
                    RxToast.error(response.getErrMsg().toString());
                }
            }
        });
    }

    private void getHotSeachData() {
        // Hot terms are requested with type "1", and the sign covers that one parameter.
        String type = "1";
        String sign = GetSign.getSign("type", type);
        ApiRequest.getHotSearchData(type, sign, new MyCallBack<HotSearchObj>(mContext) {
            @Override
            public void onSuccessful(HotSearchObj response) {
                if (response.getErrCode() == 0) {
                    List<HotSearchObj.ResponseBean> result = response.getResponse();

                    if (result != null) {
                        hotData.clear();
                        hotData.addAll(result);
                        hotAdapter.notifyDataSetChanged();
                    }
                } else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }

    private void initRcv() {
        // History and hot terms are laid out three per row; nested scrolling is off so the grids
        // move with their parent instead of scrolling on their own.
        rcvHistroySearch.setLayoutManager(new GridLayoutManager(mContext, 3));
        rcvHistroySearch.setAdapter(historyAdapter = new AdapterHistroySearch(mContext, historyData));
        rcvHistroySearch.setNestedScrollingEnabled(false);
        historyAdapter.setCallback(new AdapterHistroySearch.ItemClickCallback() {
            @Override
            public void onItemClick(String mess) {
                setSearchResult(mess);
            }
        });


        rcvHotSearch.setLayoutManager(new GridLayoutManager(mContext, 3));
        rcvHotSearch.setAdapter(hotAdapter = new AdapterIndexHistroySearch(mContext, hotData));
        rcvHotSearch.setNestedScrollingEnabled(false);
        hotAdapter.setCallback(new AdapterIndexHistroySearch.ItemClickCallback() {
            @Override
            public void onItemClick(String mess) {
                setSearchResult(mess);
            }
        });


        // The goods list is a single horizontal row.
        rcvHistroy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rcvHistroy.setAdapter(redAdapter = new AdapterSearchHistroy(mContext, redData));
        rcvHistroy.setNestedScrollingEnabled(false);
    }

    /**
     * If the "isForResult" extra is true, the term goes back to the caller as "search_mess" with
     * RESULT_OK and this screen finishes. Otherwise ActivityAllShopsList opens with category_id
     * "0", empty category and brand classes and the term, and this screen finishes.
     */
    private void setSearchResult(String mess) {
        boolean isForResult = getIntent().getBooleanExtra("isForResult", false);
        if (isForResult) {
            Intent intent = new Intent();
            intent.putExtra("search_mess", mess);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("category_id", "0");
            bundle.putString("category_class", "");
            bundle.putString("brand_class", "");
            bundle.putString("search_mess", mess);
            RxActivityUtils.skipActivityAndFinish(mContext, ActivityAllShopsList.class, bundle);
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_close, R.id.tv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                // Only empties the input field; no search is run.
                edSearch.setText("");
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    /**
     * On errCode 0 the local list is emptied at once and then refetched, so the grid ends up
     * showing whatever the server still returns; on a non-zero code the list is left as it was.
     */
    private void clearHistory() {
        String user_id = PreferenceUtils.getPrefString(mContext, "user_id", "");
        String sign = GetSign.getSign("user_id", user_id);
        ApiRequest.delHistory(user_id, sign, new MyCallBack<ClearHistoryObj>(mContext) {
            @Override
            public void onSuccessful(ClearHistoryObj response) {
                if (response.getErrCode() == 0) {
                    historyData.clear();
                    historyAdapter.notifyDataSetChanged();
                    getHistoryData();
                } else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }
}
