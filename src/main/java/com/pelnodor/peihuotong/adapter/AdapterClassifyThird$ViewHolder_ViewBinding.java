/*
 * Binds and clears the icon and name views of an AdapterClassifyThird cell holder: the constructor
 * fills both fields from the cell view, and unbind nulls them along with the stored target.
 */
package com.pelnodor.peihuotong.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

public class AdapterClassifyThird$ViewHolder_ViewBinding implements Unbinder {
  private AdapterClassifyThird.ViewHolder target;

  @UiThread
  public AdapterClassifyThird$ViewHolder_ViewBinding(AdapterClassifyThird.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type, failing at creation
    // otherwise.
    target.iv_third_icon = Utils.findRequiredViewAsType(source, R.id.iv_third_icon, "field 'iv_third_icon'", ImageView.class);
    target.tv_third_name = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tv_third_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterClassifyThird.ViewHolder target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_third_icon = null;
    target.tv_third_name = null;
  }
}
