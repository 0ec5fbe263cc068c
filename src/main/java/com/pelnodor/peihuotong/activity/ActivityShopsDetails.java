/*
 * Builds a three-page pager for one goods item and ties a TabLayout to it. Each page is a fragment
 * created from the same goods_id extra. The fragments are made once in onCreate and held in
 * fragmentList, which the adapter returns by position. TITLES, fragmentList and the index used by
 * the buy page's callback must therefore stay in the same order.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.fragment.FragmentShopsBuy;
import com.pelnodor.peihuotong.fragment.FragmentShopsDetails;
import com.pelnodor.peihuotong.fragment.FragmentShopsEvaluate;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods detail screen for the "goods_id" extra: three pages, 商品 (FragmentShopsBuy), 详情
 * (FragmentShopsDetails) and 评价 (FragmentShopsEvaluate), under a tab bar. Tapping the
 * evaluation area on the first page switches to the 评价 page.
 */
public class ActivityShopsDetails extends BaseActivity {

    /**
     * Tab titles by page index, read by getPageTitle. A page added without a title here makes that
     * lookup throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] TITLES = {"商品", "详情", "评价"};

    private TabLayout tlShopsDetails;
    private ViewPager vpShopsDetails;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_details);
        tlShopsDetails = (TabLayout) findViewById(R.id.tl_shops_details);
        vpShopsDetails = (ViewPager) findViewById(R.id.vp_shops_details);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String goods_id = getIntent().getStringExtra("goods_id");

        FragmentShopsBuy fragmentShopsBuy = FragmentShopsBuy.getInstance(goods_id);
        fragmentShopsBuy.setGoEvaluateCallback(new FragmentShopsBuy.GoEvaluateCallback() {
            @Override
            public void go() {
                // 2 is the evaluation page's index in fragmentList, so reordering the adds below
                // changes which page this opens.
                vpShopsDetails.setCurrentItem(2);
            }
        });
        fragmentList.add(fragmentShopsBuy);
        fragmentList.add(FragmentShopsDetails.getInstance(goods_id));
        fragmentList.add(FragmentShopsEvaluate.newInstance(goods_id));

        // getItem hands back the prebuilt instance; FragmentPagerAdapter asks for it only when the
        // fragment manager holds no fragment for that position yet.
        vpShopsDetails.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // All three pages stay alive, so switching tabs does not reload them.
        vpShopsDetails.setOffscreenPageLimit(fragmentList.size() - 1);
        // Unselected tabs use black_33; the selected tab's text and its indicator use red.
        tlShopsDetails.setTabTextColors(getResources().getColor(R.color.black_33), getResources().getColor(R.color.red));
        tlShopsDetails.setSelectedTabIndicatorColor(getResources().getColor(R.color.red));
        // This is called after the adapter is set, so the tabs are created from getPageTitle.
        tlShopsDetails.setupWithViewPager(vpShopsDetails);
    }
}
