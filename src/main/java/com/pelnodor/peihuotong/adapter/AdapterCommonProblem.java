/*
 * Fills each item_common_problem row with the title and content of a
 * CommonProblemObj.ResponseBean; rows have no click handling.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.network.my.response.CommonProblemObj;

import java.util.List;

/**
 * Common problems, each question with its answer below it.
 */
public class AdapterCommonProblem extends BaseQuickAdapter<CommonProblemObj.ResponseBean, BaseViewHolder> {

    public AdapterCommonProblem(Context context, List<CommonProblemObj.ResponseBean> data) {
        super(R.layout.item_common_problem, data);
        // mContext is the context field inherited from BaseQuickAdapter; it is set here from the
        // constructor argument.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonProblemObj.ResponseBean item) {
        helper.setText(R.id.tv_problem_title, item.getTitle());
        helper.setText(R.id.tv_problem_content, item.getContent());
    }
}
