/*
 * Binds three views from a FragmentEvaluationGeneral layout onto its fields and releases them
 * again. The constructor looks up each id under the source view as the required type. unbind nulls
 * the same three fields, and a binding can be unbound only once.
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

public class FragmentEvaluationGeneral_ViewBinding implements Unbinder {
  private FragmentEvaluationGeneral target;

  @UiThread
  public FragmentEvaluationGeneral_ViewBinding(FragmentEvaluationGeneral target, View source) {
    this.target = target;

    // Each lookup passes the field name as its description, so a layout without this id, or with a
    // view of another type there, is reported against the field.
    target.rv_evaluation_hot_general = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_hot_general, "field 'rv_evaluation_hot_general'", RecyclerView.class);
    target.rv_evaluation_general = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_general, "field 'rv_evaluation_general'", RecyclerView.class);
    target.pcfl_evaluation_general = Utils.findRequiredViewAsType(source, R.id.pcfl_evaluation_general, "field 'pcfl_evaluation_general'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEvaluationGeneral target = this.target;
    // target is cleared on the first call, so a second unbind on the same binding reaches this
    // throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_evaluation_hot_general = null;
    target.rv_evaluation_general = null;
    target.pcfl_evaluation_general = null;
  }
}
