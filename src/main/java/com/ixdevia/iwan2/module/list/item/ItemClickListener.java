/*
 * Callback taking no arguments that ListItem stores through setListener.
 */
package com.ixdevia.iwan2.module.list.item;

public interface ItemClickListener {
    void onClick();
}
