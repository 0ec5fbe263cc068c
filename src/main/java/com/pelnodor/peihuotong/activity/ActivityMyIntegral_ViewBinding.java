/*
 * Looks up the seven views that ActivityMyIntegral declares with @BindView and assigns them to its
 * fields when constructed, then nulls them on unbind. The views it covers are the title, the tab
 * layout, the list, the pull-to-refresh container and the three point text views. A second unbind
 * is rejected.
 */
package com.pelnodor.peihuotong.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelnodor.peihuotong.R;
import com.vondear.rxtools.view.RxTitle;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ActivityMyIntegral_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It stays non-null until unbind, which also marks the
     * binding as cleared.
     */
    private ActivityMyIntegral target;

    @UiThread
    public ActivityMyIntegral_ViewBinding(ActivityMyIntegral target) {
        // The one-argument form searches from the window's decor view, so the whole activity
        // layout is the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMyIntegral_ViewBinding(ActivityMyIntegral target, View source) {
        this.target = target;

        // Every lookup is required: an absent id or a view of an unexpected class throws an
        // exception whose message names the field.
        target.rxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'rxTitle'", RxTitle.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        target.userPoint = Utils.findRequiredViewAsType(source, R.id.user_point, "field 'userPoint'", TextView.class);
        target.frozenPoint = Utils.findRequiredViewAsType(source, R.id.frozen_point, "field 'frozenPoint'", TextView.class);
        target.allPoint = Utils.findRequiredViewAsType(source, R.id.all_point, "field 'allPoint'", TextView.class);
        target.pcfl_jifen_list = Utils.findRequiredViewAsType(source, R.id.pcfl_jifen_list, "field 'pcfl_jifen_list'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMyIntegral target = this.target;
        // Throws on a repeated unbind because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to all seven views so they are not reachable after
        // unbinding.
        target.rxTitle = null;
        target.tablayout = null;
        target.rcv = null;
        target.userPoint = null;
        target.frozenPoint = null;
        target.allPoint = null;
        target.pcfl_jifen_list = null;
    }
}
