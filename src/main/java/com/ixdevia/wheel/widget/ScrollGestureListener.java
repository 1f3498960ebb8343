/*
 * Gesture callbacks for WheelScroller: drags are left to its own move handling, while a fling
 * starts an unbounded vertical fling.
 */
package com.ixdevia.wheel.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelScroller scroller;
	
	ScrollGestureListener(WheelScroller scroller) {
		this.scroller = scroller;
	}

	// 滚动手势不做处理
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;

	}

	// 滑屏并松手的时候
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		scroller.scrollOffset = 0;
		// The velocity is negated, and the y limits of plus or minus Integer.MAX_VALUE let the
		// fling run from 0 without clamping.
		scroller.scroller.fling(0, scroller.scrollOffset, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		scroller.sendMessage(0);// 滚动消息
		return true;
	}
}
