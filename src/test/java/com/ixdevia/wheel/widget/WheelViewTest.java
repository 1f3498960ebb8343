/*
 * Drives a WheelView of the numbers 0 to 59 with synthetic touch events and checks where it comes
 * to rest. Each test sets a starting item and sends a gesture through touch or drag. It then calls
 * settle, which pumps the main looper until the scroll animation ends, and reads getCurrentItem
 * and the items passed to onSelect.
 */
package com.ixdevia.wheel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ixdevia.wheel.widget.adapters.NumericWheelAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker on screen, driven by touches as a user would: a drag, a release, a fling, through
 * WheelScroller and WheelViewScrollListener; it settles on an item and reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    WheelView wheel;
    int itemHeight;
    final List<Integer> selected = new ArrayList<Integer>();
    /**
     * Clock for the synthetic events: touch adds each gap to it, so the wheel sees the intervals
     * the test chooses rather than real elapsed time.
     */
    long time;

    @Before
    public void showWheel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new WheelView(activity, null);
        wheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 59, "%02d"));
        activity.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
        // Item height is taken as a fifth of the laid-out height; the assert fails if layout has
        // not run and the height is still 0.
        itemHeight = wheel.getHeight() / 5;
        assertTrue(itemHeight > 0);
        wheel.onSelectListener = new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int item) {
                selected.add(item);
            }
        };
        time = SystemClock.uptimeMillis();
    }

    void touch(int action, float y, long afterMs) {
        time += afterMs;
        MotionEvent event = MotionEvent.obtain(time, time, action, 100, y, 0);
        wheel.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Slow drag by dy pixels, then release without a fling. */
    void drag(float dy) {
        touch(MotionEvent.ACTION_DOWN, 100, 0);
        // Moves 400 ms apart keep the release velocity low, so the release is expected to start no
        // fling.
        touch(MotionEvent.ACTION_MOVE, 100 + dy / 2, 400);
        touch(MotionEvent.ACTION_MOVE, 100 + dy, 400);
        touch(MotionEvent.ACTION_UP, 100 + dy, 400);
    }

    /** Lets the scroll animation run frame by frame for up to ten seconds. */
    void settle() {
        // At most 600 frames of 16 ms, about 9.6 s; the loop stops early once no scroll runs and
        // the offset is back to 0.
        for (int i = 0; i < 600 && (wheel.scrolling || wheel.scrollingOffset != 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(wheel.scrolling);
        assertEquals(0, wheel.scrollingOffset);
    }

    @Test
    public void dragUpByTwoAndAHalfItemsSettlesTwoItemsOnAndReportsIt() {
        wheel.setCurrentItem(10);
        // The finger moves up by 2⅓ items; with an item height of 40, dy is -93. The leftover
        // third is expected to be dropped, landing two items on at 12.
        drag(-(itemHeight * 2 + itemHeight / 3));
        settle();

        assertEquals(12, wheel.getCurrentItem());
        assertEquals(12, (int) selected.get(selected.size() - 1));
    }

    @Test
    public void cyclicWheelWrapsPastItsFirstItem() {
        wheel.setCyclic(true);
        wheel.setCurrentItem(1);
        // The finger moves down three items from item 1: 1 - 3 = -2, which a cyclic wheel of 60
        // items wraps to 58.
        drag(itemHeight * 3);
        settle();

        assertEquals(58, wheel.getCurrentItem());
    }

    @Test
    public void wheelThatIsNotCyclicStopsAtItsFirstItem() {
        wheel.setCurrentItem(1);
        drag(itemHeight * 3);
        settle();

        assertEquals(0, wheel.getCurrentItem());
    }

    @Test
    public void flingSpinsOnPastTheDragAndSettlesOnAnItem() {
        wheel.setCyclic(true);
        wheel.setCurrentItem(30);
        touch(MotionEvent.ACTION_DOWN, 300, 0);
        // Three 50 px upward moves 10 ms apart cover 150 px in 30 ms, fast enough for the release
        // to start a fling.
        touch(MotionEvent.ACTION_MOVE, 250, 10);
        touch(MotionEvent.ACTION_MOVE, 200, 10);
        touch(MotionEvent.ACTION_UP, 150, 10);
        settle();

        int passed = wheel.getCurrentItem() - 30;
        // The fling must carry the wheel farther than the finger's 150 px; with an item height of
        // 40 that means at least four items.
        assertTrue("fling went " + passed + " items", passed * itemHeight > 150);
        assertEquals(wheel.getCurrentItem(), (int) selected.get(selected.size() - 1));
    }
}
