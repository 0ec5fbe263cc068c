/*
 * Loads an order preview for the OrderShowItem passed in the Intent and fills in the address,
 * coupon count, item total and amounts. The user can then pick an address or coupon through other
 * screens and choose a payment method. Those choices are held in the order_type, payType,
 * user_coupon_id and address_id fields until getOrderSave signs and sends them. On a successful
 * save it broadcasts updateShopNum and opens either the online payment screen or the success
 * screen, depending on payType. orderInfo is set only when the preview returns, and the coupon
 * result reads it, so the preview must come back first.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterCommitBuyShops;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.bean.ShoppingAddress;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.ApiRequest;
import com.pelnodor.peihuotong.network.allfenlei.request.OrderShowItem;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderSaveObj;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderShowObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.orhanobut.logger.Logger;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 提交购物页
 */
public class ActivityBuyShopsCommit extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    /**
     * allTv and all2Tv both show the summed quantity of every goods line, computed in setValue.
     */
    @BindView(R.id.all_tv)
    TextView allTv;
    /**
     * Shows the response's real_amount and is not touched when a coupon is picked.
     */
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.coupon_tv)
    TextView couponTv;

    @BindView(R.id.all2_tv)
    TextView all2Tv;
    /**
     * Starts at order_amount, then shows order_amount minus the picked coupon's amount.
     */
    @BindView(R.id.total2_tv)
    TextView total2Tv;

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_address_area)
    TextView tvAddress;

    @BindView(R.id.rcv)
    RecyclerView rcv;

    /**
     * Created again by each setValue call, over beanList.
     */
    AdapterCommitBuyShops mAdapter;

    @BindView(R.id.iv_cash_delivery)
    ImageView ivCashDelivery;
    @BindView(R.id.iv_online_payment)
    ImageView ivOnlinePayment;

    @BindView(R.id.layout_online_payment)
    LinearLayout layoutOnlinePayment;
    @BindView(R.id.layout_cash_delivery)
    LinearLayout layoutCashDelivery;


    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_order_message)
    EditText et_order_message;


    /**
     * Read from the launching Intent; sent with the preview request and again with the save
     * request.
     */
    private OrderShowItem showItem;

    /**
     * Either "cash" or "online". The payment toggles keep it in step with order_type, and after
     * saving it decides which screen opens next.
     */
    private String payType = "cash";

    /**
     * Null until the preview succeeds; the coupon branch of onActivityResult subtracts from its
     * order amount.
     */
    private OrderShowObj.ResponseBean orderInfo;

    String order_type = "2"; // 1  线上支付 ，2 货到付款
    /**
     * Sent as-is when saving. It stays "0" with no coupon and becomes the id of the coupon
     * returned by ActivityMyCoupon.
     */
    String user_coupon_id = "0";
    /**
     * The picked delivery address; "0" until one is picked, which leaves the default address.
     */
    String address_id = "0";

    /**
     * One entry per goods line holding its goods type as a string; cleared and rebuilt in each
     * setValue.
     */
    List<String> goodsTypeList = new ArrayList<>();

    /**
     * Coupons usable for this order, taken from the preview and handed to the coupon picker as
     * JSON.
     */
    private List<OrderShowObj.ResponseBean.DylistWsyBean> dylist_wsy;

    List<OrderShowObj.ResponseBean.DygoodslistBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_buy_shops_commit);

        ButterKnife.bind(this);

        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.i("订单被点击啦点击啦点击啦点击啦！！！！");
                finish();
            }
        });

        if (mAdapter!=null){
            beanList.clear();
            mAdapter.notifyDataSetChanged();
        }

        // Must be read before getShopsCommit, which sends it.
        showItem = (OrderShowItem) getIntent().getSerializableExtra("OrderShowItem");

        getShopsCommit();

    }

    /**
     * Fills the screen from a preview response. It needs at least one entry in dyaddressList,
     * because index 0 is read directly. The item count is the sum of the quantity strings: lines
     * with "2" and "3" show 5.
     */
    private void setValue(OrderShowObj.ResponseBean order) {

        dylist_wsy = order.getDylist_wsy();
        // Only the first address is shown; address_id stays "0" until one is picked from the
        // address screen.
        userName.setText(order.getDyaddressList().get(0).getName());
        phone.setText(order.getDyaddressList().get(0).getMobile());
        tvAddress.setText(order.getDyaddressList().get(0).getArea()+order.getDyaddressList().get(0).getAddress());
        if (dylist_wsy==null || dylist_wsy.size()==0){
            couponTv.setText("暂无可用优惠券");
        }else {
            couponTv.setText(dylist_wsy.size()+"张优惠券可用");
        }
        int number = 0;
        goodsTypeList.clear();

        for (int i = 0; i <order.getDygoodslist().size() ; i++) {
            // Quantities arrive as strings, so parseInt throws on a non-numeric value.
            number += Integer.parseInt(order.getDygoodslist().get(i).getQuantity());
            goodsTypeList.add(""+order.getDygoodslist().get(i).getGoods_type());
        }
        allTv.setText(""+number);
        all2Tv.setText(""+number);

        totalTv.setText(""+order.getReal_amount());
        total2Tv.setText(""+order.getOrder_amount());

        // Appended rather than replaced, then handed to the adapter built just below.
        beanList.addAll(order.getDygoodslist());

        mAdapter = new AdapterCommitBuyShops(mContext,beanList);
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setAdapter(mAdapter);
        // With nested scrolling off, the list moves with its surrounding scroll view rather than
        // scrolling on its own.
        rcv.setNestedScrollingEnabled(false);

    }

    /**
     * errCode 0 means success and fills the screen; any other code only shows the server message
     * and leaves the views unfilled.
     */
    private void getShopsCommit() {
        ApiRequest.orderShow(showItem, new MyCallBack<OrderShowObj>(mContext) {
            @Override
            public void onSuccessful(OrderShowObj response) {
                if (response.getErrCode() == 0) {
                    orderInfo = response.getResponse();
                    setValue(orderInfo);
                }else {
                    showToastS(response.getErrMsg());
                }
            }

        });
    }


    @OnClick({R.id.ll_address_area,R.id.layout_coupon,R.id.layout_online_payment, R.id.layout_cash_delivery, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address_area:

                Intent addressIntent = new Intent(mContext, ActivityDeliveryAddress.class);
                addressIntent.putExtra("isSelectAddress", true);
                // Request code 1001 pairs with result code 101 in onActivityResult.
                startActivityForResult(addressIntent, 1001);

                break;
            case R.id.layout_coupon: //  选择优惠券

                Intent couponIntent = new Intent(mContext, ActivityMyCoupon.class);
                couponIntent.putExtra("isSelectCoupon", true);
                // Passes this order's usable coupons so the picker can show them.
                couponIntent.putExtra("myCoupon",new Gson().toJson(dylist_wsy));
                startActivityForResult(couponIntent, 1002);
                break;

            case R.id.layout_cash_delivery:// 货到付款
                // The two payment toggles always set order_type and payType together, so the value
                // sent and the screen opened after saving agree.
                order_type = "2";
                payType = "cash";
                ivCashDelivery.setImageResource(R.mipmap.img50);
                ivOnlinePayment.setImageResource(R.mipmap.gray_circle_storke);

                break;
            case R.id.layout_online_payment: //线上支付
                order_type = "1";
                payType = "online";

                ivCashDelivery.setImageResource(R.mipmap.gray_circle_storke);
                ivOnlinePayment.setImageResource(R.mipmap.img50);

                break;

            case R.id.tv_commit: // 提交订单
                getOrderSave();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择地址回来
        if (requestCode==1001 && resultCode==101){
            // Only result code 101 is accepted; the picked address id replaces address_id for the
            // save request.
            ShoppingAddress address = (ShoppingAddress) data.getSerializableExtra("address");
            userName.setText(address.getName());
            phone.setText(address.getMobile());
            tvAddress.setText("地址："+address.getArea()+address.getAddress());
            address_id = ""+address.getId();
        } else if (requestCode==1002 && resultCode == RESULT_OK){ // 选择优惠券回来
            OrderShowObj.ResponseBean.DylistWsyBean bean = (OrderShowObj.ResponseBean.DylistWsyBean) data.getSerializableExtra("coupon_data");

            couponTv.setText("优惠¥"+bean.getAmount());

            // Recomputed from order_amount on each pick, so coupons do not stack: order_amount 100
            // with a coupon of 20 shows 80 even after an earlier 10 coupon.
            total2Tv.setText(""+(orderInfo.getOrder_amount()-bean.getAmount()));

            user_coupon_id = ""+bean.getId();
        }
    }


    /**
     * Builds the five order fields, signs them with GetSign, adds the signature and sends it along
     * with showItem.
     */
    private void getOrderSave() {

        // A TreeMap iterates in sorted key order, so GetSign always sees the fields in the same
        // order.
        Map<String,String> map = new TreeMap<>();
        map.put("order_type",order_type);
        map.put("user_coupon_id",user_coupon_id);
        map.put("message",et_order_message.getText().toString());
        map.put("address_id",address_id);
        // Falls back to "0" when no user_id is stored.
        map.put("user_id",PreferenceUtils.getPrefString(mContext,"user_id","0"));

        String sign = GetSign.getSign(map);
        // Added after signing, so the signature does not cover itself.
        map.put("sign",sign);

        ApiRequest.orderSave(map,showItem, new MyCallBack<OrderSaveObj>(mContext) {
            @Override
            public void onSuccessful(OrderSaveObj response) {
                if (response.getErrCode()==0){
                    Intent intent = new Intent();
                    // Tells listeners of updateShopNum to change the cart count by -1.
                    intent.putExtra("num",-1);
                    intent.setAction("updateShopNum");
                    sendBroadcast(intent);
                    showToastS(response.getErrMsg());
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no",""+response.getResponse().getOrder_no());
                    bundle.putString("order_id",""+response.getResponse().getOrder_id());
                    bundle.putString("order_type",""+response.getResponse().getOrder_type());
                    // Both branches finish this screen and pass order_no, order_id and order_type
                    // as strings; a payType other than the two values opens nothing.
                    if (payType.equals("online")){ // 线上支付
                        RxActivityUtils.skipActivityAndFinish(mContext,ActivityOnLinePayment.class,bundle);
                    }else if (payType.equals("cash")){ // 货到付款
                        RxActivityUtils.skipActivityAndFinish(mContext,ActivityOrderCommitSuccess.class,bundle);
                    }
                }else {
                    showToastS(response.getErrMsg());
                }
            }
        });
    }

}
