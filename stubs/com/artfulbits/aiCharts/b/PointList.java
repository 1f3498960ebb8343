package com.artfulbits.aiCharts.b;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the closed chart engine (com.artfulbits.aiCharts): a series' points. Each change
 * redraws the chart that shows the series.
 */
public class PointList extends ArrayList<bh> {

    public Runnable onChange;

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    public bh b(bh point) {
        add(point);
        changed();
        return point;
    }

    public bh a(double x, double... y) {
        return b(new bh(x, y));
    }

    public bh a(Date x, double... y) {
        return a(x.getTime(), y);
    }

    public bh a(Calendar x, double... y) {
        return a(x.getTimeInMillis(), y);
    }

    @Override
    public void clear() {
        super.clear();
        changed();
    }
}
