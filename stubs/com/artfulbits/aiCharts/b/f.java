package com.artfulbits.aiCharts.b;

import java.text.Format;

/**
 * Stand-in for the closed chart engine (com.artfulbits.aiCharts): an axis, with its place, its
 * scale, whether its labels and grid lines show, and the format of its labels. The plain
 * ChartView draws the X axis' labels only, and no grid lines.
 */
public class f {

    public final q position;
    public final AxisScale scale = new AxisScale();
    public boolean labels = true;
    public boolean grid;
    public Format format;

    public f(q position) {
        this.position = position;
    }

    public AxisScale a() {
        return scale;
    }

    /** Labels shown. */
    public void a(boolean visible) {
        labels = visible;
    }

    /** Grid lines shown. */
    public void b(boolean visible) {
        grid = visible;
    }

    /** The format of the labels. */
    public void a(Format format) {
        this.format = format;
    }
}
