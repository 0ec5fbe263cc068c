/*
 * Binds three views from a FragmentEvaluationGood layout onto its fields and releases them. The
 * constructor looks up each id under the source view as the required type. unbind nulls the same
 * fields and throws if the binding was already cleared.
 */
package com.pelnodor.peihuotong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FragmentEvaluationGood_ViewBinding implements Unbinder {
  private FragmentEvaluationGood target;

  @UiThread
  public FragmentEvaluationGood_ViewBinding(FragmentEvaluationGood target, View source) {
    this.target = target;

    // A missing id or a view of another type is reported using the field name given here.
    target.rv_evaluation_hot = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_hot, "field 'rv_evaluation_hot'", RecyclerView.class);
    target.rv_evaluation_good = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_good, "field 'rv_evaluation_good'", RecyclerView.class);
    target.pcfl_evaluation_good = Utils.findRequiredViewAsType(source, R.id.pcfl_evaluation_good, "field 'pcfl_evaluation_good'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEvaluationGood target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws above instead of running
    // twice.
    this.target = null;

    target.rv_evaluation_hot = null;
    target.rv_evaluation_good = null;
    target.pcfl_evaluation_good = null;
  }
}
