/*
 * Home screen fragment with a banner sized from the screen width, three grids fed from one index
 * request, a city label filled by location, and an image that flies into the cart. initViews binds
 * the views, sizes the banner and attaches the grids, then starts the index request and location.
 * The response refills the list fields in place and notifies each adapter. The location callback
 * posts the city through handler. onDestroyView stops location and banner autoplay before
 * unbinding; later callbacks check a bound view for null first.
 */
package com.pelnodor.peihuotong.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityIntegralMall;
import com.pelnodor.peihuotong.activity.ActivityLocationCity;
import com.pelnodor.peihuotong.activity.ActivitySearch;
import com.pelnodor.peihuotong.activity.LoginActivity;
import com.pelnodor.peihuotong.adapter.AdapterIndexHotShops;
import com.pelnodor.peihuotong.adapter.AdapterIndexSecond;
import com.pelnodor.peihuotong.adapter.AdapterShopClassify;
import com.pelnodor.peihuotong.inter.AddShopCartAnimationInter;
import com.pelnodor.peihuotong.inter.SelectOrderFenLeiInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.home.ApiRequest;
import com.pelnodor.peihuotong.network.home.response.IndexObj;
import com.pelnodor.peihuotong.utils.PhoneUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.utils.RxGlideLoader;
import com.orhanobut.logger.Logger;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.fragment.FragmentLazy;
import com.vondear.rxtools.view.RxToast;
import com.youth.banner.Banner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class FragmentIndex extends FragmentLazy implements AddShopCartAnimationInter {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rcv_shop_classify)
    RecyclerView rcvShopClassify;
    @BindView(R.id.rcv_hot_shops)
    RecyclerView rcvHotShops;
    @BindView(R.id.rcv_second)
    RecyclerView rcvSecond;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @BindView(R.id.rl_root_view)
    RelativeLayout rl_root_view;

    /**
     * These four lists are kept as the same objects for the fragment's life. getNetData only
     * clears and refills them before notifying the matching adapter.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    private List<IndexObj.ResponseBean.DyredgoodslistBean> dyredgoodslist = new ArrayList<>();
    private List<IndexObj.ResponseBean.DytypelistBean> dytypelist = new ArrayList<>();
    private List<IndexObj.ResponseBean.DyadlistBean> dyadlist = new ArrayList<>();
    private AdapterShopClassify classifyAdapter;
    private AdapterIndexHotShops hotAdapter;
    private AdapterIndexSecond secondAdapter;
    Unbinder unbinder;
    private Handler handler = new Handler();

    private LocationClient mLocationClient;

    /**
     * Holds the last city reported by location and is passed on to ActivityLocationCity. It stays
     * null until a result with a city arrives.
     */
    private String cityName;

    public FragmentIndex() {
    }

    /**
     * inter is handed to the classify adapter in initRcvShop. With the no-argument constructor it
     * stays null.
     */
    @SuppressLint("ValidFragment")
    public FragmentIndex(SelectOrderFenLeiInter inter) {
        this.inter = inter;
    }

    /**
     * Declared after the constructors that assign it; field order does not affect that assignment.
     */
    private SelectOrderFenLeiInter inter;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_index, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Example: a 1080 px width gives 1080 / 1.875 = 576 px. A 1000 px width gives 533.33,
        // which is cut down to 533.
        int phoneWidth = PhoneUtils.getPhoneWidth(mContext);
        // banner height keeps the 750:400 image ratio; rounding avoids a non-terminating quotient
        BigDecimal bannerHeight = new BigDecimal(phoneWidth).divide(new BigDecimal(750).divide(new BigDecimal(400)), 0, RoundingMode.DOWN);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.height = bannerHeight.intValue();
        banner.setLayoutParams(bannerParams);

        // The adapters are created before the request is sent, so the response callback can notify
        // them.
        initRcvShop();
        getNetData();
        getLocationByBaidu();
        return rootView;
    }

    private void getLocationByBaidu() {
        mLocationClient = new LocationClient(getContext().getApplicationContext());
        initLocation();

        mLocationClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {

                // location can be null, so it is checked before its city is read.
                Logger.i("定位定位  1  " + location);
                if (location != null) {
                    if (location.getCity() != null) {
                        cityName = location.getCity();
                        //在主线程更新UI
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // tvCity is nulled by unbind, and a posted update may run after
                                // the view is gone.
                                if (tvCity != null) {
                                    tvCity.setText(cityName);
                                }
                            }
                        });
                        // Stops after the first result that has a city. Results without one keep
                        // the client reporting every 2000 ms until the view is destroyed.
                        mLocationClient.stop();
                    }

                }
            }

            @Override
            public void onConnectHotSpotMessage(String connectWifiMac, int connectHotSpotMessage) {

            }
        });
        // Starts only after initLocation has set the options and the listener is registered.
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        int span = 2000;
        // With a 2000 ms span the client keeps requesting fixes until it is stopped; the listener
        // stops it once a city arrives.
        option.setScanSpan(span);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息
        option.setOpenGps(true);
        //可选，设置是否使用gps
        option.setLocationNotify(true);
        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //可选，设置是否需要位置描述
        option.setIsNeedLocationPoiList(true);
        //可选，设置是否收集Poi信息
        option.setIgnoreKillProcess(false);
        //可选，设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);
        //可选，设置是否忽略缓存异常
        option.setEnableSimulateGps(false);
        //可选，设置是否需要过滤GPS仿真结果，参数为false即过滤
        mLocationClient.setLocOption(option);
    }

    private void initRcvShop() {
        // Classify items show five per row; the hot and second grids below use two.
        rcvShopClassify.setLayoutManager(new GridLayoutManager(mContext, 5));
        classifyAdapter = new AdapterShopClassify(mContext, dytypelist,inter);
        rcvShopClassify.setAdapter(classifyAdapter);
        rcvShopClassify.setNestedScrollingEnabled(false);

        rcvHotShops.setLayoutManager(new GridLayoutManager(mContext, 2));
        hotAdapter = new AdapterIndexHotShops(mContext, dyredgoodslist,this);
        rcvHotShops.setAdapter(hotAdapter);
        rcvHotShops.setNestedScrollingEnabled(false);

        rcvSecond.setLayoutManager(new GridLayoutManager(mContext, 2));
        secondAdapter = new AdapterIndexSecond(mContext, dyadlist);
        rcvSecond.setAdapter(secondAdapter);
        rcvSecond.setNestedScrollingEnabled(false);
    }

    /**
     * The list is refilled with the URLs in response order, and the banner is started with it.
     */
    private void initBanners(List<IndexObj.ResponseBean.DyadroollistBean> result) {
        bannerList.clear();
        for (int i = 0; i < result.size(); i++) {
            bannerList.add(result.get(i).getImg_url());
        }
        //设置图片加载器
        banner.setImages(bannerList).setImageLoader(new RxGlideLoader()).start();
    }

    @Override
    protected void initData() {

    }

    private void getNetData() {
        // On errCode 0 the banner and all three lists are replaced from the response. Any other
        // code only shows errMsg and leaves the old content.
        ApiRequest.getIndexData(new MyCallBack<IndexObj>(mContext) {
            @Override
            public void onSuccessful(IndexObj response) {
                // The view may have been destroyed and unbound while the request ran.
                if (banner == null) {
                    return;
                }
                if (response.getErrCode() == 0) {
                    List<IndexObj.ResponseBean.DyadroollistBean> result = response.getResponse().getDyadroollist();
                    initBanners(result);

                    List<IndexObj.ResponseBean.DyredgoodslistBean> dyredgoodslist = response.getResponse().getDyredgoodslist();
                    // The local variable shadows the field, so FragmentIndex.this is needed to
                    // reach the list the adapter was built with.
                    FragmentIndex.this.dyredgoodslist.clear();
                    FragmentIndex.this.dyredgoodslist.addAll(dyredgoodslist);
                    hotAdapter.notifyDataSetChanged();

                    List<IndexObj.ResponseBean.DytypelistBean> dytypelist = response.getResponse().getDytypelist();
                    FragmentIndex.this.dytypelist.clear();
                    FragmentIndex.this.dytypelist.addAll(dytypelist);
                    classifyAdapter.notifyDataSetChanged();

                    List<IndexObj.ResponseBean.DyadlistBean> dyadlist = response.getResponse().getDyadlist();
                    FragmentIndex.this.dyadlist.clear();
                    FragmentIndex.this.dyadlist.addAll(dyadlist);
                    secondAdapter.notifyDataSetChanged();
                } else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Location and autoplay are stopped before unbind, because unbind nulls banner. stop also
        // runs when the client already stopped itself after a city arrived.
        mLocationClient.stop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.iv_search, R.id.tv_city, R.id.ll_search_bar, R.id.iv_mail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // An empty stored user_id counts as logged out. The search icon then broadcasts
                // exitLogin and opens the login screen instead of search.
                String userid = PreferenceUtils.getPrefString(mContext, "user_id", "");
                if (RxDataUtils.isNullString(userid)) {
                    Intent intent = new Intent();
                    intent.setAction("exitLogin");
                    intent.putExtra("exitLogin", true);
                    getActivity().sendBroadcast(intent);
                    RxActivityUtils.skipActivity(mContext, LoginActivity.class);
                } else {
                    RxActivityUtils.skipActivity(mContext, ActivitySearch.class);
                }
                break;
            case R.id.tv_city:
                Bundle bundle = new Bundle();
                // cityName may still be null here if no location with a city has arrived.
                bundle.putString("cityName", cityName);
                RxActivityUtils.skipActivity(mContext, ActivityLocationCity.class, bundle);
                break;
            case R.id.iv_mail:
                RxActivityUtils.skipActivity(mContext, ActivityIntegralMall.class);
                break;
        }
    }


    @Override
    public void startAnimation(ImageView iv, LinearLayout ll) {
        // The add-to-cart reply may come after the view was destroyed and unbound.
        if (rl_root_view == null) {
            return;
        }
        // A 50x50 copy of the tapped image is added to the root. With no layout rules it sits at
        // the root's top-left, so its translation equals root-relative coordinates.
        final ImageView goods = new ImageView(getActivity());
        goods.setImageDrawable(iv.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        rl_root_view.addView(goods, params);

        // Every point is made root-relative by subtracting the root's window position.
        int[] parentLocation = new int[2];
        rl_root_view.getLocationInWindow(parentLocation);

        int startLoc[] = new int[2];
        ll.getLocationInWindow(startLoc);

        // The target comes from setViewXY; both values are 0 until it has been called.
        int endLoc[] = {x, y};


        // The flight starts at the centre of ll. Width and height are halved with integer division
        // before the float sum.
        float startX = startLoc[0] - parentLocation[0] + ll.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + ll.getHeight() / 2;

        // The end is moved left by a twenty-fifth of the screen height, using integer division.
        // Example: a 1920 px height moves it 76 px.
        float toX = endLoc[0] - parentLocation[0] - PhoneUtils.getPhoneHeight(getActivity()) / 25;
        float toY = endLoc[1] - parentLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits midway across at the start's height, so the image leaves level
        // and then curves toward the target.
        path.quadTo((startX + toX) / 2, startY, toX, toY);

        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // The animator runs over the path's arc length for 1000 ms at constant speed. Each frame,
        // getPosTan turns the distance into a point, which becomes the copy's translation.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // The listener is added right after start but still receives the end, because the
        // animation only advances on later frames.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The root may already be unbound when the flight ends, so the copy is removed
                // only while it still exists.
                if (rl_root_view != null) {
                    rl_root_view.removeView(goods);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Window coordinates of the flight's end point, read as endLoc by startAnimation.
     */
    int x, y;

    public void setViewXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * One buffer shared by all running flights. Each update writes it and reads it back right away
     * on the same thread.
     */
    private float[] mCurrentPosition = new float[2];
}
