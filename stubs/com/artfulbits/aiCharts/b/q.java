package com.artfulbits.aiCharts.b;

/**
 * Stand-in for the closed chart engine (com.artfulbits.aiCharts): where an axis sits.
 */
public enum q {
    Left, Right, Bottom
}
