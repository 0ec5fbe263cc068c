// Stand-in for the frame layout of the load-more edition of ultra-ptr, which no registry serves
// here: the served PtrClassicFrameLayout keeps its pull-down refresh, and this adds the pull up.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A PtrClassicFrameLayout whose pull up, when its content can scroll no further down, calls the
 * PtrDefaultHandler2's onLoadMoreBegin once per drag; none is called again until refreshComplete.
 */
public class PtrClassicLoadMoreLayout extends PtrClassicFrameLayout {
    private final int touchSlop;
    private PtrHandler handler;
    private float downY;
    /** pulled: this drag has called onLoadMoreBegin; loading: refreshComplete has not come since. */
    private boolean pulled, loading;

    public PtrClassicLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // refreshComplete is final; it resets this hook, whose run hands straight back.
        setRefreshCompleteHook(new PtrUIHandlerHook() {
            @Override
            public void reset() {
                super.reset();
                loading = false;
            }

            @Override
            public void run() {
                resume();
            }
        });
    }

    @Override
    public void setPtrHandler(PtrHandler ptrHandler) {
        super.setPtrHandler(ptrHandler);
        handler = ptrHandler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean handled = super.dispatchTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pulled = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && !loading
                && downY - e.getY() > touchSlop && handler instanceof PtrDefaultHandler2
                && !getContentView().canScrollVertically(1)) {
            pulled = loading = true;
            ((PtrDefaultHandler2) handler).onLoadMoreBegin(this);
        }
        return handled;
    }
}
