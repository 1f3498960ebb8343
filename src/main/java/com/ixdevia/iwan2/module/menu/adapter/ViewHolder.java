/*
 * Caches a common menu row's child views, stored as that row's tag.
 */
package com.ixdevia.iwan2.module.menu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
}
