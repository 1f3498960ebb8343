/*
 * Holds the integer resource identifiers for the wheel_bg and wheel_val drawables.
 */
package com.ixdevia.wheel;

public final class R$drawable {
    public static final int wheel_bg = 2130837905;
    public static final int wheel_val = 2130837906;
}
