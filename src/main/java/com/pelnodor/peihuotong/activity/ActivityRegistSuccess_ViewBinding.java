/*
 * Attaches a debounced click listener that calls target.onViewClicked() to the view with id
 * tv_go_login. The one-argument constructor looks that view up in the activity window's decor
 * view. unbind removes the listener and drops both references.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;

public class ActivityRegistSuccess_ViewBinding implements Unbinder {
  private ActivityRegistSuccess target;

  private View tvGoLoginView;

  @UiThread
  public ActivityRegistSuccess_ViewBinding(ActivityRegistSuccess target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRegistSuccess_ViewBinding(final ActivityRegistSuccess target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClicked'");
    tvGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRegistSuccess target = this.target;
    // Because target is cleared right after this check, a second unbind throws here instead of
    // touching the released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvGoLoginView.setOnClickListener(null);
    tvGoLoginView = null;
  }
}
