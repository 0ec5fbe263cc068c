/*
 * Shows the stored user's shop profile and order-status badges, and sends taps on to the account
 * screens. getData requests the profile, fills the header and saves its fields to preferences.
 * onResume redraws the header from those saved values, so they appear before any reply arrives.
 * getOrderNum requests the status counts and fills the badges. It runs when the view is created
 * and again from onVisible. The async callbacks must check a bound field before touching views,
 * because onDestroyView unbinds them.
 */
package com.pelnodor.peihuotong.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityHelpCenter;
import com.pelnodor.peihuotong.activity.ActivityMyCollect;
import com.pelnodor.peihuotong.activity.ActivityMyCouponList;
import com.pelnodor.peihuotong.activity.ActivityMyEvaluate;
import com.pelnodor.peihuotong.activity.ActivityMyIntegral;
import com.pelnodor.peihuotong.activity.ActivityMyMessage;
import com.pelnodor.peihuotong.activity.ActivityMyOrders;
import com.pelnodor.peihuotong.activity.ActivitySettings;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.OrderNumObj;
import com.pelnodor.peihuotong.network.my.response.RegisterObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的
 */
public class FragmentMine extends BaseFragment {
    /**
     * ButterKnife.bind in initViews fills this field, and unbinder.unbind in onDestroyView sets it
     * back to null, so the async callbacks may see null here.
     */
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    /**
     * Retry label. It shows when the profile request fails or returns a non-zero errCode, and
     * hides on success. Tapping it calls getData again.
     */
    @BindView(R.id.tv_error)
    TextView tv_error;
    /**
     * Badge for num2 of the count reply. The songhuo and tuihuo badges take num3 and num5.
     */
    @BindView(R.id.tv_order_daifahuo_num)
    TextView tv_order_daifahuo_num;
    @BindView(R.id.tv_order_songhuo_num)
    TextView tv_order_songhuo_num;
    @BindView(R.id.tv_order_complete_num)
    TextView tv_order_complete_num;
    @BindView(R.id.tv_order_tuihuo_num)
    TextView tv_order_tuihuo_num;

