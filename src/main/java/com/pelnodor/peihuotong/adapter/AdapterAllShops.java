/*
 * Binds each goods row from its ResponseBean and turns its two taps into a jump to the detail page
 * and a signed add-to-cart request. The cart path reads the stored user_id, builds the parameters
 * in a TreeMap, adds a sign computed over them, and hands the map to ApiRequest.addCart. The
 * reply's errCode decides whether the host's AddShopCartAnimationInter runs. The context given at
 * construction serves Glide, preferences, the broadcast, navigation and toasts alike.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityShopsDetails;
import com.pelnodor.peihuotong.activity.LoginActivity;
import com.pelnodor.peihuotong.inter.AddShopCartAnimationInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.ApiRequest;
import com.pelnodor.peihuotong.network.allfenlei.response.GoodsListObj;
import com.pelnodor.peihuotong.network.allfenlei.response.HandleObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.utils.ToastUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Goods grid of the goods list. A tap on a goods opens its detail page; the add button puts one
 * of its default spec into the cart and, once the server accepts it, lets the host fly the image
 * to the cart.
 */
public class AdapterAllShops extends BaseQuickAdapter<GoodsListObj.ResponseBean, BaseViewHolder> {

    private Context context;
    /**
     * Host callback for the fly-to-cart animation. It is dereferenced without a null check when an
     * add succeeds, so it has to be non-null whenever the add button can be pressed.
     */
    private AddShopCartAnimationInter inter;

    public AdapterAllShops(Context context, List<GoodsListObj.ResponseBean> data, AddShopCartAnimationInter inter) {
        super(R.layout.item_all_shops, data);
        this.context = context;
        this.inter = inter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsListObj.ResponseBean item) {
        // Both views are final so the listeners below can capture them; they are passed on to the
        // animation.
        final ImageView iv_goods_logo = helper.getView(R.id.iv_goods_logo);
        final LinearLayout ll_add_cart = helper.getView(R.id.ll_add_cart);
        helper.setText(R.id.tv_goods_title, item.getTitle());
        helper.setText(R.id.tv_goods_price, "¥" + item.getSell_price());
        // If the load fails, the gainsboro colour shows in place of the picture.
        Glide.with(context).load(item.getImg_url()).error(R.color.gainsboro).into(iv_goods_logo);

        // Listeners are set again on every bind because rows are recycled. Each closure captures
        // the current item, so a reused row never acts on the goods it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Prefixing with "" turns the numeric id into a string, so 42 becomes "42".
                bundle.putString("goods_id", "" + item.getId());
                RxActivityUtils.skipActivity(context, ActivityShopsDetails.class, bundle);
            }
        });
        ll_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart(item, iv_goods_logo, ll_add_cart);
            }
        });
    }

    /**
     * Adds one piece of the goods' default spec. Without a stored user the login screen opens
     * instead, as on the detail page.
     */
    private void addCart(GoodsListObj.ResponseBean item, final ImageView iv_goods_logo, final LinearLayout ll_add_cart) {
        // With an empty default, a missing user_id takes the same login branch as an empty stored
        // value.
        String user_id = PreferenceUtils.getPrefString(context, "user_id", "");
        if (RxDataUtils.isNullString(user_id)) {
            // Sends the exitLogin action with a true extra, then switches to the login screen; no
            // request is made on this path.
            Intent intent = new Intent();
            intent.setAction("exitLogin");
            intent.putExtra("exitLogin", true);
            context.sendBroadcast(intent);
            RxActivityUtils.skipActivity(context, LoginActivity.class);
            return;
        }
        // A TreeMap keeps the keys sorted (goods_id, quantity, sku_id, user_id), so GetSign sees
        // them in a fixed order. sign is put only after it is computed, so it is not part of its
        // own input.
        Map<String, String> map = new TreeMap<>();
        map.put("goods_id", "" + item.getId());
        map.put("sku_id", "" + item.getSku_id());
        map.put("user_id", user_id);
        // Each tap adds exactly one piece; the quantity comes from no field.
        map.put("quantity", "1");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.addCart(map, new MyCallBack<HandleObj>(context) {
            @Override
            public void onSuccessful(HandleObj data) {
                // errCode 0 means success. Any other code skips the animation, but errMsg is still
                // shown below.
                if (data.getErrCode() == 0) {
                    inter.startAnimation(iv_goods_logo, ll_add_cart);
                }
                ToastUtils.showToast(context, data.getErrMsg());
            }
        });
    }
}
