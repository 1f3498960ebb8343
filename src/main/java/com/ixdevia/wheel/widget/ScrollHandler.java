package com.ixdevia.wheel.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Scroller;

/**
 * Runs a WheelScroller's scroll (message 0) and justify (message 1) one frame at a time: each step
 * hands the Scroller's movement since the last step to the listener. A finished scroll is followed
 * by a justify, a finished justify ends the scroll.
 */
class ScrollHandler extends Handler {

    private static final long FRAME_MS = 16;

    final WheelScroller wheelScroller;

    ScrollHandler(WheelScroller wheelScroller) {
        super(Looper.getMainLooper());
        this.wheelScroller = wheelScroller;
    }

    @Override
    public void handleMessage(Message msg) {
        Scroller scroller = wheelScroller.scroller;
        scroller.computeScrollOffset();
        int currY = scroller.getCurrY();
        // The wheel moves against the Scroller's y: scroll(distance) takes distance off the offset.
        int delta = wheelScroller.scrollOffset - currY;
        wheelScroller.scrollOffset = currY;
        if (delta != 0) {
            wheelScroller.listener.onScroll(delta);
        }
        if (!scroller.isFinished()) {
            sendEmptyMessageDelayed(msg.what, FRAME_MS);
        } else if (msg.what == 0) {
            wheelScroller.finishTouch();
        } else {
            wheelScroller.endScroll();
        }
    }
}
