// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which Maven Central does not serve: the base chart view; it keeps its data and settings and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Keeps its data and settings in fields and draws nothing. Unlike the library, setData only stores
 * the data, the animate methods only record durations and start no animation, and onLayout leaves
 * child views unplaced.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected float mMaxHighlightDistance = 500f;
    protected String mNoDataText = "No chart data available.";
    protected int mNoDataTextColor;
    protected Typeface mNoDataTextTypeface;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public T getData() { return mData; }
    public void setData(T data) { mData = data; }
    public void clear() { mData = null; invalidate(); }
    public void highlightValues(Highlight[] highs) { mIndicesToHighlight = highs; invalidate(); }
    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public DataRenderer getRenderer() { return mRenderer; }
    public void setRenderer(DataRenderer renderer) { mRenderer = renderer; }
    public MarkerView getMarker() { return mMarker; }
    public void setMarker(MarkerView marker) { mMarker = marker; }
    public boolean isDrawMarkersEnabled() { return mDrawMarkers; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public float getMaxHighlightDistance() { return mMaxHighlightDistance; }
    /**
     * Stored as given, while the library converts this distance from dp to pixels.
     */
    public void setMaxHighlightDistance(float distDp) { mMaxHighlightDistance = distDp; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }
    public void setNoDataTextTypeface(Typeface tf) { mNoDataTextTypeface = tf; }
    public float getExtraBottomOffset() { return mExtraBottomOffset; }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; }
    /**
     * The four offsets are kept as given; the library converts each one from dp to pixels, as it
     * does in setExtraBottomOffset.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void animateX(int durationMillis) { mAnimator.durationX = durationMillis; invalidate(); }
    public void animateY(int durationMillis) { mAnimator.durationY = durationMillis; invalidate(); }
    /**
     * The easing function is ignored here, while the library animates with it.
     */
    public void animateX(int durationMillis, Easing.EasingFunction easing) { animateX(durationMillis); }
    public void animateY(int durationMillis, Easing.EasingFunction easing) { animateY(durationMillis); }
    public void animateXY(int durationMillisX, int durationMillisY) { animateX(durationMillisX); animateY(durationMillisY); }
}
