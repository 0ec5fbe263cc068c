/*
 * Binds ActivityApplyForReturn's view fields from a root view and sends taps on tvReturnStatus to
 * its onViewClicked; unbind undoes both. The one-argument constructor uses the window's decor view
 * as the root. A required id missing from that view makes the lookup throw during construction.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

public class ActivityApplyForReturn_ViewBinding implements Unbinder {
  private ActivityApplyForReturn target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View tvReturnStatusView;

  @UiThread
  public ActivityApplyForReturn_ViewBinding(ActivityApplyForReturn target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityApplyForReturn_ViewBinding(final ActivityApplyForReturn target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    view = Utils.findRequiredView(source, R.id.tv_return_status, "field 'tvReturnStatus' and method 'onViewClicked'");
    target.tvReturnStatus = Utils.castView(view, R.id.tv_return_status, "field 'tvReturnStatus'", TextView.class);
    tvReturnStatusView = view;
    // Repeat taps arriving in quick succession are filtered out before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edCause = Utils.findRequiredViewAsType(source, R.id.ed_cause, "field 'edCause'", EditText.class);
    target.tvCauseCount = Utils.findRequiredViewAsType(source, R.id.tv_cause_count, "field 'tvCauseCount'", TextView.class);
  }

  /**
   * Clears the target's fields and the click listener. A second call finds target null and throws,
   * so unbind may run only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityApplyForReturn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.tvReturnStatus = null;
    target.edCause = null;
    target.tvCauseCount = null;

    tvReturnStatusView.setOnClickListener(null);
    tvReturnStatusView = null;
  }
}
