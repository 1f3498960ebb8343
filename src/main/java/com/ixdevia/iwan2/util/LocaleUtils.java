/*
 * Checks whether the device's primary language is Chinese.
 */
package com.ixdevia.iwan2.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import com.ixdevia.fitband.android.commons.log.LogUtil;

import java.util.Locale;

public class LocaleUtils {
	/**
	 * 判断当前系统语言是否为中文
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public static boolean isChineseLocale(Context context) {
		Locale locale = null;
		// Below API 24 (Android N) the configuration's single locale is used; from 24 on, the
		// first entry of the adjusted default LocaleList.
		if (24 > Build.VERSION.SDK_INT) {
			locale = context.getResources().getConfiguration().locale;
		}  else {
			LocaleList localeList = LocaleList.getAdjustedDefault();
			if (localeList.isEmpty()) {
				// An empty list falls back to Locale.CHINA, so the method then returns true.
				locale = Locale.CHINA;
			} else {
				locale = localeList.get(0);
			}

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < localeList.size(); i++) {
				sb.append(localeList.get(i).getLanguage()).append(",");
			}
			LogUtil.logWithCaller(LogUtil.getCallerInfo(),"localeList = " + sb.toString());
		}
		
		// All four constants share the language code "zh", so any Chinese locale matches, whether
		// zh-CN, zh-TW or plain zh, and the region is ignored.
		return Locale.CHINA.getLanguage().equals(locale.getLanguage()) 
				|| Locale.CHINESE.getLanguage().equals(locale.getLanguage())
				|| Locale.SIMPLIFIED_CHINESE.getLanguage().equals(locale.getLanguage())
				|| Locale.TRADITIONAL_CHINESE.getLanguage().equals(locale.getLanguage());
	}
}
