/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixdevia.iwan2.module.web;

public class WebPlaceholder {
}
