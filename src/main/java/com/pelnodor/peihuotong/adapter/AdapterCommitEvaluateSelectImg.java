/*
 * Shows one card's picked images in a row, loading each from its local path with Glide. A tap on
 * an image reports -1 and the tapped index to the callback. AdapterCommitEvaluate creates a new
 * instance on each card bind, hands it that card's list from imgList, and gives it a callback that
 * replaces the -1 with the card position. The list starts empty, and setList may make it null, in
 * which case no cells are shown.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.bean.OrderSelectImgBean;
import com.pelnodor.peihuotong.inter.OrderEvaluationSelectImgInter;

import java.util.ArrayList;
import java.util.List;

public class AdapterCommitEvaluateSelectImg extends RecyclerView.Adapter<AdapterCommitEvaluateSelectImg.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<OrderSelectImgBean> list;
    private OrderEvaluationSelectImgInter inter;

    public AdapterCommitEvaluateSelectImg(Context context, OrderEvaluationSelectImgInter inter) {
        this.list = new ArrayList<>();
        this.inter = inter;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show up at the next layout pass.
     */
    public void setList(List<OrderSelectImgBean> list) {
        this.list = list;
    }

    @Override
    public AdapterCommitEvaluateSelectImg.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_commit_evaluate_selectimg, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterCommitEvaluateSelectImg.ViewHolder holder, final int position) {
        // Loads from the image's local path, not its URL.
        Glide.with(context).load(list.get(position).getImg_path()).into(holder.iv_evaluate_selectImg);
        holder.iv_evaluate_selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index at this bind; the card position is left as -1 for the
                // parent's callback to fill in.
                inter.selectImg(-1, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_evaluate_selectImg)
        ImageView iv_evaluate_selectImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
