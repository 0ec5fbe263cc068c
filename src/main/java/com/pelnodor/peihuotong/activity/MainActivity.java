package com.pelnodor.peihuotong.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.base.BaseActivity;
import com.pelnodor.peihuotong.broadcast.UpdateShopNumBroadCast;
import com.pelnodor.peihuotong.broadcast.UpdateShopNumInter;
import com.pelnodor.peihuotong.fragment.FragmentClassify;
import com.pelnodor.peihuotong.fragment.FragmentIndex;
import com.pelnodor.peihuotong.fragment.FragmentMine;
import com.pelnodor.peihuotong.fragment.FragmentScan;
import com.pelnodor.peihuotong.fragment.FragmentShoppingCart;
import com.pelnodor.peihuotong.inter.SelectOrderFenLeiInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.shoppingcart.ApiRequest;
import com.pelnodor.peihuotong.network.shoppingcart.response.ShoppingCartListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;

import java.util.List;

/**
 * The launcher: five tabs (home, categories, scan, cart, mine) in one container. Each tab's
 * fragment is added the first time it is chosen and then shown and hidden, except FragmentScan,
 * which hideFragment removes and which is therefore added afresh each time. The cart tab carries
 * the cart count, kept up to date by the "updateShopNum" broadcast; an intent with action
 * "shop_cart" opens the cart tab, also when this activity is already running (singleTask).
 */
public class MainActivity extends BaseActivity implements SelectOrderFenLeiInter {

    /**
     * The action that ActivityAllShopsList and FragmentShopsBuy send to open the cart tab.
     */
    public static final String ACTION_SHOP_CART = "shop_cart";

    private static final int TAB_INDEX = 0;
    private static final int TAB_CLASSIFY = 1;
    private static final int TAB_SCAN = 2;
    private static final int TAB_CART = 3;
    private static final int TAB_MINE = 4;

    @BindView(R.id.tv_tab_index)
    TextView tvTabIndex;
    @BindView(R.id.tv_tab_classify)
    TextView tvTabClassify;
    @BindView(R.id.tv_tab_scan)
    TextView tvTabScan;
    @BindView(R.id.tv_tab_cart)
    TextView tvTabCart;
    @BindView(R.id.tv_tab_mine)
    TextView tvTabMine;
    @BindView(R.id.tv_shop_cart_num)
    TextView tvShopCartNum;

    /**
     * The tab labels, in tab order.
     */
    private TextView[] tabViews;

    FragmentIndex fragmentIndex;
    FragmentClassify fragmentClassify;
    /**
     * Null whenever the scan tab is not shown, since leaving it removes the fragment.
     */
    FragmentScan fragmentScan;
    FragmentShoppingCart fragmentShoppingCart;
    FragmentMine fragmentMine;

    /**
     * The tab shown, -1 before the first one.
     */
    private int currentTab = -1;

    private UpdateShopNumBroadCast updateShopNumBroadCast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tabViews = new TextView[]{tvTabIndex, tvTabClassify, tvTabScan, tvTabCart, tvTabMine};

        // num -1 asks for the count to be fetched again; any other value is the count itself.
        updateShopNumBroadCast = new UpdateShopNumBroadCast(new UpdateShopNumInter() {
            @Override
            public void updateShopNum(int num) {
                if (num == -1) {
                    getShopCartNum();
                } else {
                    showShopCartNum(num);
                }
            }
        });
        registerReceiver(updateShopNumBroadCast, new IntentFilter(UpdateShopNumBroadCast.updateShopNum));

