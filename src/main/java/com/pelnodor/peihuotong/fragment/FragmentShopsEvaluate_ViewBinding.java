/*
 * Connects FragmentShopsEvaluate's tab layout and pager fields to views found by id in the given
 * root view, and clears them again on unbind.
 */
package com.pelnodor.peihuotong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

public class FragmentShopsEvaluate_ViewBinding implements Unbinder {
  private FragmentShopsEvaluate target;

  @UiThread
  public FragmentShopsEvaluate_ViewBinding(FragmentShopsEvaluate target, View source) {
    this.target = target;

    target.tl_order_evaluate = Utils.findRequiredViewAsType(source, R.id.tl_order_evaluate, "field 'tl_order_evaluate'", TabLayout.class);
    target.vp_order_evaluate = Utils.findRequiredViewAsType(source, R.id.vp_order_evaluate, "field 'vp_order_evaluate'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShopsEvaluate target = this.target;
    // A second unbind throws, because the first one sets target to null; the fragment's fields are
    // then set to null so no view is held after its view is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_order_evaluate = null;
    target.vp_order_evaluate = null;
  }
}
