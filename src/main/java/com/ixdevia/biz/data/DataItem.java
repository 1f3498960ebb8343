package com.ixdevia.biz.data;

/**
 * A band reading for the web pages (the battery, for one), posted on the event bus; element is the
 * script argument that BizWebView hands to the page's bandele(...).
 */
public class DataItem {

    public final String element;

    public DataItem(String element) {
        this.element = element;
    }
}
