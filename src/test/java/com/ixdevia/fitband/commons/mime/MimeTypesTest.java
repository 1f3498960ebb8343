/*
 * Checks MimeTypes.getMimeType against the constants it exposes: a .js path gives the JavaScript
 * type, a .png path the PNG type, and an upper-case .JPG the default type.
 */
package com.ixdevia.fitband.commons.mime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MimeTypesTest {

    @Test
    public void offlineAssetsGetTheTypeTheirExtensionNames() {
        assertEquals(MimeTypes.javascriptMime, MimeTypes.getMimeType("html/lib/zepto.js"));
        assertEquals(MimeTypes.pngMime, MimeTypes.getMimeType("img2/a.png"));
        assertEquals(MimeTypes.defaultMime, MimeTypes.getMimeType("img2/a.JPG"));
    }
}
