package com.artfulbits.aiCharts.b;

/**
 * Stand-in for the closed chart engine (com.artfulbits.aiCharts): the engine behind a ChartView.
 * Its one setting here is whether a drag pans the X window: mode 0 keeps the chart still.
 */
public class Chart {

    public int mode = 1;

    public void a(int mode) {
        this.mode = mode;
    }
}
