package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.bean.OrderSelectImgBean;
import com.pelnodor.peihuotong.inter.OrderEvaluationSelectImgInter;
import com.pelnodor.peihuotong.network.my.request.OrderAgainEvaluationItem;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.pelnodor.peihuotong.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One follow-up evaluation card per goods item of an order: text (up to 200 characters) and up to
 * three pictures. getEvaluation collects every card into one OrderAgainEvaluationItem.
 */
public class AdapterAdditionalEvaluation extends RecyclerView.Adapter<AdapterAdditionalEvaluation.ViewHolder> {

    /**
     * A card hides its add-picture button once it holds this many pictures.
     */
    private static final int MAX_IMG = 3;
    private Context context;
    private LayoutInflater inflater;
    private List<MyOrderObj.ResponseBean.OrderGoodsBean> list;
    private OrderEvaluationSelectImgInter inter;
    /**
     * Pictures of each card, indexed by card position.
     */
    private List<List<OrderSelectImgBean>> imgList;
    private OrderAgainEvaluationItem item;

    public AdapterAdditionalEvaluation(Context context, OrderEvaluationSelectImgInter inter) {
        this.item = new OrderAgainEvaluationItem();
        this.imgList = new ArrayList<>();
        this.inter = inter;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Replaces eval_list with one entry per goods item and gives each card an empty picture list,
     * so both are indexed by adapter position. A null list leaves them untouched.
     */
    public void setList(List<MyOrderObj.ResponseBean.OrderGoodsBean> list) {
        this.list = list;
        if (list != null) {
            List<OrderAgainEvaluationItem.EvalListBean> eval_list = new ArrayList<>();
            imgList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                OrderAgainEvaluationItem.EvalListBean evalListBean = new OrderAgainEvaluationItem.EvalListBean();
                evalListBean.setOrder_goods_id(list.get(i).getOrder_goods_id());
                eval_list.add(evalListBean);
                imgList.add(new ArrayList<OrderSelectImgBean>());
            }
            item.setEval_list(eval_list);
        }
    }

    /**
     * user_id is read from preferences at call time and is null if it was never stored.
     */
    public void setOrderNo(String order_no) {
        item.setUser_id(PreferenceUtils.getPrefString(context, "user_id", null));
        item.setOrder_no(order_no);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_additional_evaluation, viewGroup, false);
        final ViewHolder holder = new ViewHolder(v);
        // One watcher per holder. It writes to the card the holder shows now, and ignores the
        // text that onBindViewHolder puts in.
        holder.et_evaluation_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!holder.binding) {
                    holder.tv_order_evaluation_contentlength.setText(s.length() + "/200字");
                    item.getEval_list().get(holder.cardPosition).setContent(s.toString());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MyOrderObj.ResponseBean.OrderGoodsBean bean = list.get(position);
        holder.cardPosition = position;
        Glide.with(context).load(bean.getImg_url()).error(R.color.c).into(holder.iv_icon);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_price.setText("¥" + bean.getSell_price());

        String content = item.getEval_list().get(position).getContent();
        holder.binding = true;
        holder.et_evaluation_content.setText(content);
        holder.tv_order_evaluation_contentlength.setText((content == null ? 0 : content.length()) + "/200字");
        holder.binding = false;

        // The strip reports (-1, picture index); this card's position is put in its place.
        AdapterCommitEvaluateSelectImg childAdapter = new AdapterCommitEvaluateSelectImg(context, new OrderEvaluationSelectImgInter() {
            @Override
            public void selectImg(int pos, int childPosition) {
                inter.selectImg(position, childPosition);
            }
        });
        childAdapter.setList(imgList.get(position));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv_order_evaluation_selectimg.setLayoutManager(linearLayoutManager);
        holder.rv_order_evaluation_selectimg.setAdapter(childAdapter);
        if (imgList.get(position).size() >= MAX_IMG) {
            holder.iv_evaluate_selectImg.setVisibility(View.GONE);
        } else {
            holder.iv_evaluate_selectImg.setVisibility(View.VISIBLE);
        }
        holder.iv_evaluate_selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picture index -1 asks for a new picture rather than a replacement.
                inter.selectImg(position, -1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Stores an uploaded picture for the card at position: appended when pos is -1, otherwise it
     * replaces the picture at pos. The card is then redrawn.
     */
    public void returnImgUrl(int position, int pos, String img_url, String img_path) {
        OrderSelectImgBean bean = new OrderSelectImgBean();
        bean.setImg_url(img_url);
        bean.setImg_path(img_path);
        if (pos == -1) {
            imgList.get(position).add(bean);
        } else {
            imgList.get(position).set(pos, bean);
        }
        notifyItemChanged(position);
    }

    /**
     * Builds the request: each card's img_list is replaced by the URLs of its current pictures, so
     * calling this again does not duplicate them.
     */
    public OrderAgainEvaluationItem getEvaluation() {
        for (int i = 0; i < imgList.size(); i++) {
            List<OrderAgainEvaluationItem.EvalListBean.ImgListBean> img_list = new ArrayList<>();
            for (int j = 0; j < imgList.get(i).size(); j++) {
                OrderAgainEvaluationItem.EvalListBean.ImgListBean imgListBean = new OrderAgainEvaluationItem.EvalListBean.ImgListBean();
                imgListBean.setImg_url(imgList.get(i).get(j).getImg_url());
                img_list.add(imgListBean);
            }
            item.getEval_list().get(i).setImg_list(img_list);
        }
        return item;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_price;
        EditText et_evaluation_content;
        TextView tv_order_evaluation_contentlength;
        RecyclerView rv_order_evaluation_selectimg;
        ImageView iv_evaluate_selectImg;
        /**
         * The card this holder shows, and whether onBindViewHolder is filling it in.
         */
        int cardPosition;
        boolean binding;

        ViewHolder(View view) {
            super(view);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            et_evaluation_content = (EditText) view.findViewById(R.id.et_evaluation_content);
            tv_order_evaluation_contentlength = (TextView) view.findViewById(R.id.tv_order_evaluation_contentlength);
            rv_order_evaluation_selectimg = (RecyclerView) view.findViewById(R.id.rv_order_evaluation_selectimg);
            iv_evaluate_selectImg = (ImageView) view.findViewById(R.id.iv_evaluate_selectImg);
        }
    }
}
