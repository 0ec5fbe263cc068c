/*
 * Binds collected goods into item_my_collect rows through BaseQuickAdapter, which calls convert
 * with each item and a holder for its row. Title, spec and yuan price are set by view id. The
 * image loads through Glide, with the gainsboro colour shown if loading fails, and a tap opens the
 * goods detail page.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityShopsDetails;
import com.pelnodor.peihuotong.network.my.response.CollectListObj;
import com.vondear.rxtools.RxActivityUtils;

import java.util.List;

/**
 * Collected goods, paged by the host. A tap opens the goods' detail page.
 */
public class AdapterMyCollect extends BaseQuickAdapter<CollectListObj.ResponseBean, BaseViewHolder> {

    /**
     * Used both for the Glide load and for starting the detail page.
     */
    private Context context;

    public AdapterMyCollect(Context context, List<CollectListObj.ResponseBean> data) {
        super(R.layout.item_my_collect, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectListObj.ResponseBean item) {
        helper.setText(R.id.tv_collect_title, item.getTitle());
        helper.setText(R.id.tv_collect_guige, item.getGoods_guige());
        helper.setText(R.id.tv_collect_price, "¥" + item.getSell_price());
        ImageView iv_collect_img = helper.getView(R.id.iv_collect_img);
        Glide.with(context).load(item.getImg_url()).error(R.color.gainsboro).into(iv_collect_img);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail page receives the goods_id field, turned into a string, and not any
                // other id of the collection record.
                bundle.putString("goods_id", "" + item.getGoods_id());
                RxActivityUtils.skipActivity(context, ActivityShopsDetails.class, bundle);
            }
        });
    }
}
