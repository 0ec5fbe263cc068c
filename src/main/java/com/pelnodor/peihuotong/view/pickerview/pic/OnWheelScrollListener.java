package com.pelnodor.peihuotong.view.pickerview.pic;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when the wheel begins to scroll
 * (by touching or by flinging)
 * <p>
 * The onScrollingFinished() method is called when the wheel has just stopped scrolling
 */
public interface OnWheelScrollListener {

    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed
     */
    void onScrollingFinished(WheelView wheel);
}
