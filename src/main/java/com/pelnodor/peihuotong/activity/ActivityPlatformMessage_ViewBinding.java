/*
 * Binds ActivityPlatformMessage's title, list and pull layout by id, from the window's decor view
 * or from a given root. unbind nulls them again.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ActivityPlatformMessage_ViewBinding implements Unbinder {
  private ActivityPlatformMessage target;

  @UiThread
  public ActivityPlatformMessage_ViewBinding(ActivityPlatformMessage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPlatformMessage_ViewBinding(ActivityPlatformMessage target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or its view is
    // of another type.
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPlatformMessage target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
    target.ptrLayout = null;
  }
}
