/*
 * Two-pane category screen: when its view is built it fetches the category list, shows the
 * categories on the left and, on the right, the class_list of the selected category. The first
 * selection comes from the "fenLeiId" argument set by newInstance; later selections come from taps
 * on the left adapter or from setSelectFenLei. beanList is the shared source for both panes, and
 * the adapters exist only after an error-free response has run initRcv.
 */
package com.pelnodor.peihuotong.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivitySearch;
import com.pelnodor.peihuotong.adapter.AdapterClassifyLeft;
import com.pelnodor.peihuotong.adapter.AdapterClassifySecond;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.ApiRequest;
import com.pelnodor.peihuotong.network.allfenlei.response.NewCategoryList;
import com.vondear.rxtools.RxActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentClassify extends BaseFragment {
    @BindView(R.id.rcv_classify)
    RecyclerView rcvClassify;
    Unbinder unbinder;
    @BindView(R.id.rcv_right)
    RecyclerView rcv_right;
    /**
     * Updated to the tapped position in the left list's callback.
     */
    int index = 0;
    private String orderFenLeiId;

    /**
     * Filled by addAll on each successful load; the left adapter is handed this list.
     */
    List<NewCategoryList.ResponseBean> beanList = new ArrayList<>();
    private AdapterClassifySecond secondAdapter;
    private AdapterClassifyLeft adapterLeft;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_classify, container, false);
        unbinder = ButterKnife.bind(this, v);
        getCategoryList();
        return v;
    }

    public static FragmentClassify newInstance(String fenLeiId){
        Bundle args=new Bundle();
        args.putString("fenLeiId",fenLeiId);
        FragmentClassify fragment = new FragmentClassify();
        fragment.setArguments(args);
        return fragment;
    }

    private void getCategoryList() {
        // Without a network, hasNetWork shows a toast and no request is sent, so the lists stay
        // empty and the adapters are never created.
        if (hasNetWork()) {
            ApiRequest.categoryList(new MyCallBack<NewCategoryList>(getActivity()) {
                @Override
                public void onSuccessful(NewCategoryList data) {
                    // The screen may have been left while the request ran; its views are unbound
                    // then.
                    if (getView() == null) {
                        return;
                    }
                    // errCode 0 means success here; anything else shows the server message, and
                    // the "" + turns a null message into the text "null".
                    if (data.getErrCode() == 0) {
                        beanList.addAll(data.getResponse());
                        initRcv();
                    } else {
                        showToastL("" + data.getErrMsg());
                    }
                }
            });
        }
    }

    /**
     * Falls back to the first category when no id matches; with no categories the right list is
     * empty. Both adapters must already exist, so initRcv must have run.
     */
    public void setSelectFenLei(String orderFenLeiId) {
        int index=0;
        // Ids are compared as strings: with ids 5 and 12, "12" matches at i = 1, so index is 1; an
        // unknown id leaves index 0. orderFenLeiId must not be null, since equals is called on it.
        for (int i =0; i<beanList.size(); i++) {
            if (orderFenLeiId.equals(""+beanList.get(i).getId())){
                index=i;
                break;
            }
        }
        secondAdapter.setList(beanList.isEmpty() ? null : beanList.get(index).getClass_list());
        adapterLeft.setSelectPos(index);
        secondAdapter.notifyDataSetChanged();
    }

    private void initRcv() {
        rcvClassify.setLayoutManager(new LinearLayoutManager(mContext));
        adapterLeft = new AdapterClassifyLeft(mContext,beanList);
        rcvClassify.setAdapter(adapterLeft);
        String fenLeiId=null;
        if (getArguments()!=null){
            fenLeiId=getArguments().getString("fenLeiId");
        }
        int fenLeiIndex=0;
        // With no argument, the left adapter keeps its default selection while the right list
        // shows category 0 (nothing when there are no categories).
        if (fenLeiId!=null){
            // Same string match as setSelectFenLei, e.g. argument "7" with ids 3, 7, 9 gives
            // fenLeiIndex 1.
            for (int i =0; i<beanList.size(); i++) {
                if (fenLeiId.equals(""+beanList.get(i).getId())){
                    fenLeiIndex=i;
                    break;
                }
            }
            adapterLeft.setSelectPos(fenLeiIndex);
        }
        secondAdapter = new AdapterClassifySecond(getActivity(),beanList.isEmpty() ? null : beanList.get(fenLeiIndex).getClass_list());
        rcv_right.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcv_right.setAdapter(secondAdapter);

        // Taps keep both panes in step: the tapped category's class_list goes to the right
        // adapter, the left highlight moves, and the right list is redrawn.
        adapterLeft.setOnItemSelected(new AdapterClassifyLeft.OnItemSelected() {
            @Override
            public void onItemSelected(int pos) {
                index = pos;
                secondAdapter.setList(beanList.get(pos).getClass_list());
                adapterLeft.setSelectPos(pos);
                secondAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initViews.
        unbinder.unbind();
    }


    @OnClick(R.id.lv_search)
    public void onViewClicked() {
        // Opens ActivitySearch through RxActivityUtils.skipActivity with mContext.
        RxActivityUtils.skipActivity(mContext, ActivitySearch.class);
    }
}
