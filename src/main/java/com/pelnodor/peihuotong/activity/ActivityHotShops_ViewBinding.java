/*
 * ButterKnife view binding for ActivityHotShops. The constructor looks up the three required views
 * under the given root, which defaults to the window's decor view, and assigns them to the
 * activity's fields; unbind sets those fields back to null. A missing view or one of the wrong
 * type makes the lookup throw. unbind works once, and a second call throws IllegalStateException.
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

public class ActivityHotShops_ViewBinding implements Unbinder {
  private ActivityHotShops target;

  @UiThread
  public ActivityHotShops_ViewBinding(ActivityHotShops target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHotShops_ViewBinding(ActivityHotShops target, View source) {
    this.target = target;

    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHotShops target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the already-cleared check.
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
    target.ptrLayout = null;
  }
}
