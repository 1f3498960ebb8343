package com.artfulbits.aiCharts.b;

/**
 * Stand-in for the closed chart engine (com.artfulbits.aiCharts): an axis's shown range. Unset
 * parts (NaN) follow the data: the window spans all points, the minimum is the smallest value
 * or 0.
 */
public class AxisScale {

    public double start = Double.NaN;
    public double size = Double.NaN;
    public double minimum = Double.NaN;
    public Runnable onChange;

    /** The shown window: from start, size wide. */
    public void a(double start, double size) {
        this.start = start;
        this.size = size;
        if (onChange != null) {
            onChange.run();
        }
    }

    /** The shown window: from, to. */
    public void b(double from, double to) {
        a(from, to - from);
    }

    /** The smallest value shown. */
    public void a(double minimum) {
        this.minimum = minimum;
        if (onChange != null) {
            onChange.run();
        }
    }
}
