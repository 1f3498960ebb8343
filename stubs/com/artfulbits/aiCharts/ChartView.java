package com.artfulbits.aiCharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.artfulbits.aiCharts.b.AxisScale;
import com.artfulbits.aiCharts.b.Chart;
import com.artfulbits.aiCharts.b.a;
import com.artfulbits.aiCharts.b.bh;
import com.artfulbits.aiCharts.b.bn;
import com.artfulbits.aiCharts.b.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the closed chart engine (com.artfulbits.aiCharts): a plain chart view. It holds
 * one area and its series and draws each series' points as bars (or a line) of their first y
 * value, over the X window of the area's X axis (all points when unset), with the X axis'
 * labels under the points when it has a format. A drag pans a set X window unless the chart's
 * mode is 0 (a tap still clicks); onWindowChanged tells subclasses.
 * In a layout, the attribute series (no namespace) names the series, separated by commas, a
 * ":line" suffix drawing one as a line, e.g. series="shallow,deep,dream,wakeup"; without it the
 * view holds one bar series.
 */
public class ChartView extends View {

    private static final int[] COLORS = {0xFF3F8FD2, 0xFF1A5FA0, 0xFF9C6ADE, 0xFFF0A030, 0xFFE04050};

    /** The series, found by index or by name. */
    public class SeriesList extends ArrayList<bn> {

        @Override
        public boolean add(bn series) {
            series.A().onChange = redraw;
            return super.add(series);
        }

        public bn a(String name) {
            for (bn series : this) {
                if (series.name.equals(name)) {
                    return series;
                }
            }
            return null;
        }
    }

    private final SeriesList series = new SeriesList();
    private final List<a> areas = new ArrayList<>();
    private final Chart chart = new Chart();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            postInvalidate();
        }
    };
    private float downX, lastX;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final a area = new a();
        areas.add(area);
        area.b().scale.onChange = new Runnable() {
            @Override
            public void run() {
                AxisScale s = area.b().scale;
                onWindowChanged(s.start, s.start + s.size);
                postInvalidate();
            }
        };
        area.c().scale.onChange = redraw;
        String names = attrs == null ? null : attrs.getAttributeValue(null, "series");
        for (String name : (names == null ? "" : names).split(",")) {
            series.add(new bn(name.trim().replace(":line", ""), name.endsWith(":line")));
        }
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SeriesList getSeries() {
        return series;
    }

    public List<a> getAreas() {
        return areas;
    }

    public Chart getChart() {
        return chart;
    }

    /** Called when the X window moves, by a drag or by the app; start and end are X values. */
    protected void onWindowChanged(double start, double end) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AxisScale s = areas.get(0).b().scale;
        if (chart.mode == 0 || Double.isNaN(s.size) || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            s.a(s.start - (event.getX() - lastX) * s.size / getWidth(), s.size);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            performClick();
        }
        lastX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        a area = areas.get(0);
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom() - paint.getTextSize() * 1.5f;
        double[] x = window(area.b().scale);
        if (width <= 0 || height <= 0 || x == null) {
            return;
        }
        for (int n = 0; n < series.size(); n++) {
            bn s = series.get(n);
            f axis = s.axis != null ? s.axis : area.c();
            double[] y = range(axis);
            float barWidth = (float) (width * gap(s) / (x[1] - x[0])) * 0.8f;
            float lastPx = Float.NaN, lastPy = 0;
            for (bh point : s.A()) {
                if (point.x < x[0] || point.x > x[1] || point.y.length == 0) {
                    continue;
                }
                float px = left + (float) ((point.x - x[0]) / (x[1] - x[0]) * width);
                float py = top + height - (float) ((point.y[0] - y[0]) / (y[1] - y[0]) * height);
                paint.setColor(point.color != null ? point.color : COLORS[n % COLORS.length]);
                if (s.line) {
                    if (!Float.isNaN(lastPx)) {
                        canvas.drawLine(lastPx, lastPy, px, py, paint);
                    }
                    lastPx = px;
                    lastPy = py;
                } else {
                    canvas.drawRect(px - barWidth / 2, py, px + barWidth / 2, top + height, paint);
                }
                Drawable marker = point.marker;
                if (marker != null) {
                    int w = marker.getIntrinsicWidth() / 2, h = marker.getIntrinsicHeight();
                    marker.setBounds((int) px - w, (int) py - h, (int) px + w, (int) py);
                    marker.draw(canvas);
                }
                if (n == 0 && area.b().format != null && area.b().labels) {
                    paint.setColor(Color.GRAY);
                    String label = area.b().format.format(new java.util.Date((long) point.x));
                    canvas.drawText(label, px - paint.measureText(label) / 2, top + height + paint.getTextSize() * 1.2f, paint);
                }
            }
        }
    }

    /** The X window: the scale's when set, else all points' x, widened by half a gap each side. */
    private double[] window(AxisScale scale) {
        if (!Double.isNaN(scale.size) && scale.size > 0) {
            return new double[]{scale.start, scale.start + scale.size};
        }
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, pad = 0;
        for (bn s : series) {
            for (bh point : s.A()) {
                min = Math.min(min, point.x);
                max = Math.max(max, point.x);
            }
            pad = Math.max(pad, gap(s) / 2);
        }
        return min > max ? null : new double[]{min - pad, max + pad};
    }

    /** The Y range of the series drawn against this axis: from the minimum (or 0) to the largest value. */
    private double[] range(f axis) {
        double min = 0, max = 0;
        a area = areas.get(0);
        for (bn s : series) {
            if ((s.axis != null ? s.axis : area.c()) == axis) {
                for (bh point : s.A()) {
                    if (point.y.length > 0) {
                        min = Math.min(min, point.y[0]);
                        max = Math.max(max, point.y[0]);
                    }
                }
            }
        }
        if (!Double.isNaN(axis.scale.minimum)) {
            min = axis.scale.minimum;
        }
        return new double[]{min, max > min ? max : min + 1};
    }

    /** The smallest x step between the series' points, 1 with fewer than two points. */
    private static double gap(bn s) {
        double gap = Double.MAX_VALUE;
        for (int n = 1; n < s.A().size(); n++) {
            double d = Math.abs(s.A().get(n).x - s.A().get(n - 1).x);
            if (d > 0) {
                gap = Math.min(gap, d);
            }
        }
        return gap == Double.MAX_VALUE ? 1 : gap;
    }
}
