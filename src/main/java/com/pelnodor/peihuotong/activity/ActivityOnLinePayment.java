/*
 * Lets the user pick WeChat or Alipay as the payment method, then moves on to the order-success
 * screen. getValue reads order_no, order_id and order_type from the launching intent. Each payment
 * row sets payType and swaps the two indicator images so that exactly one appears selected.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;

public class ActivityOnLinePayment extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.iv_pay_wechat)
    ImageView ivPayWechat;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;



    /**
     * Alipay is selected until the user taps the WeChat row. The only values this screen assigns
     * are "wechat" and "alipay".
     */
    String payType="alipay";
    String order_no;
    String order_id;
    String order_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_line_payment);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getValue();
    }

    private void getValue() {
        order_no = getIntent().getStringExtra("order_no");
        order_id = getIntent().getStringExtra("order_id");
        order_type = getIntent().getStringExtra("order_type");
    }

    /**
     * All three clickable views share this handler, and view.getId() picks the branch.
     */
    @OnClick({R.id.layout_wechat_pay, R.id.layout_alipay, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_wechat_pay:
                payType = "wechat";
                // img50 marks the selected method and gray_circle_storke the other, so the two
                // images always show opposite states.
                ivPayWechat.setImageResource(R.mipmap.img50);
                ivAlipay.setImageResource(R.mipmap.gray_circle_storke);
                break;
            case R.id.layout_alipay:
                payType = "alipay";
                ivPayWechat.setImageResource(R.mipmap.gray_circle_storke);
                ivAlipay.setImageResource(R.mipmap.img50);
                break;
            case R.id.tv_sure:
                // Opens ActivityOrderCommitSuccess and finishes this screen, so pressing back from
                // there does not return here.
                RxActivityUtils.skipActivityAndFinish(mContext,ActivityOrderCommitSuccess.class);
                break;
        }
    }
}
