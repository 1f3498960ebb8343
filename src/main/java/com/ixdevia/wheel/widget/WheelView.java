package com.ixdevia.wheel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.ixdevia.wheel.R$drawable;
import com.ixdevia.wheel.R$styleable;
import com.ixdevia.wheel.widget.adapters.WheelViewAdapter;

/**
 * Wheel picker: shows the adapter's items as a vertical wheel with the current item in the middle.
 * A drag scrolls it, a fling spins it, and on release it settles on the item nearest the middle
 * (WheelScroller runs the scroll, WheelViewScrollListener applies it). A cyclic wheel wraps around
 * its ends; any other stops at the first and last item. With the attribute resNecessary (default
 * true) it draws its wheel_bg background and the wheel_val band behind the current item.
 */
public class WheelView extends View {

    /** Told the current item each time a scroll ends. */
    public interface OnSelectListener {
        void onSelect(int item);
    }

    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter adapter;
    private boolean cyclic;
    private final boolean resNecessary;
    private Drawable wheelBg, valueBand;
    private final int itemHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    int currentItem;
    int scrollingOffset;
    boolean scrolling;
    WheelScroller scroller;
    OnSelectListener onSelectListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.WheelPicker);
        resNecessary = a.getBoolean(R$styleable.WheelPicker_resNecessary, true);
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new WheelScroller(context, new WheelViewScrollListener(this));
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        scrollingOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item. A cyclic wheel wraps an index outside the items; any other
     * wheel ignores it.
     */
    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        return getHeight() > 0 ? getHeight() / VISIBLE_ITEMS : itemHeight;
    }

    /**
     * Moves the wheel by delta pixels (positive brings earlier items down into view). Whole items
     * passed change the current item; the rest stays as the offset, within half an item, except at
     * the ends of a wheel that is not cyclic, where the item stays and the offset grows.
     */
    void doScroll(int delta) {
        scrollingOffset += delta;
        int count = itemCount();
        if (count > 0) {
            int h = getItemHeight();
            int passed = Math.round((float) scrollingOffset / h);
            int pos = currentItem - passed;
            if (cyclic) {
                pos = ((pos % count) + count) % count;
            } else if (pos < 0) {
                passed = currentItem;
                pos = 0;
            } else if (pos >= count) {
                passed = currentItem - count + 1;
                pos = count - 1;
            }
            scrollingOffset -= passed * h;
            currentItem = pos;
        }
        invalidate();
    }

    /** A scroll has begun: the parent must not take the drag over. */
    void notifyScrollStart() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /** The scroll has settled: the parent may intercept touches again. */
    void notifyScrollEnd() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return true;
        }
        return scroller.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getItemHeight();
        int centerTop = (getHeight() - h) / 2;
        if (resNecessary) {
            if (wheelBg == null) {
                wheelBg = getResources().getDrawable(R$drawable.wheel_bg);
                valueBand = getResources().getDrawable(R$drawable.wheel_val);
            }
            wheelBg.setBounds(0, 0, getWidth(), getHeight());
            wheelBg.draw(canvas);
            valueBand.setBounds(0, centerTop, getWidth(), centerTop + h);
            valueBand.draw(canvas);
        }
        int count = itemCount();
        int half = VISIBLE_ITEMS / 2 + 1;
        float baseline = centerTop + (h - textPaint.ascent() - textPaint.descent()) / 2f;
        for (int i = -half; i <= half && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f,
                    baseline + i * h + scrollingOffset, textPaint);
        }
    }
}
