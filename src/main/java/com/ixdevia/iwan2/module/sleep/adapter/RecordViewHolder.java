package com.ixdevia.iwan2.module.sleep.adapter;

import android.widget.TextView;

/**
 * The views of one sleep list row, kept as the row's tag.
 */
class RecordViewHolder {
	TextView dateText, totalSleepText, deepSleepText, lightSleepText, restText, wakeText;
}
