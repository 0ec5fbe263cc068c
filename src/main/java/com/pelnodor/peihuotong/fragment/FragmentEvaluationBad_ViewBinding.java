/*
 * ButterKnife binding for FragmentEvaluationBad: the constructor looks up the two RecyclerViews
 * and the pull-to-refresh layout in source and writes them into the fragment's fields, and unbind
 * clears them.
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

public class FragmentEvaluationBad_ViewBinding implements Unbinder {
  private FragmentEvaluationBad target;

  @UiThread
  public FragmentEvaluationBad_ViewBinding(FragmentEvaluationBad target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or has another type, naming
    // the field in its message.
    target.rv_evaluation_hot_bad = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_hot_bad, "field 'rv_evaluation_hot_bad'", RecyclerView.class);
    target.rv_evaluation_bad = Utils.findRequiredViewAsType(source, R.id.rv_evaluation_bad, "field 'rv_evaluation_bad'", RecyclerView.class);
    target.pcfl_evaluation_bad = Utils.findRequiredViewAsType(source, R.id.pcfl_evaluation_bad, "field 'pcfl_evaluation_bad'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEvaluationBad target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_evaluation_hot_bad = null;
    target.rv_evaluation_bad = null;
    target.pcfl_evaluation_bad = null;
  }
}
