/*
 * Holds the integer resource identifier for the wheel library's resNecessary attribute.
 */
package com.ixdevia.wheel;

public final class R$attr {
    public static final int resNecessary = 2130772190;
}
