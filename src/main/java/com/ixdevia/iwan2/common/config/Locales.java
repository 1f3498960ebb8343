/*
 * Holds the fixed list of locales the app supports: simplified Chinese and English.
 */
package com.ixdevia.iwan2.common.config;

import java.util.Locale;

public class Locales {
    public static final Locale[] SUPPORTED_LOCALES = {
        Locale.SIMPLIFIED_CHINESE,
        Locale.ENGLISH
    };
}
