/*
 * Drives the evaluation screen, where each card shows one ordered goods item with a three-way
 * rating, a text box, keyword check boxes and a row of picked images. Every edit is written into
 * one OrderEvaluationItem, which getEvaluation completes and returns. setList must run before
 * binding, because it builds one eval entry per goods item and onBindViewHolder reads eval_list by
 * the same position. Image picks leave through the OrderEvaluationSelectImgInter callback and come
 * back through returnImgUrl, which stores them per position in imgList and rebinds. Keyword
 * choices stay per position in checkedIdsByCard until getEvaluation copies them into the eval
 * entries.
 */
package com.pelnodor.peihuotong.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.customview.FlowLayout;
import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.bean.OrderSelectImgBean;
import com.pelnodor.peihuotong.inter.OrderEvaluationSelectImgInter;
import com.pelnodor.peihuotong.network.my.request.OrderEvaluationItem;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.pelnodor.peihuotong.network.my.response.OrderGuanJianCiObj;
import com.pelnodor.peihuotong.utils.PhoneUtils;
import com.pelnodor.peihuotong.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdapterCommitEvaluate extends RecyclerView.Adapter<AdapterCommitEvaluate.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Goods items shown, one card each; while null, getItemCount is 0.
     */
    private List<MyOrderObj.ResponseBean.OrderGoodsBean> list;
    private OrderEvaluationSelectImgInter inter;
    private AdapterCommitEvaluateSelectImg childAdapter;
    private long startEditTime;
    private long endEditTime;
    private List<OrderGuanJianCiObj.ResponseBean> guanJianCi;
    /**
     * Per card position, the checked keyword ids, each followed by a comma, e.g. "3,7,". A
     * position has no entry until one of its boxes is first checked.
     */
    private Map<Integer, String> checkedIdsByCard;
    /**
     * Per card position, the images picked for that card; cards past the end of this list have
     * none yet.
     */
    private List<List<OrderSelectImgBean>> imgList;
    private SparseBooleanArray sparseIsEdit;
    /**
     * One flag shared by all cards, not one per card: while it is true, every content watcher
     * ignores changes.
     */
    private boolean isEditText;
    /**
     * The request being built, shared by all cards; each getEvaluation call returns this same
     * object.
     */
    private OrderEvaluationItem item;

    public AdapterCommitEvaluate(Context context, OrderEvaluationSelectImgInter inter) {
        this.item = new OrderEvaluationItem();
        this.guanJianCi = new ArrayList<>();
        this.checkedIdsByCard = new HashMap<>();
        this.imgList = new ArrayList<>();
        this.sparseIsEdit = new SparseBooleanArray();
        this.isEditText = true;
        this.inter = inter;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Rebuilds eval_list from scratch: one entry per item in the same order, each with type 1 and
     * the item's order_goods_id, so earlier ratings and texts are dropped. A null list leaves
     * eval_list as it was.
     */
    public void setList(List<MyOrderObj.ResponseBean.OrderGoodsBean> list) {
        this.list = list;
        if (list != null) {
            List<OrderEvaluationItem.EvalListBean> eval_list = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                OrderEvaluationItem.EvalListBean evalListBean = new OrderEvaluationItem.EvalListBean();
                evalListBean.setType(1);
                evalListBean.setOrder_goods_id(list.get(i).getOrder_goods_id());
                eval_list.add(evalListBean);
            }
            item.setEval_list(eval_list);
        }
    }

    public void setGuanJianCi(List<OrderGuanJianCiObj.ResponseBean> guanJianCi) {
        this.guanJianCi = guanJianCi;
    }

    /**
     * The user id comes from preferences and is null when no "user_id" is stored.
     */
    public void setOrderNo(String order_no) {
        item.setUser_id(PreferenceUtils.getPrefString(context, "user_id", null));
        item.setOrder_no(order_no);
    }

    @Override
    public AdapterCommitEvaluate.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_commit_evaluate, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterCommitEvaluate.ViewHolder holder, final int position) {

        // A new child adapter is made on each bind. Its callback swaps the child's -1 card
        // argument for this card's position, so the listener gets both the card and the tapped
        // image.
        childAdapter = new AdapterCommitEvaluateSelectImg(context, new OrderEvaluationSelectImgInter() {
            @Override
            public void selectImg(int pos, int childPosition) {
                inter.selectImg(position, childPosition);
            }
        });
        // A card with three or more images hides the add button. A card beyond imgList's end shows
        // an empty row and the button.
        if (imgList.size() != 0 && imgList.size() > position) {
            childAdapter.setList(imgList.get(position));
            if (imgList.size() > 0 && imgList.get(position).size() >= 3) {
                holder.iv_evaluate_selectImg.setVisibility(View.GONE);
            } else {
                holder.iv_evaluate_selectImg.setVisibility(View.VISIBLE);
            }
        } else {
            childAdapter.setList(null);
            holder.iv_evaluate_selectImg.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rv_order_evaluation_selectimg.setLayoutManager(linearLayoutManager);
        holder.rv_order_evaluation_selectimg.setAdapter(childAdapter);
        MyOrderObj.ResponseBean.OrderGoodsBean bean = list.get(position);

        // The quantity follows an asterisk only when above zero: price 12.5 with quantity 3 gives
        // "¥12.5*3", and quantity 0 gives "¥12.5".
        String num = "";
        if (bean.getQuantity() > 0) {
            num = "*" + bean.getQuantity();
        }
        holder.tv_price.setText("¥" + bean.getSell_price() + num);//价格
        holder.tv_title.setText(bean.getTitle());//标题
        //图标
        Glide.with(context).load(bean.getImg_url()).into(holder.ivIcon);

        // Any type other than 1 or 2 checks the third button. A recycled view still holds the
        // listener of the card it showed before, which must not take this card's type.
        holder.rg_order_evaluation.setOnCheckedChangeListener(null);
        if (item.getEval_list().get(position).getType() == 1) {
            holder.rb_evaluation_1.setChecked(true);
        } else if (item.getEval_list().get(position).getType() == 2) {
            holder.rb_evaluation_2.setChecked(true);
        } else {
            holder.rb_evaluation_3.setChecked(true);
        }

        // The boxes are rebuilt on each bind because a recycled holder may have shown another
        // card. setGuanJianCiForCheckBox restores each box's state from checkedIdsByCard.
        holder.fl_order_guanjianci.removeAllViews();
        if (guanJianCi != null) {
            for (int i = 0; i < guanJianCi.size(); i++) {
                setGuanJianCiForCheckBox(holder, i, position);
            }
        }

        // The add button reports -1 as the image index, which is the value returnImgUrl treats as
        // append.
        holder.iv_evaluate_selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inter.selectImg(position, -1);
            }
        });

        holder.rg_order_evaluation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_evaluation_1:
                        item.getEval_list().get(position).setType(1);
                        break;
                    case R.id.rb_evaluation_2:
                        item.getEval_list().get(position).setType(2);
                        break;
                    case R.id.rb_evaluation_3:
                        item.getEval_list().get(position).setType(3);
                        break;
                }
            }
        });
        //代码设置文本时标记为非用户输入，让已有的监听器忽略此次变化
        sparseIsEdit.put(position, true);
        isEditText = true;
        holder.et_evaluation_content.setText(item.getEval_list().get(position).getContent());
        // The tag holds the position this EditText currently shows, which the watcher compares with
        // its own position. The watcher of the view's previous bind is removed first.
        holder.et_evaluation_content.setTag(position);
        holder.et_evaluation_content.removeTextChangedListener(holder.contentWatcher);
        holder.contentWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                startEditTime = Calendar.getInstance().getTimeInMillis();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                endEditTime = Calendar.getInstance().getTimeInMillis();
                // Stores the text only when no bind is running and the EditText still shows this
                // watcher's card. The counter, e.g. "17/200字", is updated only here, not during
                // binding.
                if (!isEditText && Integer.parseInt(holder.et_evaluation_content.getTag().toString()) == position) {
                    holder.tv_order_evaluation_contentlength.setText(s.length() + "/200字");
                    item.getEval_list().get(position).setContent(s.toString());
                }
            }
        };
        holder.et_evaluation_content.addTextChangedListener(holder.contentWatcher);
        sparseIsEdit.put(position, false);
        isEditText = false;
    }

    /**
     * Builds the box for keyword i on the card at position. It is styled as a padded tag with a
     * transparent button drawable, so only its background and text color show the state. Its tag
     * holds the keyword id, which the listener turns into the "id," piece kept in
     * checkedIdsByCard.
     */
    private void setGuanJianCiForCheckBox(final ViewHolder holder, int i, final int position) {
        final CheckBox checkBox = new CheckBox(context);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, PhoneUtils.dip2px(context, 10), PhoneUtils.dip2px(context, 10));
        checkBox.setLayoutParams(layoutParams);
        checkBox.setBackgroundResource(R.drawable.guanjianci_backgroud);
        checkBox.setPadding(PhoneUtils.dip2px(context, 7), PhoneUtils.dip2px(context, 5), PhoneUtils.dip2px(context, 7), PhoneUtils.dip2px(context, 5));
        checkBox.setText(guanJianCi.get(i).getTitle());
        checkBox.setTag(guanJianCi.get(i).getId());
        checkBox.setButtonDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        checkBox.setTextColor(context.getResources().getColor(R.color.app_text_color));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking appends "id,", e.g. "3," becomes "3,7,". The comma put in front before
                // searching keeps id 3 from matching inside "13,".
                String cardIds = checkedIdsByCard.get(position);
                String idWithComma = checkBox.getTag() + ",";
                if (isChecked) {
                    checkBox.setTextColor(context.getResources().getColor(R.color.white));
                    if (cardIds != null) {
                        // Restoring the check on a rebind calls this too, so a listed id is not added again.
                        checkedIdsByCard.put(position, ("," + cardIds).contains("," + idWithComma) ? cardIds : cardIds + idWithComma);
                    } else {
                        checkedIdsByCard.put(position, idWithComma);
                    }
                } else {
                    checkBox.setTextColor(context.getResources().getColor(R.color.app_text_color));
                    // Unchecking cuts the piece out the same way: in ",3,7," the piece ",3," is
                    // replaced by ",", giving ",7,", and substring(1) leaves "7,". A card whose
                    // string becomes empty keeps an entry of "", which getEvaluation sends as "0".
                    String withoutId = ("," + cardIds).replace("," + idWithComma, ",").substring(1);
                    if (cardIds != null) {
                        checkedIdsByCard.put(position, withoutId);
                    }
                }
            }
        });
        // Restores the check state by searching this position's string for the whole id.
        if (checkedIdsByCard.get(position) != null && ("," + checkedIdsByCard.get(position)).indexOf("," + guanJianCi.get(i).getId() + ",") >= 0) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        holder.fl_order_guanjianci.addView(checkBox);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds one card's views, filled by ButterKnife.bind through the matching ViewBinding class,
     * plus the content box's current watcher.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_order_evaluation_contentlength)
        TextView tv_order_evaluation_contentlength;
        @BindView(R.id.rb_evaluation_1)
        RadioButton rb_evaluation_1;
        @BindView(R.id.rb_evaluation_2)
        RadioButton rb_evaluation_2;
        @BindView(R.id.rb_evaluation_3)
        RadioButton rb_evaluation_3;
        @BindView(R.id.rg_order_evaluation)
        RadioGroup rg_order_evaluation;
        @BindView(R.id.et_evaluation_content)
        EditText et_evaluation_content;
        @BindView(R.id.fl_order_guanjianci)
        FlowLayout fl_order_guanjianci;
        @BindView(R.id.rv_order_evaluation_selectimg)
        RecyclerView rv_order_evaluation_selectimg;
        @BindView(R.id.iv_evaluate_selectImg)
        ImageView iv_evaluate_selectImg;

        /** The text watcher of the latest bind, removed at the next one. */
        TextWatcher contentWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores an image picked for the card at position. pos -1 appends it, and any other pos
     * replaces the image at that index, which must already exist. imgList first grows with empty
     * lists up to position: an empty imgList with position 2 gets three lists before the image
     * goes into the third.
     */
    public void returnImgUrl(int position, int pos, String img_url, String img_path) {
        if (imgList.size() == 0) {
            imgList.add(new ArrayList<OrderSelectImgBean>());
        }
        while (imgList.size() <= position) {
            imgList.add(new ArrayList<OrderSelectImgBean>());
        }
        List<OrderSelectImgBean> cardImgs = imgList.get(position);
        OrderSelectImgBean bean = new OrderSelectImgBean();
        bean.setImg_url(img_url);
        bean.setImg_path(img_path);
        if (cardImgs == null) {
            cardImgs = new ArrayList<>();
        }
        if (pos == -1) {
            cardImgs.add(bean);
        } else {
            cardImgs.set(pos, bean);
        }
        imgList.set(position, cardImgs);

        // Rebinds every card so each image row and add button reflect the new counts.
        notifyDataSetChanged();
    }

    /**
     * Builds the request. class_list gets the ids without the trailing comma, e.g. "3,7," becomes
     * "3,7", and an empty string becomes "0". Cards with no checkedIdsByCard entry are not touched.
     * imgList must not be longer than eval_list.
     */
    public OrderEvaluationItem getEvaluation() {
        if (checkedIdsByCard.size() > 0) {
            Iterator<Map.Entry<Integer, String>> iterator = checkedIdsByCard.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                String ids = entry.getValue();
                if (ids != null && ids.length() > 0) {
                    // Drops the trailing comma.
                    String classList = ids.substring(0, ids.length() - 1);
                    item.getEval_list().get(entry.getKey()).setClass_list(classList);
                } else {
                    item.getEval_list().get(entry.getKey()).setClass_list("0");
                }
            }
        }

        // Image list i matches eval_list entry i. Only each image's URL goes into the request, not
        // its local path, and a card's img_list is rebuilt on every call.
        for (int i = 0; i < imgList.size(); i++) {
            List<OrderEvaluationItem.EvalListBean.ImgListBean> list = new ArrayList<>();
            for (int j = 0; j < imgList.get(i).size(); j++) {
                OrderEvaluationItem.EvalListBean.ImgListBean imgListBean = new OrderEvaluationItem.EvalListBean.ImgListBean();
                imgListBean.setImg_url(imgList.get(i).get(j).getImg_url());
                list.add(imgListBean);
            }
            item.getEval_list().get(i).setImg_list(list);
        }

        return item;
    }

}
