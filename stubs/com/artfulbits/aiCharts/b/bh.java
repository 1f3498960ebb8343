package com.artfulbits.aiCharts.b;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the closed chart engine (com.artfulbits.aiCharts): a point, its x, its y values
 * (the first is drawn), and optionally a tag, a colour and a marker drawn above it.
 */
public class bh {

    public final double x;
    public final double[] y;
    public Object tag;
    public Integer color;
    public Drawable marker;

    public bh(double x, double... y) {
        this.x = x;
        this.y = y;
    }

    public double a() {
        return x;
    }

    public void a(Object tag) {
        this.tag = tag;
    }

    public void a(Integer color) {
        this.color = color;
    }

    public void a(Drawable marker) {
        this.marker = marker;
    }
}
