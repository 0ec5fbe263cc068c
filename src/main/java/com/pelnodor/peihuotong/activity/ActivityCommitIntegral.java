/*
 * Shows a points-redemption order for one item and lets the user place it. onCreate wires the back
 * button and a list backed by rcvDatas, then calls getPostOrderData. That method asks the server
 * for a preview built from the goods_id extra, the stored user_id and quantity 1, and fills the
 * count, points, address and the single good into the views. Tapping the address opens
 * ActivityDeliveryAddress, and the picked address comes back through onActivityResult. Tapping
 * commit sends the order through commitPostOrder and closes the screen on success.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterCommitIntegral;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.bean.ShoppingAddress;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.home.ApiRequest;
import com.pelnodor.peihuotong.network.home.request.PostIntegralItem;
import com.pelnodor.peihuotong.network.home.request.PostPointOrderItem;
import com.pelnodor.peihuotong.network.home.response.PostIntegralObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.orhanobut.logger.Logger;
import com.vondear.rxtools.view.RxTitle;
import com.vondear.rxtools.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class ActivityCommitIntegral extends BaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_he_count)
    TextView tvHeCount;
    @BindView(R.id.tv_he_point)
    TextView tvHePoint;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_shops_count)
    TextView tvShopsCount;
    @BindView(R.id.tv_xiao_point)
    TextView tvXiaoPoint;
    /**
     * The adapter is built over rcvDatas, so adding to that list and then notifying the adapter is
     * what makes new rows appear.
     */
    private AdapterCommitIntegral adapter;
    private List<PostIntegralObj.ResponseBean.GoodDyBean> rcvDatas = new ArrayList<>();
    /**
     * Holds the last preview response, and is set only when errCode is 0.
     */
    private PostIntegralObj.ResponseBean result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_integral);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AdapterCommitIntegral(mContext, rcvDatas);
        rcv.setAdapter(adapter);
        // The list takes no part in nested scrolling, so scrolling is left to the parent layout.
        rcv.setNestedScrollingEnabled(false);

        getPostOrderData();
    }

    private void getPostOrderData() {
        PostIntegralItem item = new PostIntegralItem();
        // A missing goods_id extra gives null here. commitPostOrder reads the same extra, so the
        // preview and the order name the same good.
        item.setGoods_id(getIntent().getStringExtra("goods_id"));
        item.setUser_id(PreferenceUtils.getPrefString(mContext, "user_id", ""));
        item.setQuantity("1");
        Logger.i("提交订单   " + item.toString());
        ApiRequest.postOrderPointShow(item, new MyCallBack<PostIntegralObj>(mContext) {
            @Override
            public void onSuccessful(PostIntegralObj response) {
                if (response.getErrCode() == 0) {
                    result = response.getResponse();

                    // The count and the points each fill two views with the same value. For
                    // example, quantity 1 and order_point 500 show "1" and "500积分" in both places.
                    tvHeCount.setText(result.getQuantity() + "");
                    tvHePoint.setText(result.getOrder_point() + "积分");

                    tvShopsCount.setText(result.getQuantity() + "");
                    tvXiaoPoint.setText(result.getOrder_point() + "积分");

                    // The first entry of dyaddressList is shown as the delivery address; with none,
                    // the address fields keep their layout text.
                    if (!result.getDyaddressList().isEmpty()) {
                        PostIntegralObj.ResponseBean.DyaddressListBean dyaddressListBean = result.getDyaddressList().get(0);
                        tvUserName.setText(dyaddressListBean.getName());
                        tvUserPhone.setText(dyaddressListBean.getMobile());
                        tvUserAddress.setText("地址：" + dyaddressListBean.getArea() + dyaddressListBean.getAddress());
                    }

                    // good_dy is appended rather than replacing the list, so each successful
                    // response adds one row.
                    PostIntegralObj.ResponseBean.GoodDyBean good_dy = result.getGood_dy();
                    if (good_dy != null) {
                        rcvDatas.add(good_dy);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });

    }

    @OnClick({R.id.tv_commit, R.id.tv_user_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                commitPostOrder();
                break;
            case R.id.tv_user_address:
                Intent intent = new Intent(mContext, ActivityDeliveryAddress.class);
                intent.putExtra("isSelectAddress", true);
                // onActivityResult checks for request code 1001. The address screen answers with
                // result 101 and a ShoppingAddress under "address" only when it was opened with
                // isSelectAddress set to true.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked address changes only the address line, while the name and phone keep the values
        // from the preview.
        if (requestCode == 1001 && resultCode == 101) {
            ShoppingAddress address = (ShoppingAddress) data.getSerializableExtra("address");
            tvUserAddress.setText("地址：" + address.getArea() + address.getAddress());
        }
    }

    private void commitPostOrder() {
        String userId = PreferenceUtils.getPrefString(mContext, "user_id", "");
        // The order carries the good id and quantity 1. The user id and a sign computed from it
        // are passed as separate arguments to postPointOrder.
        PostPointOrderItem item = new PostPointOrderItem();
        item.setGood_id(getIntent().getStringExtra("goods_id"));
        item.setQuantity("1");
        String sign = GetSign.getSign("user_id", userId);
        ApiRequest.postPointOrder(item, userId, sign, new MyCallBack<ResponseObj>(mContext) {
            @Override
            public void onSuccessful(ResponseObj response) {
                Logger.i("提交积分兑换  " + response.getErrCode());
                // A non-zero errCode shows its message, and the screen stays open.
                if (response.getErrCode() == 0) {
                    RxToast.success("积分兑换下单成功");
                    finish();
                } else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }
}
