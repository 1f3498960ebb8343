/*
 * Picasso transformation that crops the centre square of a bitmap and draws it as an anti-aliased
 * circle on a new bitmap, recycling the source. key returns the class's simple name, which Picasso
 * uses in its cache key, so every instance shares one key.
 */
package com.ixdevia.fitband.android.commons.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * 图片变圆形
 */
public class CircleTransformation implements Transformation {

    private static final String TAG = CircleTransformation.class.getSimpleName();

    @Override
    public Bitmap transform(Bitmap source) {

        // For a 300x200 source, size is 200, x is 50 and y is 0, so the shader is shifted left 50
        // pixels to centre the crop.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

        Canvas canvas = new Canvas(bitmap);
        // An oval in square bounds is a circle with diameter size.
        canvas.drawOval(new RectF(0, 0, size, size), paint);
        // The source is recycled because a different bitmap is returned, as Picasso's contract
        // requires.
        source.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        return TAG;
    }
}
