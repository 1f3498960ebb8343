/*
 * Groups the views of one gain row so getView can fill them by field.
 */
package com.ixdevia.iwan2.module.money;

import android.view.View;
import android.widget.TextView;

class ItemViewHolder {
	View topLine;
	View bottomLine;
	TextView timeText;
	TextView eventText;
	TextView countText;
	View dividerEnd;
}
