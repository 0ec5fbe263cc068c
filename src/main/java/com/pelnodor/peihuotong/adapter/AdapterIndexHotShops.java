/*
 * Shows the home page's hot goods with image, title, price and an add-to-cart button. A tap on the
 * row opens the goods detail page. A tap on the button runs addCart, which checks the stored user
 * id, builds a sorted parameter map, signs it with GetSign and sends it through
 * ApiRequest.addCart. When the reply's error code is 0 it broadcasts updateShopNum, asks the
 * AddShopCartAnimationInter to animate using the row's image and button, and shows the server's
 * message. Any other code shows that message as an error.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityShopsDetails;
import com.pelnodor.peihuotong.activity.LoginActivity;
import com.pelnodor.peihuotong.inter.AddShopCartAnimationInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.allfenlei.ApiRequest;
import com.pelnodor.peihuotong.network.allfenlei.response.HandleObj;
import com.pelnodor.peihuotong.network.home.response.IndexObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Hot goods of the home page. A tap opens the goods detail; the cart button adds one piece of the
 * default spec and, once the server accepts it, asks inter for the fly-to-cart animation.
 */
public class AdapterIndexHotShops extends RecyclerView.Adapter<AdapterIndexHotShops.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<IndexObj.ResponseBean.DyredgoodslistBean> list;
    /**
     * Supplied by the host; after a successful add, startAnimation receives the row's image view
     * and cart button.
     */
    private AddShopCartAnimationInter inter;

    public AdapterIndexHotShops(Context context, List<IndexObj.ResponseBean.DyredgoodslistBean> list, AddShopCartAnimationInter inter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.inter = inter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_index_hot_shops, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final because both listeners below read it; the holder is final too, because the reply
        // in addCart uses its views.
        final IndexObj.ResponseBean.DyredgoodslistBean bean = list.get(position);
        Glide.with(context).load(bean.getImg_url()).placeholder(R.mipmap.food1).into(holder.iv_hot_shop);
        holder.tv_hot_title.setText(bean.getTitle());
        holder.tv_hot_price.setText("¥" + bean.getSell_price());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", "" + bean.getId());
                RxActivityUtils.skipActivity(context, ActivityShopsDetails.class, bundle);
            }
        });
        holder.ll_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart(bean, holder);
            }
        });
    }

    /**
     * Without a stored user id this logs out and opens login, as the other cart buttons do.
     */
    private void addCart(IndexObj.ResponseBean.DyredgoodslistBean bean, final ViewHolder holder) {
        String user_id = PreferenceUtils.getPrefString(context, "user_id", "");
        if (RxDataUtils.isNullString(user_id)) {
            Intent intent = new Intent();
            // The exitLogin broadcast, with its flag set to true, goes out before the login page
            // opens, so any registered receiver can react to the missing user first.
            intent.setAction("exitLogin");
            intent.putExtra("exitLogin", true);
            context.sendBroadcast(intent);
            RxActivityUtils.skipActivity(context, LoginActivity.class);
            // Returns before any parameters are built, so no request is sent without a user id.
            return;
        }
        // A TreeMap keeps its keys sorted, so GetSign sees goods_id, quantity, sku_id and user_id
        // in that order, whatever order they are put in.
        Map<String, String> map = new TreeMap<>();
        map.put("goods_id", bean.getId() + "");
        map.put("sku_id", bean.getSku_id() + "");
        map.put("user_id", user_id);
        // Always a single piece; the sku_id taken from the bean picks the spec.
        map.put("quantity", "1");
        // The sign is computed before it is put into the map, so it covers only the four request
        // fields and not itself.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        // The reply arrives later through MyCallBack; only onSuccessful is overridden here.
        ApiRequest.addCart(map, new MyCallBack<HandleObj>(context) {
            @Override
            public void onSuccessful(HandleObj data) {
                // Error code 0 marks the add as accepted; the server's message is shown in both
                // branches.
                if (data.getErrCode() == 0) {
                    // -1 tells the cart badge to count again from the server.
                    Intent intent = new Intent();
                    intent.setAction("updateShopNum");
                    intent.putExtra("num", -1);
                    context.sendBroadcast(intent);
                    // Runs after the badge broadcast, with the views of the holder captured when
                    // the button was tapped.
                    inter.startAnimation(holder.iv_hot_shop, holder.ll_add_cart);
                    RxToast.success(data.getErrMsg());
                } else {
                    RxToast.error(data.getErrMsg());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_hot_shop;
        TextView tv_hot_title;
        TextView tv_hot_price;
        LinearLayout ll_add_cart;

        ViewHolder(View view) {
            super(view);
            iv_hot_shop = (ImageView) view.findViewById(R.id.iv_hot_shop);
            tv_hot_title = (TextView) view.findViewById(R.id.tv_hot_title);
            tv_hot_price = (TextView) view.findViewById(R.id.tv_hot_price);
            ll_add_cart = (LinearLayout) view.findViewById(R.id.ll_add_cart);
        }
    }
}
