/*
 * Adapter that shows cart groups, each with a title row and its goods rows, which are inflated
 * fresh into the group's LinearLayout on every bind. itemSelects mirrors data by group and good
 * index and holds the checked flags, so setData must run before binding. Checkbox clicks,
 * plus/minus clicks and successful deletes adjust a running totalPrice and report it through
 * CheckAllCallback. Quantity edits and deletes go to the server through ApiRequest, and deletes
 * change the lists only after a successful response.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.shoppingcart.ApiRequest;
import com.pelnodor.peihuotong.network.shoppingcart.request.DeleteShoppingItem;
import com.pelnodor.peihuotong.network.shoppingcart.response.ShoppingCartListObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.OtherUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.orhanobut.logger.Logger;
import com.vondear.rxtools.view.RxToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterShoppingCart extends RecyclerView.Adapter<AdapterShoppingCart.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Groups in display order; each group's good_list is indexed by the same positions as
     * itemSelects.
     */
    private List<ShoppingCartListObj.ResponseBean.CatelistBean> data;
    private Context context;
    private boolean isEditStatus = false;
    private boolean isCheckAll = false;
    private List<View> itemViews = new ArrayList<>();
    /**
     * Checked flag per good, indexed by group then good, kept the same shape as data. setData
     * rebuilds it all false, and commitDelete removes entries together with their goods.
     */
    private List<List<Boolean>> itemSelects = new ArrayList<>();
    private CheckAllCallback callback;
    private DecimalFormat format;
    /**
     * Running sum of sell price times quantity over checked goods, moved up and down by the row
     * listeners. setTotalPrice and getTotalPrice overwrite it.
     */
    private double totalPrice = 0.0;
    /**
     * Body of the next delete request; the delete listener fills it with a single id.
     */
    private List<DeleteShoppingItem.IdlistBean> deleteIdList = new ArrayList<>();

    public AdapterShoppingCart(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Totals are shown with two fixed decimals, e.g. 12.5 formats as "12.50".
        format = new DecimalFormat("0.00");
    }

    public void setCallback(CheckAllCallback callback) {
        this.callback = callback;
    }

    /**
     * 构建回调
     */
    public interface CheckAllCallback {
        /**
         * Sent on every checkbox click, with whether every good is now checked and the formatted
         * running total.
         */
        void checkAll(boolean isAllChecked, String totalPrice);

        /**
         * Sent by plus/minus on a checked good and by a successful delete of a checked good.
         */
        void updateTotalPrice(String totalPrice);
    }

    /**
     * Replaces data and rebuilds itemSelects with one false flag per good so both lists line up. A
     * null list throws on size(), and nothing here notifies the adapter.
     */
    public void setData(List<ShoppingCartListObj.ResponseBean.CatelistBean> data) {
        this.data = data;
        itemSelects.clear();
        for (int i = 0; i < data.size(); i++) {
            List<ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean> good_list = data.get(i).getGood_list();
            List<Boolean> groupSelects = new ArrayList<>();
            for (int j = 0; j < good_list.size(); j++) {
                groupSelects.add(j, false);
            }
            itemSelects.add(i, groupSelects);
        }
    }

    /**
     * Only initShopItem reads this, so a change shows after the rows are bound again.
     */
    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    /**
     * While true, each bind marks every good it draws as checked in itemSelects. Setting it false
     * does not clear flags already set.
     */
    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //加载item视图
        View v = inflater.inflate(R.layout.item_shoppingcart, viewGroup, false);
        //构造出ViewHolder
        return new ViewHolder(v);
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice() {
        // Resets the running total to the sum over every good in data, checked or not. For
        // example, goods at 3.5 x 2 and 10 x 1 give "17.00". Double.valueOf throws on a
        // non-numeric sell price.
        totalPrice = 0;
        for (int i = 0; i < data.size(); i++) {
            List<ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean> good_list = data.get(i).getGood_list();
            for (int j = 0; j < good_list.size(); j++) {
                totalPrice = totalPrice + Double.valueOf(good_list.get(j).getSell_price()) *
                        good_list.get(j).getQuantity();
            }
        }
        return format.format(totalPrice);
    }

    /**
     * Returns the goods whose flag is true, in group order and then good order, by using
     * itemSelects' indexes on data.
     */
    public List<ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean> getAllSelectGoods() {
        List<ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean> selectGoods = new ArrayList<>();
        for (int i = 0; i < itemSelects.size(); i++) {
            List<Boolean> groupSelects = itemSelects.get(i);
            for (int j = 0; j < groupSelects.size(); j++) {
                if (groupSelects.get(j)) {
                    selectGoods.add(data.get(i).getGood_list().get(j));
                }
            }
        }
        return selectGoods;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //赋值
        holder.layoutShops.removeAllViews();
        holder.tvStatusTitle.setText(data.get(position).getTitle());
        for (int i = 0; i < data.get(position).getGood_list().size(); i++) {
            View shopItemView = inflater.inflate(R.layout.item_shoppingcart_rcv_item, null);
            initShopItem(shopItemView, i,position, data.get(position).getGood_list().size(),
                    data.get(position).getGood_list().get(i));
            holder.layoutShops.addView(shopItemView);
        }
    }

    /**
     * Fills one good's row and adds its listeners. The listeners capture parentPosition and
     * itemPosition as they were at bind time and use them to index itemSelects, so they match the
     * lists only until the lists change; that is why a delete ends by rebinding every row.
     */
    private void initShopItem(View shopItemView, final int itemPosition,
                              final int parentPosition, int totalCount,
                              final ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean goodListBean) {
        final CheckBox checkbox = shopItemView.findViewById(R.id.checkbox);
        ImageView ivSelect = shopItemView.findViewById(R.id.iv_select);
        TextView tvTitle = shopItemView.findViewById(R.id.tv_title);
        ImageView ivReduce = shopItemView.findViewById(R.id.iv_reduce);
        final EditText edCount = shopItemView.findViewById(R.id.ed_count);
        ImageView ivPlus = shopItemView.findViewById(R.id.iv_plus);
        LinearLayout layoutCount = shopItemView.findViewById(R.id.layout_count);
        TextView tvPrice = shopItemView.findViewById(R.id.tv_price);
        ImageView ivDelete = shopItemView.findViewById(R.id.iv_delete);
        View line = shopItemView.findViewById(R.id.line);
        TextView tvShopsCount = shopItemView.findViewById(R.id.tv_shops_count);

        tvTitle.setText(goodListBean.getTitle());
        tvShopsCount.setText("数量：" + goodListBean.getQuantity());
        edCount.setText("" + goodListBean.getQuantity());
        tvPrice.setText("¥ " + goodListBean.getSell_price());
        // The image is loaded as a 90dp square converted to pixels.
        int w = OtherUtils.dip2px(context, 90);
        Glide.with(context).load(goodListBean.getImg_url()).error(R.mipmap.food1).override(w, w).into(ivSelect);
        // 最后一项不显示分割线
        if (itemPosition == totalCount - 1) {
            line.setVisibility(View.GONE);
        }

        //区分状态
        if (isEditStatus) {
            ivDelete.setVisibility(View.VISIBLE);
            tvShopsCount.setVisibility(View.GONE);
            layoutCount.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
            tvShopsCount.setVisibility(View.VISIBLE);
            layoutCount.setVisibility(View.GONE);
        }

        //设置选中状态
        if (isCheckAll) {
            checkbox.setChecked(true);
            itemSelects.get(parentPosition).set(itemPosition, true);
        } else {
            checkbox.setChecked(itemSelects.get(parentPosition).get(itemPosition));
        }


        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1, so a click at 1 does nothing. Otherwise the
                // local count drops before the request returns, and a checked good lowers the
                // total by one unit price, e.g. 25.00 - 3.50 = 21.50.
                int count = goodListBean.getQuantity();
                if (count > 1) {
                    count--;
                    edCount.setText("" + count);
                    goodListBean.setQuantity(count);
                    commitUpdateNum(goodListBean.getCart_id() + "", count);
                    if (callback != null) {
                        if (itemSelects.get(parentPosition).get(itemPosition)) {
                            totalPrice = totalPrice - Double.valueOf(goodListBean.getSell_price());
                            callback.updateTotalPrice(format.format(totalPrice));
                        }
                    }
                }
            }
        });

        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit. The count rises locally, the server is told, and a
                // checked good adds one unit price to the total.
                int count = goodListBean.getQuantity();
                count++;
                edCount.setText("" + count);
                goodListBean.setQuantity(count);
                commitUpdateNum(goodListBean.getCart_id() + "", count);
                if (callback != null) {
                    if (itemSelects.get(parentPosition).get(itemPosition)) {
                        totalPrice = totalPrice + Double.valueOf(goodListBean.getSell_price());
                        callback.updateTotalPrice(format.format(totalPrice));
                    }
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart id is sent as a string.
                DeleteShoppingItem.IdlistBean bean = new DeleteShoppingItem.IdlistBean();
                bean.setId(goodListBean.getCart_id() + "");
                // Each delete sends only this good's id; commitDelete writes the body as it sends
                // it, so clearing here leaves an earlier delete's request as it was.
                deleteIdList.clear();
                deleteIdList.add(bean);
                commitDelete(goodListBean);
            }
        });
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already shows the new state when onClick runs. Checking adds price
                // times quantity and unchecking subtracts it, e.g. 4.00 x 3 moves the total by
                // 12.00.
                if (checkbox.isChecked()) {
                    itemSelects.get(parentPosition).set(itemPosition, true);
                    totalPrice = totalPrice + Double.valueOf(goodListBean.getSell_price()) * goodListBean.getQuantity();
                } else {
                    itemSelects.get(parentPosition).set(itemPosition, false);
                    totalPrice = totalPrice - Double.valueOf(goodListBean.getSell_price()) * goodListBean.getQuantity();
                }
                //判断当前是否全选
                boolean isAllChecked = true;
                for (int i = 0; i < itemSelects.size(); i++) {
                    List<Boolean> groupSelects = itemSelects.get(i);
                    for (int j = 0; j < groupSelects.size(); j++) {
                        if (groupSelects.get(j) == false) {
                            isAllChecked = false;
                            break;
                        }
                    }
                }
                if (callback != null) {
                    callback.checkAll(isAllChecked, format.format(totalPrice));
                }
            }
        });
    }

    /**
     * 提交修改数量
     */
    private void commitUpdateNum(String cartid, int count) {
        // The signature is computed over cart_id and quantity before sign is added, so sign is not
        // part of its own input.
        Map<String, String> map = new HashMap<>();
        map.put("cart_id", cartid);
        map.put("quantity", count + "");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        // Only the success path is overridden here. A nonzero errCode shows the server's message
        // as a toast.
        ApiRequest.getShoppingCartNumEdit(map, new MyCallBack<ResponseObj>(context) {
            @Override
            public void onSuccessful(ResponseObj response) {
                if (response.getErrCode() == 0) {
                    Logger.i("购物车商品数量修改成功");
                } else {
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 提交删除
     */
    private void commitDelete(final ShoppingCartListObj.ResponseBean.CatelistBean.GoodListBean goodListBean) {
        // Only user_id is signed; the id list travels in the request body.
        String userid = PreferenceUtils.getPrefString(context, "user_id", "");
        String sign = GetSign.getSign("user_id", userid);
        DeleteShoppingItem item = new DeleteShoppingItem();
        item.setIdlist(deleteIdList);
        ApiRequest.postShoppingCartDelete(item, userid, sign, new MyCallBack<ResponseObj>(context) {
            @Override
            public void onSuccessful(ResponseObj response) {
                if (response.getErrCode() == 0) {
                    Logger.i("购物车商品删除成功");
                    deleteIdList.clear();
                    // The good is looked up where it is now, as another delete may have moved it;
                    // its flag and price leave with it, and an emptied group leaves both lists.
                    // notifyDataSetChanged then rebinds every row with fresh positions.
                    for (int i = 0; i < data.size(); i++) {
                        int j = data.get(i).getGood_list().indexOf(goodListBean);
                        if (j >= 0) {
                            if (callback != null && itemSelects.get(i).get(j)) {
                                totalPrice = totalPrice - Double.valueOf(goodListBean.getSell_price()) * goodListBean.getQuantity();
                                callback.updateTotalPrice(format.format(totalPrice));
                            }
                            data.get(i).getGood_list().remove(j);
                            itemSelects.get(i).remove(j);
                            if (itemSelects.get(i).size() == 0) {
                                itemSelects.remove(i);
                                data.remove(i);
                            }
                            // At most one good is removed per response. The break also stops the
                            // loop before it reaches positions that shifted after a group was
                            // removed.
                            break;
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    // On an error code, data, itemSelects and the total stay as they were.
                    RxToast.error(response.getErrMsg());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setData this returns 0, so no row is bound while data is null.
        return data == null ? 0 : data.size();
    }

    //自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status_title)
        TextView tvStatusTitle;
        @BindView(R.id.layout_shops)
        LinearLayout layoutShops;

        /**
         * Fills the two annotated fields from this row's view through the generated binding class.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
