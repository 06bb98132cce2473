// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: the chart's animation phases.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    public int durationX;
    public int durationY;

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
