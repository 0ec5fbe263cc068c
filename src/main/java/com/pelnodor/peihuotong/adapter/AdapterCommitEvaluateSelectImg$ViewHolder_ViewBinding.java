/*
 * Finds the single image view of a picked-image cell in the given view and assigns it to the
 * AdapterCommitEvaluateSelectImg.ViewHolder, then clears it in unbind. The lookup throws if the
 * view is missing or is not an ImageView.
 */
package com.pelnodor.peihuotong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

public class AdapterCommitEvaluateSelectImg$ViewHolder_ViewBinding implements Unbinder {
  private AdapterCommitEvaluateSelectImg.ViewHolder target;

  @UiThread
  public AdapterCommitEvaluateSelectImg$ViewHolder_ViewBinding(
      AdapterCommitEvaluateSelectImg.ViewHolder target, View source) {
    this.target = target;

    target.iv_evaluate_selectImg = Utils.findRequiredViewAsType(source, R.id.iv_evaluate_selectImg, "field 'iv_evaluate_selectImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterCommitEvaluateSelectImg.ViewHolder target = this.target;
    // target is nulled first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_evaluate_selectImg = null;
  }
}