        selectTab(isShopCartIntent(getIntent()) ? TAB_CART : TAB_INDEX);
    }

    /**
     * Reached through singleTask when "shop_cart" is sent while this activity runs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (isShopCartIntent(intent)) {
            selectTab(TAB_CART);
        }
    }

    /**
     * The count is fetched again on each return, since goods may have been added to the cart on
     * other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getShopCartNum();
    }

    /**
     * The cart tab has its place on screen once the window has focus; the home tab's fly-to-cart
     * animation ends there.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            setCartPosition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateShopNumBroadCast);
    }

    private boolean isShopCartIntent(Intent intent) {
        return intent != null && ACTION_SHOP_CART.equals(intent.getAction());
    }

    @OnClick({R.id.tv_tab_index, R.id.tv_tab_classify, R.id.tv_tab_scan, R.id.tv_tab_cart, R.id.tv_tab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_index:
                selectTab(TAB_INDEX);
                break;
            case R.id.tv_tab_classify:
                selectTab(TAB_CLASSIFY);
                break;
            case R.id.tv_tab_scan:
                selectTab(TAB_SCAN);
                break;
            case R.id.tv_tab_cart:
                selectTab(TAB_CART);
                break;
            case R.id.tv_tab_mine:
                selectTab(TAB_MINE);
                break;
        }
    }

    /**
     * A category chosen on the home page opens the categories tab with that category selected.
     * A categories tab that is not there yet takes the id as its argument instead.
     */
    @Override
    public void selectOrderFenLei(String fenLeiId) {
        if (fragmentClassify == null) {
            fragmentClassify = FragmentClassify.newInstance(fenLeiId);
            selectTab(TAB_CLASSIFY);
        } else {
            selectTab(TAB_CLASSIFY);
            fragmentClassify.setSelectFenLei(fenLeiId);
        }
    }

    /**
     * Hides the tab shown and shows the chosen one, adding its fragment when it has none yet.
     * Choosing the tab already shown changes nothing.
     */
    private void selectTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        Fragment previous = fragmentOf(currentTab);
        hideFragment(previous);
        if (previous != null && previous == fragmentScan) {
            // hideFragment removed it; the scan tab gets a new one next time.
            fragmentScan = null;
        }
        switch (tab) {
            case TAB_INDEX:
                if (fragmentIndex == null) {
                    fragmentIndex = new FragmentIndex(this);
                    addFragment(fragmentIndex);
                    setCartPosition();
                } else {
                    showFragment(fragmentIndex);
                }
                break;
            case TAB_CLASSIFY:
                if (fragmentClassify == null) {
                    fragmentClassify = new FragmentClassify();
                    addFragment(fragmentClassify);
                } else if (!fragmentClassify.isAdded()) {
                    // Made by selectOrderFenLei with its category id, not added yet.
                    addFragment(fragmentClassify);
                } else {
                    showFragment(fragmentClassify);
                }
                break;
            case TAB_SCAN:
                fragmentScan = new FragmentScan();
                addFragment(fragmentScan);
                break;
            case TAB_CART:
                if (fragmentShoppingCart == null) {
                    fragmentShoppingCart = new FragmentShoppingCart();
                    addFragment(fragmentShoppingCart);
                } else {
                    showFragment(fragmentShoppingCart);
                }
                break;
            case TAB_MINE:
                if (fragmentMine == null) {
                    fragmentMine = new FragmentMine();
                    addFragment(fragmentMine);
                } else {
                    showFragment(fragmentMine);
                }
                break;
        }
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(i == tab ? R.color.red : R.color.gray_66));
        }
    }

    private Fragment fragmentOf(int tab) {
        switch (tab) {
            case TAB_INDEX:
                return fragmentIndex;
            case TAB_CLASSIFY:
                return fragmentClassify;
            case TAB_SCAN:
                return fragmentScan;
            case TAB_CART:
                return fragmentShoppingCart;
            case TAB_MINE:
                return fragmentMine;
            default:
                return null;
        }
    }

    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main, fragment).commitAllowingStateLoss();
    }

    /**
     * Hands the cart tab's window position to the home page, where its fly-to-cart animation
     * ends.
     */
    private void setCartPosition() {
        if (fragmentIndex == null) {
            return;
        }
        int[] location = new int[2];
        tvTabCart.getLocationInWindow(location);
        fragmentIndex.setViewXY(location[0] + tvTabCart.getWidth() / 2, location[1]);
    }

    /**
     * Counts the cart's goods lines over all categories, as ActivityAllShopsList does. Without a
     * stored user no request is made.
     */
    private void getShopCartNum() {
        String user_id = PreferenceUtils.getPrefString(mContext, "user_id", null);
        if (user_id == null) {
            showShopCartNum(0);
            return;
        }
        String sign = GetSign.getSign("user_id", user_id);
        ApiRequest.getShoppingCartList(user_id, sign, new MyCallBack<ShoppingCartListObj>(mContext, true) {
            @Override
            public void onSuccessful(ShoppingCartListObj response) {
                if (response.getErrCode() == 0) {
                    int num = 0;
                    List<ShoppingCartListObj.ResponseBean.CatelistBean> catelist = response.getResponse().getCatelist();
                    if (catelist != null) {
                        for (int i = 0; i < catelist.size(); i++) {
                            if (catelist.get(i).getGood_list() != null) {
                                num += catelist.get(i).getGood_list().size();
                            }
                        }
                    }
                    showShopCartNum(num);
                }
            }
        });
    }

    /**
     * The badge shows a positive count and is hidden for 0.
     */
    private void showShopCartNum(int num) {
        if (num > 0) {
            tvShopCartNum.setVisibility(View.VISIBLE);
            tvShopCartNum.setText("" + num);
        } else {
            tvShopCartNum.setVisibility(View.INVISIBLE);
        }
    }
}
