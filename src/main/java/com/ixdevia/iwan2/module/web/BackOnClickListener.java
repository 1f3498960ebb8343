/*
 * Click listener that sends a back press to its WebFragment.
 */
package com.ixdevia.iwan2.module.web;

import android.view.View;

class BackOnClickListener implements View.OnClickListener{
	final WebFragment outer;
	BackOnClickListener(WebFragment outer){this.outer=outer;}
	@Override
	public void onClick(View v) {
		// Delegates to the fragment's back() from BaseFragment.
		outer.back();
	}
}
