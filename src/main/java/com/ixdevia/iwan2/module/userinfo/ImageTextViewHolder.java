/*
 * Caches a row's name and icon views so that recycled rows in ImageTextAdapter skip view lookups.
 */
package com.ixdevia.iwan2.module.userinfo;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextViewHolder {

	TextView nameView;
	final ImageTextAdapter owner;
	ImageView iconView;

	public ImageTextViewHolder(ImageTextAdapter imageTextAdapter) {
		owner = imageTextAdapter;
	}
}
