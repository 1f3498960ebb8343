/*
 * Exposes a single integer layout resource identifier, which TemplateActivity passes to
 * setContentView.
 */
package com.ixdevia.fitband.android.commons;

public final class R$layout
{

    public static final int template_activity = 0x7f030083;

    public R$layout()
    {
    }
}
