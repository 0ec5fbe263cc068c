/*
 * Finds each view of one evaluation card by its resource id inside the given view and stores it in
 * the matching AdapterCommitEvaluate.ViewHolder field, then clears those fields again in unbind.
 * All lookups run in the constructor, so the holder's fields are set before any bind code reads
 * them. unbind works only once: it nulls target before clearing the fields, so a second call
 * throws.
 */
package com.pelnodor.peihuotong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.customview.FlowLayout;
import com.pelnodor.peihuotong.R;

public class AdapterCommitEvaluate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private AdapterCommitEvaluate.ViewHolder target;

  @UiThread
  public AdapterCommitEvaluate$ViewHolder_ViewBinding(AdapterCommitEvaluate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field name goes into that exception's message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_order_evaluation_contentlength = Utils.findRequiredViewAsType(source, R.id.tv_order_evaluation_contentlength, "field 'tv_order_evaluation_contentlength'", TextView.class);
    target.rb_evaluation_1 = Utils.findRequiredViewAsType(source, R.id.rb_evaluation_1, "field 'rb_evaluation_1'", RadioButton.class);
    target.rb_evaluation_2 = Utils.findRequiredViewAsType(source, R.id.rb_evaluation_2, "field 'rb_evaluation_2'", RadioButton.class);
    target.rb_evaluation_3 = Utils.findRequiredViewAsType(source, R.id.rb_evaluation_3, "field 'rb_evaluation_3'", RadioButton.class);
    target.rg_order_evaluation = Utils.findRequiredViewAsType(source, R.id.rg_order_evaluation, "field 'rg_order_evaluation'", RadioGroup.class);
    target.et_evaluation_content = Utils.findRequiredViewAsType(source, R.id.et_evaluation_content, "field 'et_evaluation_content'", EditText.class);
    target.fl_order_guanjianci = Utils.findRequiredViewAsType(source, R.id.fl_order_guanjianci, "field 'fl_order_guanjianci'", FlowLayout.class);
    target.rv_order_evaluation_selectimg = Utils.findRequiredViewAsType(source, R.id.rv_order_evaluation_selectimg, "field 'rv_order_evaluation_selectimg'", RecyclerView.class);
    target.iv_evaluate_selectImg = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_selectImg, "field 'iv_evaluate_selectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCommitEvaluate.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call fails here and never touches
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_order_evaluation_contentlength = null;
    target.rb_evaluation_1 = null;
    target.rb_evaluation_2 = null;
    target.rb_evaluation_3 = null;
    target.rg_order_evaluation = null;
    target.et_evaluation_content = null;
    target.fl_order_guanjianci = null;
    target.rv_order_evaluation_selectimg = null;
    target.iv_evaluate_selectImg = null;
  }
}
