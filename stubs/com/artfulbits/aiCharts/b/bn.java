package com.artfulbits.aiCharts.b;

/**
 * Stand-in for the closed chart engine (com.artfulbits.aiCharts): a named series of points,
 * drawn as bars or as a line against its own Y axis or its area's.
 */
public class bn {

    public final String name;
    public final boolean line;
    public f axis;
    private final PointList points = new PointList();

    public bn(String name, boolean line) {
        this.name = name;
        this.line = line;
    }

    public PointList A() {
        return points;
    }

    /** Draws the series against this Y axis. */
    public void a(f axis) {
        this.axis = axis;
    }
}