    Unbinder unbinder;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts both requests once the view exists. Their replies fill the header and the badges.
        getData();
        getOrderNum();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Only the counts are fetched again each time BaseFragment reports the fragment visible.
        // The profile comes from getData and from the saved values read in onResume.
        getOrderNum();
    }

    private void getOrderNum() {
        // user_id is read from preferences with a null default. A missing id still goes unchanged
        // into the sign and the request.
        String userId = PreferenceUtils.getPrefString(getActivity(), "user_id", null);
        String sign = GetSign.getSign("user_id", userId);
        ApiRequest.getOrderNum(userId, sign, new MyCallBack<OrderNumObj>(getActivity()) {
            @Override
            public void onSuccessful(OrderNumObj response) {
                // The view may be gone (onDestroyView unbinds it) before the reply arrives.
                if (tv_order_daifahuo_num == null) {
                    return;
                }
                // errCode 0 means success. Any other code shows the server's errMsg and leaves the
                // badges as they were.
                if (response.getErrCode() == 0) {
                    OrderNumObj.ResponseBean statusCount = response.getResponse();
                    // A positive count shows the badge with its number, e.g. num2 = 3 shows "3".
                    // Zero or less makes it INVISIBLE, which keeps its layout space. The "" +
                    // prefix turns the int into text, because TextView.setText(int) would look up
                    // a string resource instead.
                    if (statusCount.getNum2() > 0) {
                        tv_order_daifahuo_num.setVisibility(View.VISIBLE);
                        tv_order_daifahuo_num.setText("" + statusCount.getNum2());
                    } else {
                        tv_order_daifahuo_num.setVisibility(View.INVISIBLE);
                    }
                    if (statusCount.getNum3() > 0) {
                        tv_order_songhuo_num.setVisibility(View.VISIBLE);
                        tv_order_songhuo_num.setText("" + statusCount.getNum3());
                    } else {
                        tv_order_songhuo_num.setVisibility(View.INVISIBLE);
                    }
                    if (statusCount.getNum5() > 0) {
                        tv_order_tuihuo_num.setVisibility(View.VISIBLE);
                        tv_order_tuihuo_num.setText("" + statusCount.getNum5());
                    } else {
                        tv_order_tuihuo_num.setVisibility(View.INVISIBLE);
                    }



                } else {
                    showToastS(response.getErrMsg());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. Requests already in flight are not cancelled here,
        // which is why their callbacks test a field before using the views.
        unbinder.unbind();
    }

    /**
     * Fills the header from the values getData cached, so it shows at once and again after
     * returning from other screens. The mobile shown here is the shop_mobile value, which getData
     * fills from getShop_mobile and displays too.
     */
    @Override
    public void onResume() {
        super.onResume();
        tvUserName.setText(PreferenceUtils.getPrefString(getActivity(), "shop_name", null));
        tvUserMobile.setText(PreferenceUtils.getPrefString(getActivity(), "shop_mobile", null));
        String avatar = PreferenceUtils.getPrefString(mContext, "shop_user_img", null);
        // Only a missing saved value skips the load. Glide shows my_normal when loading the image
        // fails.
        if (avatar != null) {
            Glide.with(mContext).load(avatar).error(R.mipmap.my_normal).into(ivUserIcon);
        }
    }

    /**
     * One handler serves every listed id. An id must appear both in this list and in a case below
     * to do anything.
     */
    @OnClick({R.id.tv_help_center, R.id.iv_message, R.id.iv_setting, R.id.tv_error, R.id.layout_my_order, R.id.tv_shipment, R.id.tv_transit, R.id.tv_completed, R.id.tv_returned, R.id.tv_collect, R.id.tv_integral, R.id.tv_coupon, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取数据
            case R.id.tv_error:
                // Retry repeats only the profile request. The counts are not fetched again here.
                getData();
                break;
            //设置
            case R.id.iv_setting:
                RxActivityUtils.skipActivity(mContext, ActivitySettings.class);
                break;
            //消息
            case R.id.iv_message:
                RxActivityUtils.skipActivity(mContext, ActivityMyMessage.class);
                break;
            //帮助中心
            case R.id.tv_help_center:
                RxActivityUtils.skipActivity(mContext, ActivityHelpCenter.class);
                break;
            //全部订单
            case R.id.layout_my_order:
                RxActivityUtils.skipActivity(mContext, ActivityMyOrders.class);
                break;
            //待发货
            case R.id.tv_shipment:
                Bundle shipment = new Bundle();
                // The four status entries open ActivityMyOrders with select_index 1 to 4 in the
                // order shipment, transit, completed, returned. The whole-list entry passes no
                // bundle.
                shipment.putInt("select_index", 1);
                RxActivityUtils.skipActivity(mContext, ActivityMyOrders.class, shipment);
                break;
            //待收货
            case R.id.tv_transit:
                Bundle transit = new Bundle();
                transit.putInt("select_index", 2);
                RxActivityUtils.skipActivity(mContext, ActivityMyOrders.class, transit);
                break;
            //已完成
            case R.id.tv_completed:
                Bundle completed = new Bundle();
                completed.putInt("select_index", 3);
                RxActivityUtils.skipActivity(mContext, ActivityMyOrders.class, completed);
                break;
            //已退货
            case R.id.tv_returned:
                Bundle returned = new Bundle();
                returned.putInt("select_index", 4);
                RxActivityUtils.skipActivity(mContext, ActivityMyOrders.class, returned);
                break;
            //我的收藏
            case R.id.tv_collect:
                RxActivityUtils.skipActivity(mContext, ActivityMyCollect.class);
                break;
            //我的积分
            case R.id.tv_integral:
                RxActivityUtils.skipActivity(mContext, ActivityMyIntegral.class);
                break;
            //我的优惠券
            case R.id.tv_coupon:
                RxActivityUtils.skipActivity(mContext, ActivityMyCouponList.class);
                break;
            //我的评论
            case R.id.tv_evaluate:
                RxActivityUtils.skipActivity(mContext, ActivityMyEvaluate.class);
                break;
        }
    }

    //获取数据
    private void getData() {
        // Uses the same user_id lookup and sign as getOrderNum.
        String userId = PreferenceUtils.getPrefString(getActivity(), "user_id", null);
        String sign = GetSign.getSign("user_id", userId);
        ApiRequest.getUserInfo(userId, sign, new MyCallBack<RegisterObj>(getActivity()) {
            @Override
            public void onSuccessful(RegisterObj response) {
                // The view may be gone (onDestroyView unbinds it) before the reply arrives.
                if (tvUserName == null) {
                    return;
                }
                // On errCode 0, name and mobile become visible and are filled from the reply, the
                // retry label hides, and every profile field is saved to preferences.
                if (response.getErrCode() == 0) {
                    tvUserName.setVisibility(View.VISIBLE);
                    tvUserMobile.setVisibility(View.VISIBLE);
                    tvUserName.setText(response.getResponse().getShop_name());
                    tvUserMobile.setText(response.getResponse().getShop_mobile());
                    String avatar = response.getResponse().getAvatar();
                    // A null or empty avatar leaves the current image in place instead of starting
                    // a load.
                    if (!TextUtils.isEmpty(avatar)) {
                        Glide.with(mContext).load(avatar).error(R.mipmap.my_normal).into(ivUserIcon);
                    }
                    tv_error.setVisibility(View.GONE);

                    // onResume reads back shop_name, shop_mobile and shop_user_img. The other keys
                    // are written here but not read in this class. The avatar is saved even when
                    // it is empty.
                    PreferenceUtils.setPrefString(getActivity(), "shop_name", response.getResponse().getShop_name());
                    PreferenceUtils.setPrefString(getActivity(), "shop_mobile", response.getResponse().getShop_mobile());
                    PreferenceUtils.setPrefString(getActivity(), "shop_user_name", response.getResponse().getShop_user_name());
                    PreferenceUtils.setPrefString(getActivity(), "shop_web_name", response.getResponse().getSys_web_username());
                    PreferenceUtils.setPrefString(getActivity(), "shop_web_mobile", response.getResponse().getSys_webtel());
                    PreferenceUtils.setPrefString(getActivity(), "shop_start_time", response.getResponse().getBusiness_satrt());
                    PreferenceUtils.setPrefString(getActivity(), "shop_end_time", response.getResponse().getBussiness_end());
                    PreferenceUtils.setPrefString(getActivity(), "shop_user_img", avatar);


                } else {
                    // A non-zero errCode hides name and mobile with INVISIBLE and shows the retry
                    // label, the same state onError sets.
                    tv_error.setVisibility(View.VISIBLE);
                    tvUserName.setVisibility(View.INVISIBLE);
                    tvUserMobile.setVisibility(View.INVISIBLE);
                    showToastS(response.getErrMsg());
                }
            }

            @Override
            protected void onError(Throwable ex) {
                // The base handler runs even when the view is already gone. Only the view updates
                // below are skipped.
                super.onError(ex);
                if (tv_error == null) {
                    return;
                }
                tv_error.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.INVISIBLE);
                tvUserMobile.setVisibility(View.INVISIBLE);
            }
        });
    }
}
