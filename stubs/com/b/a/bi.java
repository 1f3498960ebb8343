package com.b.a;

import android.graphics.Bitmap;

/**
 * Stand-in for the image loader's Transformation (com.b.a): a(Bitmap) turns the loaded bitmap
 * into the one shown, a() names the transformation for the cache key.
 */
public interface bi {

    Bitmap a(Bitmap source);

    String a();
}
