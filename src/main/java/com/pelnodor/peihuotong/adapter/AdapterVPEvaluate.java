package com.pelnodor.peihuotong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of the goods evaluations: good, general and bad, in the order of the list. The tab texts
 * start as plain titles and are later replaced with their counts by FragmentShopsEvaluate.
 */
public class AdapterVPEvaluate extends FragmentPagerAdapter {

    private static final String[] TITLES = {"好评", "中评", "差评"};

    private List<Fragment> list;

    public AdapterVPEvaluate(FragmentManager fm) {
        super(fm);
    }

    public void setList(List<Fragment> list) {
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
