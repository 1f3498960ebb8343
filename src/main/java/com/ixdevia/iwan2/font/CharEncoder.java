package com.ixdevia.iwan2.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Turns one character into the band's glyph: the character drawn with the platform's default
 * font into a 16 x 16 bitmap, each row two bytes, left pixel in the high bit, set where drawn.
 */
public class CharEncoder {
	public static final int SIZE = 16;

	public static byte[] encode(Context context, char c) {
		Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(SIZE);
		paint.setColor(0xff000000);
		new Canvas(bitmap).drawText(String.valueOf(c), 0, SIZE - paint.descent(), paint);
		byte[] glyph = new byte[SIZE * SIZE / 8];
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				if ((bitmap.getPixel(x, y) >>> 24) > 0x7f) {
					glyph[y * 2 + x / 8] |= 0x80 >> (x % 8);
				}
			}
		}
		bitmap.recycle();
		return glyph;
	}
}
