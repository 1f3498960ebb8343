/*
 * Click listener that closes its WebActivity when the page's back button is pressed.
 */
package com.ixdevia.iwan2.module.web;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final WebActivity outer;

	FinishOnClickListener(WebActivity outer) {
		this.outer=outer;
	}

	@Override
	public void onClick(View v) {
		// finish() runs the activity's own finish, including any subclass override.
		outer.finish();
	}
}
