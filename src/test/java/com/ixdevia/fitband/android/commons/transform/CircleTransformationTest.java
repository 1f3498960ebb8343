/*
 * Loads a 200 by 100 PNG from a temporary folder through Picasso with CircleTransformation into an
 * ImageView, then checks the size of the bitmap shown. Picasso delivers its result asynchronously
 * through the main looper, so the test alternates real sleeps with Robolectric looper time until
 * the view holds a BitmapDrawable.
 */
package com.ixdevia.fitband.android.commons.transform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CircleTransformationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A portrait loads the way the profile page loads it, cut to the centred square of its shorter side. */
    @Test
    public void portraitIsShownCroppedToASquare() throws Exception {
        File file = folder.newFile("head.png");
        // A blank RGB image whose shorter side is 100, so the centred square should be 100 by 100.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", file);
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageView head = new ImageView(activity);

        Picasso.with(activity).load(Uri.fromFile(file)).transform(new CircleTransformation()).into(head);

        // Runs at most 100 rounds of a 20 ms sleep plus 250 ms of looper time; if no bitmap ever
        // arrives, the cast on the next line fails instead of the test hanging.
        for (int n = 0; n < 100 && !(head.getDrawable() instanceof BitmapDrawable); n++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
        }
        Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        assertEquals(100, shown.getHeight());
    }
}
