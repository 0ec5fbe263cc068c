/*
 * Shows the user's returned-goods orders in a pull-to-refresh RecyclerView, 15 per page, from a
 * request that carries no type. onViewCreated attaches the adapter and the handler, then loads
 * page 1. A pull down restarts at page 1, a pull up asks for the stored page, and cancelOrder
 * reloads page 1. getData sends each request, and its reply either replaces or extends the adapter
 * list and advances page.
 */
package com.pelnodor.peihuotong.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterMyOrdersTuiHuo;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.inter.CancelOrderInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.OrderTuiHuoObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class FragmentOrderTuiHuo extends BaseFragment implements CancelOrderInter{

	@BindView(R.id.rv_myorder_tuihuo)
	RecyclerView rv_myorder_tuihuo;
	@BindView(R.id.pcfl_order_list_tuihuo)
	PtrClassicFrameLayout pcfl_order_list_tuihuo;
	private AdapterMyOrdersTuiHuo adapterMyOrdersTuiHuo;
	Unbinder unbinder;
	private int pageSize = 15;
	/**
	 * Next page to request. It starts at 1 and every errCode 0 reply sets it to the page after the
	 * one answered, so after the first load it is 2 and load more asks for page 2.
	 */
	private int page = 1;


	@Override
	protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_order_tuihuo, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		rv_myorder_tuihuo.setLayoutManager(new LinearLayoutManager(mContext));
		// This adapter is given only the context. Unlike the other order lists, it is not handed
		// the fragment as a CancelOrderInter.
		adapterMyOrdersTuiHuo = new AdapterMyOrdersTuiHuo(mContext);
		rv_myorder_tuihuo.setAdapter(adapterMyOrdersTuiHuo);

		//下拉刷新
		pcfl_order_list_tuihuo.setPtrHandler(new PtrDefaultHandler2() {
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				getData(page);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {

				page = 1;
				getData(page);
			}
		});

		//第一次显示数据
		getData(1);
	}

	/**
	 * The sign is computed over user_id, page and pagesize before it is put in the map, so it does
	 * not sign itself. A reply for page 1 replaces the adapter list and any higher page is
	 * appended. For example, a refresh of page 1 leaves page at 2, and load more then appends page
	 * 2 and leaves page at 3.
	 */
	public void getData(int pageTag){
		Map<String, String> map = new HashMap<>();
		map.put("user_id", PreferenceUtils.getPrefString(getActivity(), "user_id", null));
		map.put("page", pageTag+"");
		map.put("pagesize", pageSize+"");
		String sign = GetSign.getSign(map);
		map.put("sign", sign);
		ApiRequest.myTuiHuoOrder(map, new MyCallBack<OrderTuiHuoObj>(getActivity()) {
			@Override
			public void onSuccessful(OrderTuiHuoObj response) {
				// This comes before the errCode check, so the pull indicator stops on errors as
				// well.
				pcfl_order_list_tuihuo.refreshComplete();
				if(response.getErrCode()==0){
					if(response.getResponse()==null){
						showToastS(response.getErrMsg());
					}else {
						//判断是否是分页加载
						if(pageTag>1){
							adapterMyOrdersTuiHuo.addList(response.getResponse());
						}else {
							adapterMyOrdersTuiHuo.setList(response.getResponse());
						}
						adapterMyOrdersTuiHuo.notifyDataSetChanged();
					}
					// The page after the one answered, so a reload of page 1 starts load more at 2.
					page = pageTag + 1;
				}else{
					// page is not touched on a nonzero errCode, so load more asks for the same
					// page again.
					showToastS(response.getErrMsg());
				}
			}
		});

	}

	@Override
	public void cancelOrder() {
		getData(1);
	}
}
