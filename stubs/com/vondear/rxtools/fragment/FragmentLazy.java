// Stand-in for the RxTools library's FragmentLazy: a Fragment that builds its view in initViews
// and runs initData once it is first visible.
package com.vondear.rxtools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment. mContext is the host activity. initViews makes the view; initData runs once per
 * view, as soon as the view exists and the fragment is visible (user-visible hint set and not
 * hidden).
 */
public abstract class FragmentLazy extends Fragment {

    protected Context mContext;

    private boolean isPrepared;
    private boolean isFirstLoad = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isFirstLoad = true;
        View view = initViews(inflater, container, savedInstanceState);
        isPrepared = true;
        return view;
    }

    /**
     * After the whole of onCreateView, so that what a subclass sets there after calling super is
     * in place when initData runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    private void lazyLoad() {
        if (!isPrepared || !isFirstLoad || !getUserVisibleHint() || isHidden()) {
            return;
        }
        isFirstLoad = false;
        initData();
    }

    /**
     * Inflates and returns the fragment's view.
     */
    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Loads the fragment's data; called once the view exists and the fragment is first visible.
     */
    protected abstract void initData();
}
