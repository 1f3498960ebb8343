/*
 * Applies WheelScroller callbacks to a WheelView: it moves the wheel, clamps scrollingOffset,
 * tracks the scrolling flag and reports the current item when scrolling ends.
 */
package com.ixdevia.wheel.widget;

class WheelViewScrollListener implements ScrollListener {
  final WheelView wheel;
  
  WheelViewScrollListener(WheelView wheel) {
    this.wheel = wheel;
  }
  
  @Override
  public void onScrollStart() {
    wheel.scrolling = true; // 设置当前正在滚动
    wheel.notifyScrollStart();
  }

  @Override
  public void onScroll(int offset) {
    wheel.doScroll(offset);
    int h = wheel.getHeight(); // 滚轮的高度
    // 防止上下越界
    if (wheel.scrollingOffset > h) {
      wheel.scrollingOffset = h;
      wheel.scroller.stopScroll();
    } else if (wheel.scrollingOffset < -h) {
      wheel.scrollingOffset = -h;
      wheel.scroller.stopScroll();
    }
  }

  @Override
  public void onScrollEnd() {
    if (wheel.scrolling) {
      wheel.notifyScrollEnd();
      wheel.scrolling = false;
    }
    wheel.scrollingOffset = 0;
    wheel.invalidate();
    if (wheel.onSelectListener != null) {
      wheel.onSelectListener.onSelect(wheel.currentItem);
    }
  }

  @Override
  public void onScrollUp() {
    // Offsets from -1 to 1 are left as they are; larger ones are animated by that same distance
    // over the default duration.
    if (Math.abs(wheel.scrollingOffset) > 1) {
      wheel.scroller.scroll(wheel.scrollingOffset, 0);
    }
  }
}
