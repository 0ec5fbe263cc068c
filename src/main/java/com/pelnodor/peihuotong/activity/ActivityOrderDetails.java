/*
 * Shows the details of one shop order. onCreate reads the order passed by the previous screen.
 * initRcv then signs a request with that order number and the stored user id and sends it through
 * ApiRequest.orderDetail. On success it fills the receiver, amount, message, payment and
 * order-number views, shows or hides the refund and cancel-refund buttons, and hands the goods
 * list to the adapter. Both buttons open another screen for a result, and onActivityResult reruns
 * initRcv so the page reloads with fresh data. order_no and order_id are kept from the latest
 * successful response for those launches.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterOrderDetail;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.pelnodor.peihuotong.network.my.response.OrderDetailObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PhoneUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;

import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as the click listener for the copy, refund and cancel-refund views, which initRcv
 * registers.
 */
public class ActivityOrderDetails extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    //                 订单详情
    @BindView(R.id.rv_order_detail)
    RecyclerView rv_order_detail;//                                                                      商城订单列表
    /**
     * Replaced on every initRcv call, then filled with the response's order number and goods list.
     */
    private AdapterOrderDetail adapterOrderDetail;
    @BindView(R.id.tv_order_detail_tuikuan)
    TextView tv_order_detail_tuikuan;//                                                                   退款按钮
    @BindView(R.id.tv_order_detail_canceltuikuan)
    TextView tv_order_detail_canceltuikuan;//                                                             取消退款按钮
    //                   物流状态
    @BindView(R.id.iv_status)
    ImageView ivStatus;//                                                                                    商品进度图标
    @BindView(R.id.layout_wuliu_info)
    LinearLayout layoutWuliuInfo;//                                                                          物流信息
    @BindView(R.id.tv_order_detail_status)
    TextView tv_order_detail_status;//                                                                       订单当前状态
    //           订单信息
    @BindView(R.id.layout_order_number)
    LinearLayout layoutOrderNumber;
    @BindView(R.id.tv_order_detail_name)
    TextView tv_order_detail_name;//                                                                         收货人姓名
    @BindView(R.id.tv_order_detail_tell)
    TextView tv_order_detail_tell;//                                                                         收货人联系电话
    @BindView(R.id.tv_order_detail_address)
    TextView tv_order_detail_address;//                                                                      收货人地址信息
    @BindView(R.id.tv_order_detail_price)
    TextView tv_order_detail_price;//                                                                        订单合计金额
    @BindView(R.id.tv_order_detail_youhui)
    TextView tv_order_detail_youhui;//                                                                       订单优惠金额
    @BindView(R.id.tv_order_detail_total)
    TextView tv_order_detail_total;//                                                                        订单实付金额
    @BindView(R.id.tv_order_detail_message)
    TextView tv_order_detail_message;//                                                                      订单给卖家留言
    @BindView(R.id.ll_order_detail_message)
    LinearLayout ll_order_detail_message;//(>背景)                                                           订单给卖家留言
    @BindView(R.id.tv_order_detail_paytype)
    TextView tv_order_detail_paytype;//                                                                      订单支付方式
    @BindView(R.id.tv_order_detail_id)
    TextView tv_order_detail_id;//                                                                           订单号
    @BindView(R.id.tv_order_detail_copy)
    TextView tv_order_detail_copy;//                                                                         订单复制按钮
    /**
     * Set from the detail response, not from the passed order, and only when errCode is 0. It
     * stays null until the first successful load and is sent to the return-application screen.
     */
    private String order_no;//  订单编号
    /**
     * Order id from the response, turned into text. It is passed under the key order_id to the
     * refund-status screen.
     */
    private String order_id;//  订单ID
    private String status;//    订单状态（来自上一界面）
    /**
     * Request code for the refund-status screen. Any result returned for this request reloads the
     * page.
     */
    public static final int CANCEL_TUI_KUAN = 200;
    /**
     * Order passed in the "order" extra. Only its order number is used, as the key for the detail
     * request.
     */
    private MyOrderObj.ResponseBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        // The "order" extra must be present. If orderBean is null, initRcv throws when it reads
        // the order number.
        orderBean = (MyOrderObj.ResponseBean) getIntent().getSerializableExtra("order");
        status = getIntent().getStringExtra("status");
        initRcv();
    }

    private void initRcv() {
        // initRcv runs again on each reload. The listeners, layout manager and adapter are set
        // again and the adapter is replaced before the new request goes out.
        tv_order_detail_copy.setOnClickListener(this);
        tv_order_detail_tuikuan.setOnClickListener(this);
        tv_order_detail_canceltuikuan.setOnClickListener(this);
        rv_order_detail.setLayoutManager(new LinearLayoutManager(mContext));
        adapterOrderDetail = new AdapterOrderDetail(mContext);
        rv_order_detail.setAdapter(adapterOrderDetail);
        rv_order_detail.setNestedScrollingEnabled(false);
        final Map<String, String> map = new HashMap<>();
        map.put("order_no", orderBean.getOrder_no());
        map.put("user_id", PreferenceUtils.getPrefString(this, "user_id", null));
        // The sign is computed over order_no and user_id only, before sign itself is put in the
        // map; adding it earlier would make it part of its own input. user_id is null when none is
        // stored.
        String sign = GetSign.getSign(map);

        map.put("sign", sign);
        ApiRequest.orderDetail(map, new MyCallBack<OrderDetailObj>(this) {
            @Override
            public void onSuccessful(OrderDetailObj response) {
                // errCode 0 means success. Any other code only shows errMsg in a toast and leaves
                // the views as they were.
                if (response.getErrCode() == 0) {
                    order_no = response.getResponse().getOrder_no();
                    // String concatenation turns the id into text for the refund-status bundle.
                    order_id = response.getResponse().getOrder_id()+"";
                    tv_order_detail_status.setText(response.getResponse().getStatus_str());
                    tv_order_detail_name.setText("收货人:" + response.getResponse().getAccept_name());
                    tv_order_detail_tell.setText("电话:" + response.getResponse().getMobile());
                    tv_order_detail_address.setText("地址:" + response.getResponse().getAddress());
                    // Amounts are shown as received with a ¥ prefix, so 12.5 becomes ¥12.5. No
                    // formatting or rounding is done here.
                    tv_order_detail_price.setText("¥" + response.getResponse().getReal_amount());
                    tv_order_detail_youhui.setText("¥" + response.getResponse().getCoupon_amount());
                    tv_order_detail_total.setText("¥" + response.getResponse().getOrder_amount());
                    // TextUtils.isEmpty is true for both null and "". With no message the whole
                    // message row is hidden; otherwise the row is shown with the text.
                    if (TextUtils.isEmpty(response.getResponse().getMessage())) {
                        ll_order_detail_message.setVisibility(View.GONE);

                    } else {
                        ll_order_detail_message.setVisibility(View.VISIBLE);
                        tv_order_detail_message.setText(response.getResponse().getMessage());
                    }
                    tv_order_detail_paytype.setText(response.getResponse().getPay_type());
                    tv_order_detail_id.setText(response.getResponse().getOrder_no());
                    // Only the value 2 shows the refund button, and any other value, such as 0 or
                    // 1, hides it. The cancel-refund button below follows the same rule with its
                    // own flag.
                    if (response.getResponse().getIs_return_amount_btn()==2){
                        tv_order_detail_tuikuan.setVisibility(View.VISIBLE);
                    }else {
                        tv_order_detail_tuikuan.setVisibility(View.GONE);
                    }
                    if (response.getResponse().getIs_del_return_amount_btn()==2){
                        tv_order_detail_canceltuikuan.setVisibility(View.VISIBLE);
                    }else {
                        tv_order_detail_canceltuikuan.setVisibility(View.GONE);

                    }
                    // The adapter gets the order number before the list. notifyDataSetChanged then
                    // redraws the rows.
                    adapterOrderDetail.setOrderNo(response.getResponse().getOrder_no() + "");
                    adapterOrderDetail.setList(response.getResponse().getOrder_goods());
                    adapterOrderDetail.notifyDataSetChanged();


                } else {
                    showToastS(response.getErrMsg());
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // && binds tighter than ||. A return from request 1000 reloads only when the result is
        // ActivityApplyForReturn.TUI_HUO_RESULT, while a return from CANCEL_TUI_KUAN reloads for
        // any result code, including cancel.
        if (requestCode == 1000 && resultCode == ActivityApplyForReturn.TUI_HUO_RESULT || requestCode == CANCEL_TUI_KUAN) {
            initRcv();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_detail_copy:
                // Copies whatever the order-number view currently shows, which is the order_no
                // from the last successful load.
                PhoneUtils.copyText(this, tv_order_detail_id.getText().toString());
                showToastS("复制成功");
                break;
            case R.id.tv_order_detail_tuikuan://      退款
                Bundle bundle = new Bundle();
                // order_no comes from the last successful load. tuiHuoFlag is sent as false, and
                // the result comes back under request code 1000.
                bundle.putBoolean("tuiHuoFlag", false);
                bundle.putString("orderNo", order_no);
                RxActivityUtils.skipActivityForResult(mContext, ActivityApplyForReturn.class, bundle, 1000);
                break;
            case R.id.tv_order_detail_canceltuikuan://      取消退款
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("cancelTuiHuo", false);
                // Sends order_id under the key order_id, with cancelTuiHuo set to false, and waits
                // for a result under CANCEL_TUI_KUAN.
                bundle2.putString("order_id", order_id);
                RxActivityUtils.skipActivityForResult(mContext, ActivityRefundStatus.class, bundle2, CANCEL_TUI_KUAN);
                break;
        }
    }
}
