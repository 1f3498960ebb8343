/*
 * WheelPicker_resNecessary indexes the WheelPicker array, whose only entry equals
 * R$attr.resNecessary.
 */
package com.ixdevia.wheel;

public final class R$styleable {
    public static final int WheelPicker_resNecessary = 0;
    public static final int[] WheelPicker = {2130772190};
}
