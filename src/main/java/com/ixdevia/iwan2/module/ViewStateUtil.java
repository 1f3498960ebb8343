/*
 * Recursively enables or disables a view group and its descendants. It recolours every TextView,
 * including its subclasses, to dark grey when enabled and to lighter grey when disabled.
 */
package com.ixdevia.iwan2.module;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewStateUtil {

	public static void setViewsEnabled(ViewGroup views, boolean enabled) {
		// Children that are neither TextView nor ViewGroup, for example an ImageView, keep their
		// own enabled state.
		views.setEnabled(enabled);
		for(int i = 0; i < views.getChildCount(); i++) {
			View v = views.getChildAt(i);
			if(v instanceof TextView) {
				((TextView) v).setEnabled(enabled);
				if (enabled) {
					((TextView) v).setTextColor(Color.rgb(77, 77, 77));
				} else {
					((TextView) v).setTextColor(Color.rgb(150, 149, 150));
				}
			}
			if (v instanceof ViewGroup) {
				setViewsEnabled((ViewGroup) v, enabled);
			}
		}
	}
	
}
