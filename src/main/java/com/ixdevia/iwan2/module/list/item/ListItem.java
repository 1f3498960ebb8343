/*
 * Mutable bean for one list row, holding an index, a title and an ItemClickListener set through
 * setters. A new item has index 0, a null title and listener, and checked false.
 */
package com.ixdevia.iwan2.module.list.item;

public class ListItem {

    private int index;
    private String title;
    private boolean checked = false;
    private ItemClickListener listener;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemClickListener getListener() {
        return listener;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
