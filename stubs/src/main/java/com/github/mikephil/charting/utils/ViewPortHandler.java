// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: the chart's drawing area.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public float offsetLeft, offsetTop, offsetRight, offsetBottom;
}
