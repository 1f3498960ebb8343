/*
 * A custom view that measures its height from its text size and draws three things from left to
 * right: a thick reached bar, the percentage text, and a thinner unreached bar that fills the
 * rest. updateProgress clamps the value, schedules a redraw and can tell the listener. onDraw
 * works out every position again from the current progress and view size on each pass.
 */
package dolphin.tools.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar out of a maximum of 100 that draws its percentage between the reached
 * and the unreached part of the bar.
 */
public class NumberProgressBar extends View {

    private final int max = 100;
    private int progress;
    private OnProgressBarListener listener;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the dp sizes below to pixels: text 12 dp, gap 3 dp, reached bar half-thickness
        // 1.5 dp.
        density = context.getResources().getDisplayMetrics().density;
        reachedPaint.setColor(Color.rgb(66, 145, 241));
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(Color.rgb(66, 145, 241));
        textPaint.setTextSize(12 * density);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the progress, kept within 0..100, and redraws. With notify the listener hears the new
     * progress and the maximum.
     */
    public void updateProgress(boolean notify, int progress) {
        // The clamp keeps onDraw's proportion inside the bar: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
        if (notify && listener != null) {
            listener.onProgressChange(this.progress, max);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is one line of text plus vertical padding; resolveSize lets an exact or
        // smaller at-most height from the parent win.
        int height = (int) (-textPaint.ascent() + textPaint.descent() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float gap = 3 * density;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The bar length leaves out the text and a gap on each side, so the text still fits at
        // 100%. It is clamped at 0 when the view is narrower than the text.
        float barWidth = Math.max(0, width - textWidth - 2 * gap);
        float centerY = getHeight() / 2f;
        float half = 1.5f * density;

        // Example: a barWidth of 200 px at progress 25 puts reachedEnd at left + 50.
        float reachedEnd = left + barWidth * progress / max;
        if (progress > 0) {
            canvas.drawRect(left, centerY - half, reachedEnd, centerY + half, reachedPaint);
        }
        // At 0 no reached bar is drawn, so the text starts at the left edge and not a gap after an
        // empty bar.
        float textStart = progress > 0 ? reachedEnd + gap : left;
        // Shifts the baseline so the vertical middle of the text sits on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + gap;
        // The unreached bar is half as thick as the reached one. It is skipped when the text
        // already reaches the right edge, as it does near 100%.
        if (unreachedStart < left + width) {
            canvas.drawRect(unreachedStart, centerY - half / 2, left + width, centerY + half / 2, unreachedPaint);
        }
    }
}
