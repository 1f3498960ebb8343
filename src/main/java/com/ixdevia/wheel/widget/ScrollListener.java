package com.ixdevia.wheel.widget;

/**
 * What WheelScroller reports: a scroll starts, moves by an offset in pixels, is let go (onScrollUp,
 * to settle a part-item offset) and ends.
 */
interface ScrollListener {
    void onScrollStart();

    void onScroll(int offset);

    void onScrollEnd();

    void onScrollUp();
}
