/*
 * Shows point goods in a two-column grid, filtered by category tabs that are built from a server
 * category list. Loading the categories creates the tabs, selects the first category and loads its
 * first page. Refresh reloads page 1 of the current category, load-more appends the next page, and
 * picking a tab clears the list and reloads. The field `data` is the adapter's backing list.
 * `currentPage` and `currentTypeId` are the shared state that every goods request reads, and a
 * goods reply is dropped if its category is no longer `currentTypeId`.
 */
package com.pelnodor.peihuotong.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterIntegralMall;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.home.ApiRequest;
import com.pelnodor.peihuotong.network.home.response.PointCategoryObj;
import com.pelnodor.peihuotong.network.home.response.PointGoodsObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.TabEntity;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityIntegralMall extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    /**
     * Replaced by `initRcv` on every tab change; each instance wraps the same `data` list.
     */
    private AdapterIntegralMall adapter;
    /**
     * Page number for the next goods request. It is reset to 1 before a refresh or category switch
     * and raised only after a non-null page arrives, so after page 1 loads it is 2 and load-more
     * asks for page 2.
     */
    private int currentPage = 1;
    /**
     * One entry per category, in the same order as `result`, so a tab position indexes both lists.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
    /**
     * Cleared on refresh and on tab change, appended to on load-more; the adapter reads it by
     * reference.
     */
    private List<PointGoodsObj.ResponseBean> data = new ArrayList<>();
    /**
     * Id of the selected category, as a string. It stays null until the category list loads.
     */
    private String currentTypeId;
    /**
     * Last category list from the server; the tab listener looks up ids in it by position.
     */
    private List<PointCategoryObj.ResponseBean> result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        ButterKnife.bind(this);

        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // No goods are requested here; the category reply starts the first goods load once a
        // category id exists.
        getTabTitleData();

        initRcv();
        // Refresh resets the page and replaces the list; load-more keeps `currentPage` and
        // appends.
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentPage = 1;
                getPointGoodsData(currentTypeId, true);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getPointGoodsData(currentTypeId, false);
            }
        });
    }

    /**
     * Builds the request parameters for one page of one category and signs them. On success,
     * `isRefresh` chooses between replacing and appending. Every branch ends the pull indicator
     * with `refreshComplete`.
     */
    private void getPointGoodsData(String type_id, boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("type_id", type_id);
        map.put("page", currentPage + "");
        // Page size is fixed at 10 items.
        map.put("pagesize", "10");
        // The signature is computed over type_id, page and pagesize before it is added, so it is
        // not part of its own input.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getPointGoods(new MyCallBack<PointGoodsObj>(mContext) {
            @Override
            public void onSuccessful(PointGoodsObj response) {
                // A reply for a category that is no longer shown is dropped.
                if (!type_id.equals(currentTypeId)) {
                    return;
                }
                if (response.getErrCode() == 0) {
                    List<PointGoodsObj.ResponseBean> result = response.getResponse();
                    if (result != null) {
                        if (isRefresh) {
                            data.clear();
                            data.addAll(result);
                            adapter.notifyDataSetChanged();
                            ptrLayout.refreshComplete();
                        } else {
                            data.addAll(result);
                            adapter.notifyDataSetChanged();
                            ptrLayout.refreshComplete();
                        }
                        // The page advances only when a list came back; a null list leaves it
                        // unchanged, so the next load-more asks for the same page again.
                        currentPage++;
                    } else {
                        RxToast.normal("暂无数据");
                        ptrLayout.refreshComplete();
                    }
                } else {
                    ptrLayout.refreshComplete();
                    RxToast.error(response.getErrMsg());
                }
            }
        }, map);
    }

    /**
     * Requests the category list. A usable reply builds the tabs and makes the first category
     * current.
     */
    private void getTabTitleData() {
        ApiRequest.getPointcategory(new MyCallBack<PointCategoryObj>(mContext) {
            @Override
            public void onSuccessful(PointCategoryObj response) {
                result = response.getResponse();
                // An error or an empty list gives no tab, so there is no category to load.
                if (response.getErrCode() != 0 || result == null || result.isEmpty()) {
                    return;
                }
                initTabLayout(result);

                currentPage = 1;
                // The first category is current, which matches the selected style that
                // `initTabLayout` gives title 0; the id becomes a string by concatenation.
                currentTypeId = result.get(0).getId() + "";
                getPointGoodsData(currentTypeId, true);
            }
        });
    }

    /**
     * Two-column grid. The adapter holds `data` itself, so changes to that list show up after a
     * notify call.
     */
    private void initRcv() {
        rcv.setLayoutManager(new GridLayoutManager(mContext, 2));
        rcv.setAdapter(adapter = new AdapterIntegralMall(mContext, data));
    }

    /**
     * Builds one tab per category title and styles title 0 as selected. The listener restyles
     * every title on a change and reloads goods for the chosen category.
     */
    private void initTabLayout(final List<PointCategoryObj.ResponseBean> result) {
        tabEntities.clear();
        for (int i = 0; i < result.size(); i++) {
            tabEntities.add(new TabEntity(result.get(i).getTitle(), 0, 0));
        }

        tablayout.setTabData(tabEntities);

        // Title 0 starts in the selected style: red round background and white text.
        tablayout.getTitleView(0).setBackgroundResource(R.drawable.shape_circle_round_red_solid);
        tablayout.getTitleView(0).setPadding(20, 5, 20, 5);
        tablayout.getTitleView(0).setTextColor(Color.WHITE);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each pass restyles every title, not only the old and new ones: the chosen
                // position is red with white text, all others white with dark text, and all get
                // the same padding.
                for (int i = 0; i < tabEntities.size(); i++) {
                    if (i == position) {
                        //选中
                        tablayout.getTitleView(i).setBackgroundResource(R.drawable.shape_circle_round_red_solid);
                        tablayout.getTitleView(i).setPadding(20, 5, 20, 5);
                        tablayout.getTitleView(i).setTextColor(Color.WHITE);
                    } else {
                        tablayout.getTitleView(i).setBackgroundResource(R.drawable.shape_circle_round_white_solid);
                        tablayout.getTitleView(i).setPadding(20, 5, 20, 5);
                        tablayout.getTitleView(i).setTextColor(getResources().getColor(R.color.black_33));
                    }
                }

                // Builds a new adapter over the same `data` list.
                initRcv();

                // The page and category id change before the request, so the reply passes the
                // category check in `getPointGoodsData` while replies for the old category are
                // dropped.
                currentPage = 1;
                currentTypeId = result.get(position).getId() + "";
                // Old goods are cleared at once, so they do not stay on screen while the new
                // category loads.
                data.clear();
                adapter.notifyDataSetChanged();
                getPointGoodsData(currentTypeId, true);
            }

            // Tapping the current tab again does not reload.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
