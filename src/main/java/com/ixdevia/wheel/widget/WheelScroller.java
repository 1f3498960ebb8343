/*
 * Turns touch events into wheel scrolling. Finger moves go to the ScrollListener directly, flings
 * and programmatic scrolls run on an Android Scroller, and a Handler carries scroll and justify
 * messages. beginScroll and endScroll pair up through isScrolling, so the listener sees one start
 * and one end per scroll run.
 */
package com.ixdevia.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {
	public WheelScroller(Context context, ScrollListener listener) {
		gestureDetector = new GestureDetector(context, gestureListener);// 手势探测器
		gestureDetector.setIsLongpressEnabled(false);// 设置是否可以长按
		scroller = new Scroller(context);// 滚动器
		this.listener = listener;// 滚动监听器
		this.context = context;// 上下文
	}

	// 设置该滚动器的插值器：强制结束当前滚动，并用传递进来的插值器重新实例化滚动器
	public void setInterpolator(Interpolator interpolator) {
		// The old Scroller is stopped before it is replaced; ScrollGestureListener reads this
		// field on each fling, so it picks up the new one.
		scroller.forceFinished(true);
		scroller = new Scroller(context, interpolator);
	}

	// 选择器滚动
	public void scroll(int distance, int time) {
		scroller.forceFinished(true);// 完成本次滚动
		scrollOffset = 0;
		// For example, scroll(30, 0) animates 30 pixels over the 400 ms default.
		int duration = time != 0 ? time : 400;// 如果time不为零，则滚动时间为time，否则为默认滚动时间
		scroller.startScroll(0, 0, 0, distance, duration);// 从(0,0)点开始向下滚动distance的长度

		sendMessage(MSG_SCROLL);// 发送消息
		beginScroll();
	}

	// 停止滚动
	public void stopScroll() {
		scroller.forceFinished(true);
	}

	// 处理触摸事件：按下时停止滚动并取消所有消息；移动时开始滚动并更新位置；
	// 手指抬起且手势探测器未处理该事件时调用finishTouch()
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 获取触发事件的y坐标,并强制停止滚动
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			cancelMessages();
			break;
		case MotionEvent.ACTION_MOVE:
			// 移动后的y坐标
			int offset = (int) (event.getY() - lastTouchY);
			// lastTouchY only moves on a whole-pixel offset, so small motions add up: from 100, a
			// move to 100.6 gives 0, then 101.2 gives 1.
			if (offset != 0) {
				// 滚动
				beginScroll();
				listener.onScroll(offset);
				lastTouchY = event.getY();
			}
			break;
		}
		// The detector returns true for an up that triggers onFling, so justifying runs only after
		// a plain release.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
			finishTouch();
		return true;
	}

	// 取消未处理的消息后发送新消息
	void sendMessage(int message) {
		// At most one scroll or justify message is pending, since both are removed before each
		// send.
		cancelMessages();
		handler.sendEmptyMessage(message);
	}

	// 取消消息
	private void cancelMessages() {
		handler.removeMessages(MSG_SCROLL);
		handler.removeMessages(MSG_JUSTIFY);
	}

	final void finishTouch() {
		listener.onScrollUp();
		sendMessage(MSG_JUSTIFY);// 发送微调消息
	}

	private void beginScroll() {
		if (!isScrolling) {
			isScrolling = true;
			listener.onScrollStart();
		}
	}

	void endScroll() {
		if (isScrolling) {
			listener.onScrollEnd();
			isScrolling = false;
		}
	}

	private GestureDetector gestureDetector;// 手势探测器
	// 默认的简单手势回调
	private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);
	Scroller scroller;// 滚动器
	private Context context;// 上下文
	ScrollListener listener;// 滚动监听器
	// 滚动的消息和微调的消息
	private final int MSG_SCROLL = 0;
	private final int MSG_JUSTIFY = 1;
	Handler handler = new ScrollHandler(this);
	private float lastTouchY;// 最后的触摸点y坐标，用于判断滚动
	private boolean isScrolling;// 是否在滚动
	int scrollOffset;// 滚动位置
}
