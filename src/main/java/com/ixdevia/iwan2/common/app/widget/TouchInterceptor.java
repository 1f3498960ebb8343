/*
 * Touch listener that reports every event as handled, so touches on the matte layer never reach
 * views behind it.
 */
package com.ixdevia.iwan2.common.app.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截蒙版层点击事件
 * 
 * 
 */
class TouchInterceptor implements View.OnTouchListener {

	final MatteLayer layer;

	TouchInterceptor(MatteLayer layer) {
		this.layer = layer;

	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		return true;
	}

}
