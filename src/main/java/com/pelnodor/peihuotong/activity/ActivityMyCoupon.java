/*
 * Lists coupons that the caller passes in as a JSON string and, in selection mode, returns the
 * tapped coupon to the caller. onCreate reads the "isSelectCoupon" flag and the "myCoupon" extra,
 * parses the extra into a list of DylistWsyBean and sets up the adapter with a tap callback. When
 * selection mode is on, a tap puts the bean under "coupon_data", sets RESULT_OK and finishes. When
 * it is off, taps do nothing. No network request is made, and the list comes only from the intent.
 */
package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterMyCoupon;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.allfenlei.response.OrderShowObj;
import com.pelnodor.peihuotong.utils.GsonUtils;
import com.vondear.rxtools.view.RxTitle;

import java.util.List;

public class ActivityMyCoupon extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    private boolean isSelectCoupon;
    private List<OrderShowObj.ResponseBean.DylistWsyBean> myCoupon;
    private AdapterMyCoupon adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        rxTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Defaults to false, so a caller that sets no flag gets a view-only list.
        isSelectCoupon = getIntent().getBooleanExtra("isSelectCoupon", false);
        String strCoupon = getIntent().getStringExtra("myCoupon");
        // Parses the JSON extra into a list whose element type is given as the third argument.
        myCoupon = GsonUtils.toObj(strCoupon, List.class, OrderShowObj.ResponseBean.DylistWsyBean.class);


        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setAdapter(adapter = new AdapterMyCoupon(mContext));
        adapter.setCallback(new AdapterMyCoupon.ItemSelectCallback() {
            @Override
            public void itemSelect(OrderShowObj.ResponseBean.DylistWsyBean bean) {
                if (isSelectCoupon) {
                    Intent intent = new Intent();
                    //把返回数据存入Intent
                    intent.putExtra("coupon_data", bean);
                    //设置返回数据
                    ActivityMyCoupon.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        getMyCouponData();
    }

    private void getMyCouponData() {
        // A null or empty list leaves the adapter without data, so the screen shows an empty list.
        if (myCoupon != null && myCoupon.size() > 0) {
            adapter.setData(myCoupon);
            adapter.notifyDataSetChanged();
        }
    }
}
