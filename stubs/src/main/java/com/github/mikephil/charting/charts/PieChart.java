// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: a pie chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;

/**
 * Only stores the pie settings and draws nothing. setEntryLabelTextSize keeps the size as given,
 * while the library converts it from dp to pixels.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawEntryLabels = true;
    private Typeface mEntryLabelTypeface;
    private float mEntryLabelTextSize = 13f;
    private int mEntryLabelColor = Color.WHITE;
    private boolean mRotateEnabled = true;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setCenterText(CharSequence text) { mCenterText = text == null ? "" : text; }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public void setHoleColor(int color) { mHoleColor = color; }
    public void setTransparentCircleColor(int color) { mTransparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { mTransparentCircleAlpha = alpha; }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public void setEntryLabelTypeface(Typeface tf) { mEntryLabelTypeface = tf; }
    public void setEntryLabelTextSize(float size) { mEntryLabelTextSize = size; }
    public void setEntryLabelColor(int color) { mEntryLabelColor = color; }
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }
}
