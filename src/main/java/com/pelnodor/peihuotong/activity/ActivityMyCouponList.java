/*
 * Fetches the signed-in user's coupons from the server and shows them in a list, reusing the
 * activity_my_coupon layout. onCreate binds views, sets up the adapter and starts the request. The
 * request sends the saved user id, with an empty string if none is saved, plus a sign computed
 * over that single pair. On errCode 0 a non-empty result is placed in the adapter. Any other code
 * shows the server's message. Unlike ActivityMyCoupon, this screen has no selection mode and
 * returns nothing to its caller.
 */
package com.pelnodor.peihuotong.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterMyCouponList;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.MyCouponListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.view.RxTitle;

import java.util.List;

public class ActivityMyCouponList extends BaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    private boolean isSelectCoupon;
    private List<MyCouponListObj.ResponseBean> myCoupon;
    private AdapterMyCouponList adapter;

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
        rcv.setLayoutManager(new LinearLayoutManager(mContext));
        rcv.setAdapter(adapter = new AdapterMyCouponList(mContext));
        getMyCouponData();
    }

    private void getMyCouponData() {
        String userid = PreferenceUtils.getPrefString(mContext, "user_id", "");
        // The sign covers only the user_id pair, matching the one parameter sent with it.
        String sign = GetSign.getSign("user_id", userid);
        ApiRequest.getUserCoupon2(userid, sign, new MyCallBack<MyCouponListObj>(mContext) {
            @Override
            public void onSuccessful(MyCouponListObj response) {
                if (response.getErrCode() == 0) {
                    List<MyCouponListObj.ResponseBean> result = response.getResponse();
                    // An empty result leaves the adapter as it was, and no message is shown for
                    // it.
                    if (!result.isEmpty()) {
                        adapter.setData(result);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    showToastS(response.getErrMsg());
                }
            }
        });
    }
}
