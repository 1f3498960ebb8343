/*
 * Resource ID of the icon for the download service's notifications.
 */
package com.ixdevia.download;

public final class R$drawable {
    public static final int download_icon = 2130837634;
}
