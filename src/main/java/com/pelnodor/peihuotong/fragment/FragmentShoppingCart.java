/*
 * Shows the logged-in user's shopping cart as an expandable list of category groups and their
 * goods, keeps a running total of the checked goods, and enables checkout only once that total
 * reaches an amount the server returns. getData fetches the cart with a signed user_id, stores
 * that amount in orderAmount, hands the groups to AdapterShopCart and expands them. The adapter
 * reports selection, deletion and the end of editing through the ShopCartInter callbacks, which
 * recompute the total from the adapter's group list. The title's right text switches between
 * checkout mode and delete mode, and submitting packs the checked goods into an OrderShowItem for
 * the order screen.
 */
package com.pelnodor.peihuotong.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.customview.MyTextView;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityBuyShopsCommit;
import com.pelnodor.peihuotong.adapter.AdapterShopCart;
import com.pelnodor.peihuotong.base.BaseFragment;
import com.pelnodor.peihuotong.inter.ShopCartInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.request.OrderShowItem;
import com.pelnodor.peihuotong.network.shoppingcart.ApiRequest;
import com.pelnodor.peihuotong.network.shoppingcart.response.ShoppingCartListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxTitle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FragmentShoppingCart extends BaseFragment implements ShopCartInter {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.elv_shop_cart)
    ExpandableListView elv_shop_cart;
    @BindView(R.id.tv_delete)
    MyTextView tv_delete;
    @BindView(R.id.checkbox_all)
    CheckBox checkbox_all;
    @BindView(R.id.tv_shop_cart_edu)
    TextView tv_shop_cart_edu;
    Unbinder unbinder;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_commit)
    MyTextView tv_commit;

    private List<ShoppingCartListObj.ResponseBean.CatelistBean> data = new ArrayList<>();
    AdapterShopCart adapterShopCart;
    /**
     * Sum of sell_price times quantity over checked goods, rebuilt from zero by the select-all
     * handler and by updateTotal using the BigDecimal helpers below.
     */
    private double totalPrice;
    /**
     * Set from orders_manbaoyou_amount in getData; it starts at 0, so before the first successful
     * reply any total, even 0, counts as reaching it.
     */
    private double orderAmount;//满包邮金额

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_shoppingcart, container, false);
        unbinder = ButterKnife.bind(this, root);
        adapterShopCart = new AdapterShopCart(getActivity(), this);
        // Removes the default expand arrow drawn beside each group.
        elv_shop_cart.setGroupIndicator(null);
        // Returning true consumes group clicks, so a tap cannot collapse a group that getData
        // expanded.
        elv_shop_cart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        rxTitle.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text itself holds the mode: "编辑" means checkout mode, and tapping it
                // switches to delete mode; the way back runs through the adapter, and edit(true)
                // restores the views.
                if (rxTitle.getRightText().equals("编辑")) {
                    tv_delete.setVisibility(View.VISIBLE);
                    tv_commit.setVisibility(View.GONE);
                    rxTitle.setRightText("完成");
                    adapterShopCart.setEdit(true);
                } else {
                    adapterShopCart.compelteEdit();
                }

            }
        });
        checkbox_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so isChecked is the
                // new state. Every good gets that state and, when checked, adds its price times
                // quantity. For example, 12.5×2 and 3.1×3 give 25.0 + 9.3 = 34.3.
                totalPrice = 0;
                List<ShoppingCartListObj.ResponseBean.CatelistBean> groupList = adapterShopCart.getGroupList();
                for (int i = 0; i < groupList.size(); i++) {
                    // Groups whose good_list is null add nothing to the total.
                    if (groupList.get(i).getGood_list() != null) {
                        for (int j = 0; j < groupList.get(i).getGood_list().size(); j++) {
                            ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean item = groupList.get(i).getGood_list().get(j);
                            item.setCheck(checkbox_all.isChecked());
                            if (checkbox_all.isChecked()) {
                                double chengFa = chengFa(item.getSell_price(), item.getQuantity());
                                totalPrice = add(totalPrice, chengFa);
                            }
                        }

                    }
                }
                if (checkbox_all.isChecked()) {
                    tvTotalPrice.setText("" + totalPrice);
                } else {
                    tvTotalPrice.setText("0.0");
                }
                //达到了起送金额
                if (totalPrice >= orderAmount) {
                    tv_shop_cart_edu.setVisibility(View.GONE);
                    //提交订单=》立即结算（红色，可点击）
                    tv_commit.setSolidColor(getResources().getColor(R.color.red_d3));
                    tv_commit.complete();
                    tv_commit.setClickable(true);
                } else {
                    // 提交订单=》立即结算（灰色，未达到起送金额，不可点击）
                    tv_commit.setSolidColor(getResources().getColor(R.color.gray_99));
                    tv_commit.complete();
                    tv_commit.setClickable(false);
                    tv_shop_cart_edu.setVisibility(View.VISIBLE);
                    double jianFa = jianFa(orderAmount, totalPrice);
                    tv_shop_cart_edu.setText("还差¥" + jianFa + "额度起送");
                }
                // The same list is set back and invalidated so the rows redraw their new check
                // states.
                adapterShopCart.setGroupList(groupList);
                adapterShopCart.notifyDataSetInvalidated();
            }
        });
        return root;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onVisible() {
        // Resets to a blank state: select-all off, a fixed 100 in the hint until getData's reply
        // shows the server amount, zero total, a gray unclickable button and checkout mode. The
        // adapter check guards against a call before initViews has created it.
        checkbox_all.setChecked(false);
        tv_shop_cart_edu.setText("还差¥100额度起送");
        tv_shop_cart_edu.setVisibility(View.VISIBLE);
        tvTotalPrice.setText("0.0");
        tv_commit.setSolidColor(getResources().getColor(R.color.gray_99));
        tv_commit.complete();
        tv_commit.setClickable(false);
        if (adapterShopCart != null) {
            adapterShopCart.setEdit(false);
        }
        rxTitle.setRightText("编辑");
        getData();
        tv_delete.setVisibility(View.GONE);
        tv_commit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which the null checks in getData, edit and
        // delete rely on.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats only part of onVisible's reset: the button colour, the title and edit mode are
        // left as they are.
        checkbox_all.setChecked(false);
        tv_shop_cart_edu.setText("还差¥100额度起送");
        tv_shop_cart_edu.setVisibility(View.VISIBLE);
        tvTotalPrice.setText("0.0");
        getData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
    }

    /****
     * 商品金额相乘
     **/
    public double chengFa(double price, double num) {
        // Double.toString makes BigDecimal use the short decimal form of each double, so 0.1 stays
        // 0.1 rather than its long binary expansion; the product goes back to double.
        BigDecimal b1 = new BigDecimal(Double.toString(price));
        BigDecimal b2 = new BigDecimal(Double.toString(num));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public double jianFa(double v1, double v2) {
        // Same decimal-string conversion as chengFa, so 100 minus 34.3 comes out as 65.7.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /***
     * 获取当前购物车的最新状态，并展示
     **/
    public void getData() {
        // An unset preference yields an empty string, and the sign is computed over the user_id
        // name and value.
        final String user_id = PreferenceUtils.getPrefString(mContext, "user_id", "");
        String sign = GetSign.getSign("user_id", user_id);
        ApiRequest.getShoppingCartList(user_id, sign, new MyCallBack<ShoppingCartListObj>(mContext) {
            @Override
            public void onSuccessful(ShoppingCartListObj response) {
                // The views are null once onDestroyView has unbound them; a later reply is dropped.
                if (response != null && elv_shop_cart != null) {
                    // errCode 0 means success; any other code only shows the server's message and
                    // keeps the current list.
                    if (response.getErrCode() == 0) {
                        orderAmount = response.getResponse().getOrders_manbaoyou_amount();
                        // The hint shows the full amount as the shortfall until a selection
                        // recomputes it.
                        tv_shop_cart_edu.setText("还差¥" + orderAmount + "额度起送");
                        List<ShoppingCartListObj.ResponseBean.CatelistBean> catelist = response.getResponse().getCatelist();
                        // An empty or null group list only unchecks select-all here; the total
                        // text is left unchanged.
                        if (catelist == null || catelist.size() == 0) {
                            checkbox_all.setChecked(false);
                        }
                        adapterShopCart.setGroupList(catelist);
                        // The adapter is set again on each reply so the list rebinds to the new
                        // groups.
                        elv_shop_cart.setAdapter(adapterShopCart);
                        // Each index below the list's item count is expanded, so the fetched
                        // groups open with their goods shown.
                        int count = elv_shop_cart.getCount();
                        for (int i = 0; i < count; i++) {
                            elv_shop_cart.expandGroup(i);
                        }

                    } else {
                        showToastS(response.getErrMsg());
                    }
                }
            }
        });

    }

    @OnClick({R.id.tv_delete, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Delete mode hands the checked goods to the adapter, and its batchDelete callback
                // below reloads the cart.
                adapterShopCart.batchDelete();
                break;
            case R.id.tv_commit:
                //提交订单
                List<ShoppingCartListObj.ResponseBean.CatelistBean> groupList = adapterShopCart.getGroupList();
                // A null or empty cart cannot be submitted.
                if (groupList == null || groupList.size() == 0) {
                    showToastS("请先选择要提交的商品");
                } else {
                    // The shown total text is parsed, not totalPrice; every text set on it in this
                    // class is a number, so "0.0" after a reset means nothing was chosen.
                    if (Double.parseDouble(tvTotalPrice.getText().toString()) == 0) {
                        showToastS("请先选择要提交的商品");
                    } else {
                        Bundle b = new Bundle();
                        OrderShowItem orderShowItem = new OrderShowItem();
                        // Unlike getData, an unset user_id gives null here.
                        orderShowItem.setUser_id(PreferenceUtils.getPrefString(mContext, "user_id", null));
                        orderShowItem.setCoupon_id("0");
                        List<OrderShowItem.DataBean> dataBeanList = new ArrayList<>();
                        for (int i = 0; i < groupList.size(); i++) {
                            if (groupList.get(i).getGood_list() != null) {
                                for (int j = 0; j < groupList.get(i).getGood_list().size(); j++) {
                                    ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean item = groupList.get(i).getGood_list().get(j);
                                    // Only checked goods become entries, with each field turned
                                    // into a String by concatenation.
                                    if (item.isCheck()) {
                                        OrderShowItem.DataBean dataBean = new OrderShowItem.DataBean();
                                        //购物车ID
                                        dataBean.setCart_id(item.getCart_id() + "");
                                        //商品ID
                                        dataBean.setGoods_id(item.getGoods_id() + "");
                                        //商品购买数量
                                        dataBean.setQuantity(item.getQuantity() + "");
                                        //商品sku
                                        dataBean.setSku_id(item.getSku_id() + "");
                                        //商品类型
                                        dataBean.setGoods_type(item.getGoods_type() + "");
                                        dataBeanList.add(dataBean);
                                    }

                                }
                            }
                        }
                        orderShowItem.setData(dataBeanList);
                        // The order screen reads the item under the key "OrderShowItem".
                        b.putSerializable("OrderShowItem", orderShowItem);
                        RxActivityUtils.skipActivity(
                                mContext,
                                ActivityBuyShopsCommit.class,
                                b
                        );
                    }
                }
                break;
        }
    }

    /****
     * 提供（相对）精确的加法运算
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public double add(double v1, double v2) {
        // Same decimal-string conversion as chengFa; the select-all handler and updateTotal use it
        // to add each line total.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /****
     * 退出编辑模式
     *
     * @param isEnd 为 true 时退出编辑
     **/
    @Override
    public void edit(boolean isEnd) {
        // Only isEnd == true acts: it restores the title, the buttons and the total. false does
        // nothing, nor does a call once onDestroyView has unbound the views.
        if (isEnd && rxTitle != null) {
            // Back in checkout mode the delete button hides and the total is recomputed, so edits
            // made in delete mode count.
            rxTitle.setRightText("编辑");
            adapterShopCart.setEdit(false);
            updateTotal();
            tv_delete.setVisibility(View.GONE);
            tv_commit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selectItem() {
        // Each change to a good's check state reaches here and recomputes the total and the
        // button.
        updateTotal();
    }

    /**
     * Walks every group's goods, counting all goods and the checked ones and summing the checked
     * line totals. With three goods and two checked, select-all ends unchecked; with all three
     * checked, it ends checked.
     */
    private void updateTotal() {
        totalPrice = 0;
        int selectSize = 0;
        int dataSize = 0;
        List<ShoppingCartListObj.ResponseBean.CatelistBean> groupList = adapterShopCart.getGroupList();
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getGood_list() != null) {
                dataSize += groupList.get(i).getGood_list().size();
                for (int j = 0; j < groupList.get(i).getGood_list().size(); j++) {
                    ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean item = groupList.get(i).getGood_list().get(j);
                    if (item.isCheck()) {
                        selectSize++;
                        double chengFa = chengFa(item.getSell_price(), item.getQuantity());
                        totalPrice = add(totalPrice, chengFa);
                    }
                }
            }
        }
        // Unlike the select-all handler, the text always shows the computed sum, which is "0.0"
        // when nothing is checked.
        tvTotalPrice.setText("" + totalPrice);
        //达到了起送金额
        if (totalPrice >= orderAmount) {
            tv_shop_cart_edu.setVisibility(View.GONE);
            //提交订单=》立即结算（红色，可点击）
            tv_commit.setSolidColor(getResources().getColor(R.color.red_d3));
            tv_commit.complete();
            tv_commit.setClickable(true);
        } else {
            // 提交订单=》立即结算（灰色，未达到起送金额，不可点击）
            tv_commit.setSolidColor(getResources().getColor(R.color.gray_99));
            tv_commit.complete();
            tv_commit.setClickable(false);
            tv_shop_cart_edu.setVisibility(View.VISIBLE);
            double jianFa = jianFa(orderAmount, totalPrice);
            tv_shop_cart_edu.setText("还差¥" + jianFa + "额度起送");
        }
        // With no goods select-all stays unchecked, as getData leaves it for an empty cart.
        checkbox_all.setChecked(dataSize > 0 && dataSize == selectSize);
    }

    @Override
    public void commit() {
    }

    /**
     * A single delete only recomputes locally from the adapter's list, while the views are bound.
     */
    @Override
    public void delete() {
        //删除
        if (tvTotalPrice != null) {
            updateTotal();
        }
    }

    @Override
    public void batchDelete() {
        //批量删除
        getData();
    }
}
