// Stand-in for PtrDefaultHandler2 of the load-more edition of ultra-ptr, which no registry serves
// here: the served ultra-ptr 1.0.11 has the pull-down refresh only.
package in.srain.cube.views.ptr;

/**
 * A PtrDefaultHandler that also takes the pull-up "load more" callback, which
 * PtrClassicLoadMoreLayout calls; the served PtrFrameLayout refreshes on a pull down only.
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
