/*
 * Looks up the three views that ActivityMyEvaluate declares with @BindView and stores them in its
 * fields, then nulls those fields again on unbind. The lookup happens in the constructor, and
 * unbind is valid only once.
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

public class ActivityMyEvaluate_ViewBinding implements Unbinder {
    private ActivityMyEvaluate target;

    @UiThread
    public ActivityMyEvaluate_ViewBinding(ActivityMyEvaluate target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMyEvaluate_ViewBinding(ActivityMyEvaluate target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type raises an exception
        // whose text names the field.
        target.pcfl_my_evaluate = Utils.findRequiredViewAsType(source, R.id.pcfl_my_evaluate, "field 'pcfl_my_evaluate'", PtrClassicFrameLayout.class);
        target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
        target.rcv_my_pingjia = Utils.findRequiredViewAsType(source, R.id.rcv_my_pingjia, "field 'rcv_my_pingjia'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMyEvaluate target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pcfl_my_evaluate = null;
        target.rxTitle = null;
        target.rcv_my_pingjia = null;
    }
}
