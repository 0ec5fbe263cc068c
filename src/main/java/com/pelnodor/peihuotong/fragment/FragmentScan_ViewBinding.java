/*
 * Attaches FragmentScan to its scanner view by id and detaches it. unbind nulls the field, and a
 * second call throws.
 */
package com.pelnodor.peihuotong.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.pelnodor.peihuotong.R;

public class FragmentScan_ViewBinding implements Unbinder {
  private FragmentScan target;

  @UiThread
  public FragmentScan_ViewBinding(FragmentScan target, View source) {
    this.target = target;

    // This throws, naming mQRCodeView, if the layout has no QRCodeView under this id.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentScan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
  }
}
