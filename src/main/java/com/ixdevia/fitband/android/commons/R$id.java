/*
 * Exposes a single integer view identifier constant for other code to look up.
 */
package com.ixdevia.fitband.android.commons;

public final class R$id
{

    public static final int layout_content = 0x7f0e00f0;

    public R$id()
    {
    }
}
