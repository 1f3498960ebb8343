/*
 * Resource ID of a layout named template_activity.
 */
package com.ixdevia.download;

public final class R$layout {
    public static final int template_activity = 2130903171;
}
