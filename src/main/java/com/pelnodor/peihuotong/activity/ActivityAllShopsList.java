/*
 * Shows a two-column grid of goods fetched page by page, with sort buttons, a right-side drawer
 * for price filtering, a search entry and a cart badge. Filter and sort state lives in fields
 * (category_id, category_class, brand_class, start_price, end_price, seach, sort), and every
 * getGoodsList call reads all of them. The page field holds the next page to request and advances
 * only in the success callback. Sort and filter clicks reset page and the list, then refetch page
 * 1, while pull-up requests the current page and appends it. The adapter is given this activity as
 * its AddShopCartAnimationInter; startAnimation flies a copy of an item image to the cart icon and
 * refreshes the badge count.
 */
package com.pelnodor.peihuotong.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.adapter.AdapterAllShops;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.inter.AddShopCartAnimationInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.ApiRequest;
import com.pelnodor.peihuotong.network.allfenlei.response.GoodsListObj;
import com.pelnodor.peihuotong.network.shoppingcart.response.ShoppingCartListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.view.FlowLayout;
import com.vondear.rxtools.RxDataUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ActivityAllShopsList extends BaseActivity implements AddShopCartAnimationInter {

    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.sales_tv)
    TextView salesTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.screen_tv)
    TextView screenTv;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.rl_order_all)
    RelativeLayout rl_order_all;
    @BindView(R.id.iv_shop_cart)
    ImageView iv_shop_cart;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.right_menu_layout)
    RelativeLayout rightMenuLayout;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.pcfl_shop_list)
    PtrClassicFrameLayout pcfl_shop_list;
    /**
     * Data for the grid. It is handed to the adapter in initRcv, and each fetched first page is
     * assigned to it and then passed to setNewData.
     */
    List<GoodsListObj.ResponseBean> beanList = new ArrayList<>();
    AdapterAllShops mAdapter;

    /**
     * Request filters read by getGoodsList. getValue overwrites category_id, category_class and
     * brand_class from the launching intent's extras. The drawer sets the two prices, and seach
     * comes from the intent or from the search screen's result.
     */
    String category_id = "0", category_class = "", brand_class = "", guige_class = "", start_price = "0", end_price = "0", seach = "";
    int sort = 0;

    /**
     * Direction toggles for the three sortable columns. Each starts false, so the first click
     * sends the even code (2, 4 or 6) and the next click the odd one. They keep their state when
     * another column or the drawer is used.
     */
    boolean isUpSales, isUpTime, isUpPrice;
    @BindView(R.id.tv_all_order_num)
    TextView tv_all_order_num;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.start_price_et)
    EditText startPriceEt;
    @BindView(R.id.end_price_et)
    EditText endPriceEt;
    @BindView(R.id.tablayout_type)
    CommonTabLayout tablayoutType;
    @BindView(R.id.tablayout_spec)
    CommonTabLayout tablayoutSpec;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * Next page to request. It is 1 before any load, is set back to 1 by refreshes and is
     * incremented after each successful load. pagesize stays at 10.
     */
    int page = 1;
    int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_shops_list);
        ButterKnife.bind(this);
        // Highlights allTv as the selected column, matching the initial sort of 0.
        setColor(allTv, priceTv, salesTv, timeTv);
        getValue();
        getShopCartNum();
        // A missing search_mess extra becomes an empty term, so the first request does not send
        // null for seach.
        seach = getIntent().getStringExtra("search_mess");
        if (RxDataUtils.isNullString(seach)) {
            seach = "";
        }
        getGoodsList(1, seach, true);
        initRcv();

        // Pull-down reloads page 1. Pull-up sends page, which after a successful load already
        // points to the next page, for example 2 after the first load.
        pcfl_shop_list.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getGoodsList(page, seach, false);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getGoodsList(1, seach, true);
            }
        });
    }

    /**
     * Builds a signed parameter map from the current filter fields and posts it. pageTag is only
     * what gets sent; the replace-or-append choice in the callback uses the page field. Example: a
     * refresh sends 1, the reply replaces the list and page becomes 2; a pull-up then sends 2,
     * appends, and page becomes 3.
     */
    private void getGoodsList(int pageTag, String seach, boolean isRefresh) {
        Map<String, String> map = new TreeMap<>();
        // Falls back to "0" when no user id is stored.
        map.put("user_id", PreferenceUtils.getPrefString(mContext, "user_id", "0")); //用户id
        map.put("seach", seach);    //搜索词
        map.put("start_price", start_price);    //开始价格
        map.put("end_price", end_price);    //结束价格
        map.put("brand_class", brand_class);    //品牌分类
        map.put("category_id", category_id);    //一级分类
        map.put("category_class", category_class);    //所属分类
        map.put("guige_class", guige_class);    //规格分类
        map.put("sort", sort + "");    //排序,0:综合,1/2:销量,3/4:时间,5/6:价格
        map.put("page", pageTag + "");    //第几页
        map.put("pagesize", pagesize + "");    //一页多少条
        // GetSign receives the map before the sign entry is put, so sign is not part of its own
        // input. The TreeMap keeps the keys in sorted order.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        ApiRequest.goodsList(map, new MyCallBack<GoodsListObj>(mContext) {
            @Override
            public void onSuccessful(GoodsListObj response) {
                // Stops the pull indicator for every reply that reaches onSuccessful, even when
                // errCode is non-zero.
                pcfl_shop_list.refreshComplete();
                if (response.getErrCode() == 0) {
                    List<GoodsListObj.ResponseBean> newsData = response.getResponse();
                    // A refresh forces the replace branch whatever page was before. For example, a
                    // pull-down after three loads (page 4) still replaces the list.
                    if (isRefresh) {
                        page = 1;
                    }
                    // beanList is the adapter's data, the full list shown, so a sort or filter
                    // that clears it clears every loaded page.
                    if (page == 1) {
                        beanList = newsData;
                        mAdapter.setNewData(beanList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.addData(newsData);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Incremented only here, so a reply with a non-zero errCode leaves page
                    // unchanged and the next pull-up asks for the same page again.
                    page++;

                }
            }
        });
    }

    /**
     * getStringExtra returns null for an absent extra, so a missing extra replaces the field's
     * initial value with null.
     */
    private void getValue() {
        category_id = getIntent().getStringExtra("category_id");

        category_class = getIntent().getStringExtra("category_class");
        brand_class = getIntent().getStringExtra("brand_class");


    }

    /**
     * Sets up a two-column grid over beanList. The adapter gets this activity so it can reach
     * startAnimation, and nested scrolling is turned off for the RecyclerView.
     */
    private void initRcv() {
        rcv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new AdapterAllShops(mContext, beanList, this);
        rcv.setAdapter(mAdapter);
        rcv.setNestedScrollingEnabled(false);
        rcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }


    /**
     * Each sort and filter case follows the same order: update the sort state and colours, set
     * page to 1, clear beanList and redraw so the old results vanish, then request page 1 as a
     * refresh.
     */
    @OnClick({R.id.layout_search, R.id.iv_back, R.id.all_tv, R.id.tv_finish, R.id.screen_tv, R.id.ll_all_order_num, R.id.sales_tv, R.id.time_tv, R.id.price_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_search:
                // With no stored user id, an exitLogin broadcast is sent and the login screen
                // opens instead of the search screen.
                String uid = PreferenceUtils.getPrefString(mContext, "user_id", "");
                if (RxDataUtils.isNullString(uid)) {
                    //发送广播
                    Intent intent = new Intent();
                    intent.setAction("exitLogin");
                    intent.putExtra("exitLogin", true);
                    sendBroadcast(intent);
                    //跳转到登录界面
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, ActivitySearch.class);
                    intent.putExtra("isForResult", true);
                    // onActivityResult checks request code 1001 before taking the new search term.
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.all_tv:
                setColor(allTv, salesTv, timeTv, priceTv);
                sort = 0;
                page = 1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                getGoodsList(1, seach, true);
                break;
            case R.id.sales_tv:
                setColor(salesTv, allTv, timeTv, priceTv);
                // Alternates the sales direction: the first click gives sort 2, the second 1, the
                // third 2 again.
                if (isUpSales) {
                    sort = 1;
                    isUpSales = false;
                } else {
                    sort = 2;
                    isUpSales = true;
                }
                page = 1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                getGoodsList(1, seach, true);
                break;
            case R.id.time_tv:
                setColor(timeTv, allTv, salesTv, priceTv);
                if (isUpTime) {
                    sort = 3;
                    isUpTime = false;
                } else {
                    sort = 4;
                    isUpTime = true;
                }
                page = 1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                getGoodsList(1, seach, true);
                break;
            case R.id.price_tv:
                setColor(priceTv, allTv, salesTv, timeTv);
                if (isUpPrice) {
                    sort = 5;
                    isUpPrice = false;
                } else {
                    sort = 6;
                    isUpPrice = true;
                }
                page = 1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                getGoodsList(1, seach, true);
                break;
            case R.id.screen_tv:
                // Only opens the filter drawer; nothing is fetched until tv_finish is tapped.
                drawerlayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.ll_all_order_num:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setAction("shop_cart");
                startActivity(intent);
                break;
            case R.id.tv_finish:
                drawerlayout.closeDrawer(Gravity.RIGHT);
                // Applying the drawer clears category_class but keeps category_id, brand_class and
                // guige_class. Blank price fields are sent as "0", so a start of 10 with an empty
                // end gives start_price=10 and end_price=0.
                category_class = "";
                start_price = startPriceEt.getText().toString().trim();
                if (start_price.equals("")) {
                    start_price = "0";
                }
                end_price = endPriceEt.getText().toString().trim();
                if (end_price.equals("")) {
                    end_price = "0";
                }
                sort = 0;
                page = 1;
                beanList.clear();
                mAdapter.notifyDataSetChanged();
                getGoodsList(1, seach, true);
                break;
        }
    }


    /**
     * The first argument turns red as the selected column and the other three turn gray, so
     * callers pass the clicked view first.
     */
    private void setColor(TextView redTv, TextView grayTv2, TextView grayTv3, TextView grayTv4) {
        redTv.setTextColor(getResources().getColor(R.color.red));
        grayTv2.setTextColor(getResources().getColor(R.color.gray_66));
        grayTv3.setTextColor(getResources().getColor(R.color.gray_66));
        grayTv4.setTextColor(getResources().getColor(R.color.gray_66));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned term replaces seach, so later sorts, filters and pulls keep it.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            seach = data.getStringExtra("search_mess");
            page = 1;
            // Empties the grid before the page-1 refresh arrives.
            mAdapter.setNewData(null);
            mAdapter.notifyDataSetChanged();
            getGoodsList(1, seach, true);
        }
    }

    /**
     * Shows the number of cart items on the badge, summing good_list sizes over all categories:
     * categories holding 3 and 2 goods show 5. With no stored user id nothing is requested and the
     * badge keeps its current state. An empty category list or a non-zero errCode hides the badge.
     */
    private void getShopCartNum() {
        String user_id = PreferenceUtils.getPrefString(mContext, "user_id", null);
        if (user_id != null) {
            String sign = GetSign.getSign("user_id", user_id);
            com.pelnodor.peihuotong.network.shoppingcart.ApiRequest.getShoppingCartList(user_id, sign, new MyCallBack<ShoppingCartListObj>(mContext, true) {
                @Override
                public void onSuccessful(ShoppingCartListObj response) {
                    if (response.getErrCode() == 0) {
                        List<ShoppingCartListObj.ResponseBean.CatelistBean> catelist = response.getResponse().getCatelist();
                        int num = 0;
                        if (catelist != null && catelist.size() > 0) {
                            for (int i = 0; i < catelist.size(); i++) {
                                if (catelist.get(i).getGood_list() != null && catelist.get(i).getGood_list().size() > 0) {
                                    num += catelist.get(i).getGood_list().size();
                                }
                            }
                            // The badge is shown whenever at least one category exists, so
                            // categories with only empty lists display 0.
                            tv_all_order_num.setVisibility(View.VISIBLE);
                            tv_all_order_num.setText(num + "");
                        } else {
                            tv_all_order_num.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tv_all_order_num.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Overwritten and read on every frame of each animation; each animation keeps its own path.
     */
    private float[] mCurrentPosition = new float[2];

    /**
     * Refreshes the badge, then adds a 50×50 copy of the item image to rl_order_all. The copy
     * moves for one second along a curve from the centre of linearLayout to the top-left corner of
     * the cart icon.
     */
    @Override
    public void startAnimation(ImageView iv_goods_logo, LinearLayout linearLayout) {
        getShopCartNum();
        //        创建一个imageview
        final ImageView goods = new ImageView(this);
        goods.setImageDrawable(iv_goods_logo.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        rl_order_all.addView(goods, params);

//       父视图位置
        int[] parentLocation = new int[2];
        // All three positions are window coordinates. Subtracting the parent's position makes them
        // relative to rl_order_all, where the copy is drawn.
        rl_order_all.getLocationInWindow(parentLocation);

//      起点动画位置
        int startLoc[] = new int[2];
        linearLayout.getLocationInWindow(startLoc);

//        终点动画位置
        int endLoc[] = new int[2];
        iv_shop_cart.getLocationInWindow(endLoc);

//        开始掉落的商品动画坐标(起点坐标)
        float startX = startLoc[0] - parentLocation[0] + linearLayout.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + linearLayout.getHeight() / 2;

//        商品掉落后的位置坐标(终点)
        float toX = endLoc[0] - parentLocation[0];
        float toY = endLoc[1] - parentLocation[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point is halfway across at the start height, so the image first moves
        // sideways and then bends toward the cart. In the example above the control point is
        // (80,550).
        path.quadTo((startX + toX) / 2, startY, toX, toY);

        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // Animates the distance along the curve from 0 to its length. With the linear interpolator
        // the copy moves at a constant speed for 1000 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // getPosTan turns the distance into a point on the path. That point is applied as
                // a translation from where the copy was laid out, which with no layout rules is
                // the parent's top-left corner.
                pathMeasure.getPosTan(value, mCurrentPosition, null);
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });


        valueAnimator.start();

        // Attached in the same call as start(), before the run can end. It removes the copy from
        // rl_order_all when the animation finishes.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 商品掉落后移除该视图
                rl_order_all.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
