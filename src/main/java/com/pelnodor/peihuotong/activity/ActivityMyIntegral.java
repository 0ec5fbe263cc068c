/*
 * Shows the user's point totals and a paginated point ledger filtered by one of three tabs. The
 * selected tab position becomes the status value sent with each request. getData signs a sorted
 * parameter map and, on success, updates the three totals and either replaces the list or appends
 * to it. The fields status, page and beanList are shared between the tab listener, the pull
 * handlers and the callback. The title's right button opens ActivityWebView with the code "jfgz".
 */
package com.pelnodor.peihuotong.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterMyIntegral;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.PointListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.utils.TabEntity;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ActivityMyIntegral extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.user_point)
    TextView userPoint;
    @BindView(R.id.frozen_point)
    TextView frozenPoint;
    @BindView(R.id.all_point)
    TextView allPoint;
    @BindView(R.id.pcfl_jifen_list)
    PtrClassicFrameLayout pcfl_jifen_list;
    AdapterMyIntegral mAdapter;
    /**
     * Tab filter sent as the status parameter; "1" matches the first tab because onTabSelect
     * stores position + 1.
     */
    String status = "1";
    /**
     * Next page for load-more. The first request in onCreate passes this value, 1, as a refresh,
     * so success moves it to 2.
     */
    int page = 1;
    int pagesize = 10;
    /**
     * List handed to the adapter in initRcv; onTabSelect clears it before requesting the new tab's
     * data.
     */
    List<PointListObj.ResponseBean.PointListBean> beanList = new ArrayList<>();
    /**
     * Tab index i corresponds to status i + 1.
     */
    private String[] tabTitles = {"全部", "收入", "支出"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rxTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("code", "jfgz");
                RxActivityUtils.skipActivity(mContext, ActivityWebView.class, bundle);
            }
        });
        // Both gestures pass isFirst false, so MyCallBack receives true. Refresh always asks for
        // page 1, and load-more asks for the stored page.
        pcfl_jifen_list.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getData(page, false, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(1, true, false);
            }
        });
        // initTabLayout and initRcv must both run before getData, so that mAdapter exists when the
        // callback fires.
        initTabLayout();
        initRcv();
        // The initial load passes isFirst true, which gives MyCallBack false as its second
        // argument.
        getData(page, true, true);
    }

    private void getData(int pageTag, boolean isRefresh, boolean isFirst) {
        // The TreeMap keeps the keys sorted. The sign is computed before its own key is added, so
        // it covers only the other four parameters.
        Map<String, String> map = new TreeMap<>();
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", "0"));
        map.put("status", status);
        map.put("page", pageTag + "");
        map.put("pagesize", pagesize + "");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.pointList(map, new MyCallBack<PointListObj>(mContext, !isFirst) {
            @Override
            public void onSuccessful(PointListObj response) {
                pcfl_jifen_list.refreshComplete();
                if (response.getErrCode() == 0) {
                    List<PointListObj.ResponseBean.PointListBean> list = response.getResponse().getPoint_list();
                    // The totals are rewritten on every successful response, including load-more
                    // pages.
                    setValue(response.getResponse());
                    // Example: a load-more of page 2 leaves page at 3. On a refresh the increment
                    // is overwritten by the fixed value 2 just below.
                    page++;
                    if (isRefresh) {
                        // page 1 has just been loaded, the next load continues with page 2
                        page = 2;
                        mAdapter.setNewData(list);
                    } else {
                        // The new rows are appended to the current ones and the whole list is
                        // redrawn.
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On a server error, page and the list stay as they were.
                    showToastS(response.getErrMsg());
                }

            }

            // Concatenating "" turns each total into text for setText.
            private void setValue(PointListObj.ResponseBean pointList) {
                userPoint.setText(pointList.getUser_point() + "");
                frozenPoint.setText(pointList.getDongjie_point() + "");
                allPoint.setText(pointList.getPoint_totle() + "");
            }
        });
    }

    private void initRcv() {
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AdapterMyIntegral(mContext, beanList);
        rcv.setAdapter(mAdapter);
    }

    private void initTabLayout() {
        for (int i = 0; i < tabTitles.length; i++) {
            // Every tab gets the same img400 icon, with 0 as the third TabEntity argument.
            tabEntities.add(new TabEntity(tabTitles[i], R.mipmap.img400, 0));
        }
        tablayout.setTabData(tabEntities);
        tablayout.setIconGravity(Gravity.BOTTOM);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Bolds only the title of the selected tab and resets the others to the default
                // typeface.
                for (int i = 0; i < tabEntities.size(); i++) {
                    if (i == position) {
                        tablayout.getTitleView(i).setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        tablayout.getTitleView(i).setTypeface(Typeface.DEFAULT);
                    }
                }
                // Example: selecting the third tab (position 2) sends status "3".
                status = (position + 1) + "";
                page = 1;
                // Clearing the list and notifying the adapter empties the screen, so the previous
                // tab's rows are not shown while the new request runs.
                beanList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Loads page 1 as a refresh with isFirst true; success sets page to 2 for the new
                // tab.
                getData(1, true, true);

            }

            // Tapping the already selected tab does nothing, so it does not reload.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
