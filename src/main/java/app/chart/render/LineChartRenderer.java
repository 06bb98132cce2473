package app.chart.render;

import dataset.ChartDataSet;
import entry.ChartEntry;

/**
 * Writes one quad per entry, or one per stacked value, into the vertex array.
 */
public class LineChartRenderer extends ChartRendererBase {

    /**
     * Each quad spans lineWidth around the entry's x: width 1 at x 3 gives 2.5 to 3.5.
     */
    protected float lineWidth = 1f;

    protected int mode = 0;
    /**
     * Swaps which end of a value range becomes top and which becomes bottom.
     */
    protected boolean inverted = false;

    protected int segments;
    /**
     * Also needs an entry with non-null yVals; otherwise the single-value path runs.
     */
    protected boolean stacked;

    public LineChartRenderer(int vertexCapacity, int segments, boolean stacked) {
        super(vertexCapacity);
        this.segments = segments;
        this.stacked = stacked;
    }

    /**
     * Writes the four coordinates of a quad to the pre-allocated buffer.
     */
    protected void addQuad(float x1, float y1, float x2, float y2) {
        // There is no bounds check, and writeIndex moves before the last store, so a failure on
        // index + 3 leaves it advanced.
        float[] buffer = vertices;
        int index = writeIndex;
        buffer[index] = x1;
        buffer[index + 1] = y1;
        buffer[index + 2] = x2;
        writeIndex = index + 4;
        buffer[index + 3] = y2;
    }

    /**
     * Fills the buffer from the entries of the data set.
     */
    public void render(ChartDataSet dataSet) {
        // The float product is compared with int i: entryCount 5 at scaleX 0.5 gives 2.5, so
        // entries 0 to 2 run.
        float count = dataSet.entryCount() * scaleX;
        float halfWidth = lineWidth / 2f;

        for (int i = 0; i < count; i++) {
            ChartEntry entry = dataSet.entryAt(i);
            // Null entries write nothing and take no slots.
            if (entry == null)
                continue;

            float xCenter = entry.x();
            float yValue = entry.y();
            float[] yVals = entry.yVals();

            // Each yVal writes its own quad, zeros included, so an entry takes 4 * yVals.length
            // floats.
            if (stacked && yVals != null) {
                // Positive values stack up from 0, negative ones from -negativeOffset()
                float posTotal = 0;
                // With offset 5 and yVals {3, -2, 4}, the ranges are 0..3, -5..-3 and 3..7.
                float negTotal = -entry.negativeOffset();
                for (float val : yVals) {
                    float currentTop, currentBottom;
                    // A zero while either running total is still 0 gives a zero-height quad at 0.
                    if (val == 0 && (posTotal == 0 || negTotal == 0)) {
                        currentTop = val;
                        currentBottom = val;
                    } else if (val >= 0) {
                        currentBottom = posTotal;
                        posTotal += val;
                        currentTop = posTotal;
                    } else {
                        currentBottom = negTotal;
                        // Negative values grow negTotal upward, toward 0, from its starting point.
                        negTotal += Math.abs(val);
                        currentTop = negTotal;
                    }

                    float left = xCenter - halfWidth;
                    float right = xCenter + halfWidth;
                    // When not inverted, top is the larger end; inverted swaps the two.
                    float top = inverted ? (currentBottom <= currentTop ? currentBottom : currentTop) : (currentBottom >= currentTop ? currentBottom : currentTop);
                    float bottom = inverted ? (currentBottom >= currentTop ? currentBottom : currentTop) : (currentBottom <= currentTop ? currentBottom : currentTop);

                    // Both ends are scaled here, unlike in the single-value path.
                    addQuad(left, top * scaleY, right, bottom * scaleY);
                }
            } else {
                // Single Y value (no stacking)
                float left = xCenter - halfWidth;
                float right = xCenter + halfWidth;

                float top, bottom;
                if (inverted) {
                    // When inverted, top is min(y, 0) and bottom is max(y, 0).
                    top = yValue <= 0 ? yValue : 0;
                    bottom = yValue >= 0 ? yValue : 0;
                } else {
                    top = yValue >= 0 ? yValue : 0;
                    bottom = yValue <= 0 ? yValue : 0;
                }

                // Apply the Y scale to only one end
                if (top > 0) {
                    // When not inverted, one end is 0, so scaling the other suffices: y 4 at
                    // scaleY 2 gives 8 to 0.
                    top = top * scaleY;
                } else {
                    bottom = bottom * scaleY;
                }

                addQuad(left, top, right, bottom);
            }
        }

        // writeIndex is 0 again on return, so it cannot tell callers how many floats were written.
        reset();
    }

    /**
     * Set the width of each quad along the entry axis.
     */
    public void setLineWidth(float lineWidth) {
        // Read at the start of each render, so it takes effect on the next pass.
        this.lineWidth = lineWidth;
    }

    /**
     * Set the rendering mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Set whether the chart is inverted.
     */
    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
