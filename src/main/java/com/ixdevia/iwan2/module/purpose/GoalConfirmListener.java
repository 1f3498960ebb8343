/*
 * Turns the goal wheel's selected row into a step count and a display label on the activity, then
 * closes the dialog.
 */
package com.ixdevia.iwan2.module.purpose;

import android.app.Dialog;
import android.view.View;

class GoalConfirmListener implements View.OnClickListener {
	final MyPurposeActivity activity;
	final String[] items;
	final Dialog dialog;

	GoalConfirmListener(MyPurposeActivity activity, String[] items, Dialog dialog) {
		this.activity = activity;
		this.items = items;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Each row is worth 1000 steps above a 6000 base, so row 4 becomes 4 * 1000 + 6000 =
		// 10000. This is the inverse of the index that showGoalDialog computes.
		this.activity.goalSteps = this.activity.goalWheel.getCurrentItem() * 1000 + 6000;
		this.activity.goalString = "" + this.activity.goalSteps;
		// The label shows the array item itself, not the computed number, so the item array order
		// must match the 1000-step spacing.
		this.activity.goalText.setText(this.items[this.activity.goalWheel.getCurrentItem()]);
		this.dialog.dismiss();
	}
}
