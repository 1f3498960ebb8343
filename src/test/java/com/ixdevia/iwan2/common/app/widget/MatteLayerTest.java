/*
 * Puts a MatteLayer inside a bare Activity and drives its progress. Time is moved forward on
 * Robolectric's paused main looper to either side of the three-second hide delay.
 */
package com.ixdevia.iwan2.common.app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixdevia.iwan2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The progress layer over a screen: it shows the progress and its message, and hides itself three
 * seconds after the progress reaches the maximum.
 */
@RunWith(RobolectricTestRunner.class)
public class MatteLayerTest {

    @Test
    public void progressShowsAndTheLayerHidesThreeSecondsAfterItCompletes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MatteLayer layer = new MatteLayer(activity, null);
        activity.setContentView(layer);

        // The return value is checked against the 40 passed in.
        assertEquals(40, layer.showProgress(true, 40, "Syncing"));
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals("Syncing", ((TextView) layer.findViewById(R.id.progress_text)).getText().toString());

        layer.showProgress(true, 100, "Syncing");
        // At 2900 ms after the progress reaches 100, the hide has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.VISIBLE, layer.getVisibility());
        // Another 200 ms, 3100 in all, passes the three-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, layer.getVisibility());
        // Hiding also resets the bar to 0.
        assertEquals(0, layer.getProgressBarProgress());
    }
}
