/*
 * Resource ID of a view named layout_content.
 */
package com.ixdevia.download;

public final class R$id {
    public static final int layout_content = 2131624176;
}
