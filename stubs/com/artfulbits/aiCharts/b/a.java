package com.artfulbits.aiCharts.b;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the closed chart engine (com.artfulbits.aiCharts): a chart area, with its X axis
 * (b), its Y axis (c) and any further Y axes (f) that series can be drawn against.
 */
public class a {

    private final f x = new f(q.Bottom);
    private final f y = new f(q.Left);
    private final List<f> axes = new ArrayList<>();

    public f b() {
        return x;
    }

    public f c() {
        return y;
    }

    public List<f> f() {
        return axes;
    }
}
