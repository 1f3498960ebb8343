/*
 * Turns an index into the integer min + index and formats it as text on demand, without storing a
 * list. The shorter constructors chain down to the five-argument one and pass null for the format
 * and label they omit.
 */
package com.ixdevia.wheel.widget.adapters;

import android.content.Context;

/**
 * The numbers min..max; item i is min + i, formatted with format ("%02d" gives "05"; null for plain
 * digits) and followed by label.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final int min;
    private final int max;
    private final String format;
    private final String label;

    public NumericWheelAdapter(Context context, int min, int max) {
        this(context, min, max, null);
    }

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this(context, min, max, format, null);
    }

    public NumericWheelAdapter(Context context, int min, int max, String format, String label) {
        this.min = min;
        this.max = max;
        this.format = format;
        this.label = label;
    }

    @Override
    public int getItemsCount() {
        // The count includes both ends: min 0 and max 59 give 60 items, indices 0..59.
        return max - min + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        int value = min + index;
        // Without a format the value is plain digits, so 5 stays "5"; with "%02d" it becomes "05".
        String text = format == null ? Integer.toString(value) : String.format(format, value);
        return label == null ? text : text + label;
    }
}
