// Stand-in for SegmentedProgressBar (com.carlosmuvi:segmentedprogressbar), which Maven Central does not serve: a
// bar of segments, the completed ones filled.
package com.carlosmuvi.segmentedprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SegmentedProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int segmentCount = 1;
    private int completedSegments;

    public SegmentedProgressBar(Context context) {
        super(context);
    }

    /**
     * This stub reads nothing from attrs and always paints gray segments, unlike the library's
     * bar, which takes its settings from XML attributes.
     */
    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = Math.max(1, segmentCount);
        setCompletedSegments(completedSegments);
    }

    public int getCompletedSegments() {
        return completedSegments;
    }

    public void setCompletedSegments(int completedSegments) {
        this.completedSegments = Math.max(0, Math.min(completedSegments, segmentCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) segmentCount;
        for (int i = 0; i < segmentCount; i++) {
            paint.setColor(i < completedSegments ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawRect(i * w + 2, 0, (i + 1) * w - 2, getHeight(), paint);
        }
    }
}
