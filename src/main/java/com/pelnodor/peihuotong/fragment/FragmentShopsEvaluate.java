package com.pelnodor.peihuotong.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterVPEvaluate;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.inter.UpdateTabInter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论
 */

public class FragmentShopsEvaluate extends BaseFragment implements UpdateTabInter {


    @BindView(R.id.tl_order_evaluate)
    TabLayout tl_order_evaluate;
    @BindView(R.id.vp_order_evaluate)
    ViewPager vp_order_evaluate;


    private FragmentEvaluationGood fragmentEvaluationGood;
    private FragmentEvaluationGeneral fragmentEvaluationGeneral;
    private FragmentEvaluationBad fragmentEvaluationBad;
    private List<Fragment> fragmentList = new ArrayList<>();
    private AdapterVPEvaluate adapterVPEvaluate;
    Unbinder unbinder;

    /**
     * Read from the "goods_id" argument that newInstance sets, so each instance, a restored one
     * too, keeps its own; initView reads it when the three child pages are built.
     */
    private String goodId;//商品id

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_shops_evaluate, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        goodId = getArguments().getString("goods_id");
        return inflate;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the views bound in initViews, so it runs here, after the view exists.
        initView();
    }

    private TabLayout.Tab tab1, tab2, tab3;

    private void initView() {
        //加载3个fragment
        // A view made again starts from an empty list, not from the pages of the view before.
        fragmentList.clear();
        fragmentEvaluationGood = FragmentEvaluationGood.newInstance(goodId);
        // Each child reports its count back through updateTab; the add order 0 good, 1 general, 2
        // bad matches its switch.
        fragmentEvaluationGood.setInter(this);
        fragmentList.add(fragmentEvaluationGood);

        fragmentEvaluationGeneral = FragmentEvaluationGeneral.newInstance(goodId);
        fragmentEvaluationGeneral.setInter(this);
        fragmentList.add(fragmentEvaluationGeneral);

        fragmentEvaluationBad = FragmentEvaluationBad.newInstance(goodId);
        fragmentEvaluationBad.setInter(this);
        fragmentList.add(fragmentEvaluationBad);

        adapterVPEvaluate = new AdapterVPEvaluate(getChildFragmentManager());
        adapterVPEvaluate.setList(fragmentList);
        vp_order_evaluate.setAdapter(adapterVPEvaluate);
        // A limit of size - 1 (2 here) keeps all three pages alive, so each loads and reports its
        // count without being visited.
        vp_order_evaluate.setOffscreenPageLimit(fragmentList.size() - 1);
        tl_order_evaluate.setTabTextColors(this.getResources().getColor(R.color.black_33), Color.parseColor("#f08200"));
        tl_order_evaluate.setSelectedTabIndicatorColor(Color.parseColor("#f08200"));
        // This builds the tabs from the adapter, so it must come after setAdapter; updateTab's
        // getTabAt depends on it.
        tl_order_evaluate.setupWithViewPager(vp_order_evaluate);
    }


    public static FragmentShopsEvaluate newInstance(String goods_id) {
        Bundle args = new Bundle();
        args.putString("goods_id", goods_id);
        FragmentShopsEvaluate fragment = new FragmentShopsEvaluate();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pages restored with this fragment (after a turn of the screen, say) are the ones the pager
     * shows, and they come back without their tab callback; it is set again here.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof FragmentEvaluationGood) {
            ((FragmentEvaluationGood) childFragment).setInter(this);
        } else if (childFragment instanceof FragmentEvaluationGeneral) {
            ((FragmentEvaluationGeneral) childFragment).setInter(this);
        } else if (childFragment instanceof FragmentEvaluationBad) {
            ((FragmentEvaluationBad) childFragment).setInter(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 接口回调，更新tab中的数字
     *
     * @param index
     * @param num
     */
    @Override
    public void updateTab(int index, int num) {
        // A page's answer can come after this view is gone (the screen was left); it is dropped.
        if (getView() == null) {
            return;
        }
        // An index outside 0 to 2 is ignored, and the tab text keeps its old value.
        switch (index) {
            case 0:
                tl_order_evaluate.getTabAt(index).setText("好评(" + num + ")");
                break;
            case 1:
                tl_order_evaluate.getTabAt(index).setText("中评(" + num + ")");
                break;
            case 2:
                tl_order_evaluate.getTabAt(index).setText("差评(" + num + ")");
                break;
        }
    }
}
