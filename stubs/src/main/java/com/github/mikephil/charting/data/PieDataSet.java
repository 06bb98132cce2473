// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: the slices of a pie and their styling.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float mSliceSpace = 0f;
    private float mShift = 18f;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public float getSliceSpace() { return mSliceSpace; }
    public void setSliceSpace(float spaceDp) { mSliceSpace = Math.max(0f, Math.min(spaceDp, 20f)); }
    public float getSelectionShift() { return mShift; }
    public void setSelectionShift(float shift) { mShift = shift; }
}
