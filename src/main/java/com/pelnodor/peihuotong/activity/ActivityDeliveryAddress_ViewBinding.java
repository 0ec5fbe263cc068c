/*
 * Binds ActivityDeliveryAddress's title bar, list and add-address button, and routes taps on the
 * button to onViewClicked. The button view is also kept in tvAddAddressView so that unbind can
 * detach its listener after nulling the activity's fields. A second call to unbind throws.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

public class ActivityDeliveryAddress_ViewBinding implements Unbinder {
  private ActivityDeliveryAddress target;

  private View tvAddAddressView;

  @UiThread
  public ActivityDeliveryAddress_ViewBinding(ActivityDeliveryAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDeliveryAddress_ViewBinding(final ActivityDeliveryAddress target, View source) {
    this.target = target;

    View view;
    target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // handler. The message names both for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onViewClicked'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeliveryAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxTitle = null;
    target.rcv = null;
    target.tvAddAddress = null;

    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}
