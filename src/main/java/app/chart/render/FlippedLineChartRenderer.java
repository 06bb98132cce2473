/*
 * Fills the inherited vertex array with one quad per entry, or one per stacked value, but writes
 * each quad transposed: the scaled value extent goes in the first and third floats and the entry
 * extent in the second and fourth. Each quad goes through addQuad, which moves the shared write
 * index on by four. The index is reset after the loop, so the caller must read vertices after
 * render returns and before the next pass overwrites them.
 */
package app.chart.render;

import dataset.ChartDataSet;
import entry.ChartEntry;

/**
 * Variant of {@link LineChartRenderer} that writes each quad with the
 * value axis and the entry axis swapped.
 */
public class FlippedLineChartRenderer extends LineChartRenderer {

    public FlippedLineChartRenderer(int vertexCapacity, int segments, boolean stacked) {
        super(vertexCapacity, segments, stacked);
    }

    @Override
    public void render(ChartDataSet dataSet) {
        // Only the first entryCount times scaleX entries are visited; with 10 entries and scaleX
        // 0.5 the loop stops after index 4.
        float count = dataSet.entryCount() * scaleX;
        float halfWidth = lineWidth / 2f;

        for (int i = 0; i < count; i++) {
            ChartEntry entry = dataSet.entryAt(i);
            if (entry == null) continue;

            float xCenter = entry.x();
            float yValue = entry.y();
            float[] yVals = entry.yVals();

            if (stacked && yVals != null) {
                // Positive values stack up from 0, negative ones from -negativeOffset()
                float posTotal = 0;
                // Each value extends its own running total: with negativeOffset 3, a value of -1
                // gives the span from -3 to -2.
                float negTotal = -entry.negativeOffset();
                for (float val : yVals) {
                    float currentTop, currentBottom;
                    if (val >= 0) {
                        currentBottom = posTotal;
                        posTotal += val;
                        currentTop = posTotal;
                    } else {
                        currentBottom = negTotal;
                        negTotal += Math.abs(val);
                        currentTop = negTotal;
                    }

                    float left = xCenter - halfWidth;
                    float right = xCenter + halfWidth;
                    // Top takes the larger end and bottom the smaller unless inverted, which swaps
                    // them; scaleY then multiplies both ends.
                    float top = inverted ? (currentBottom <= currentTop ? currentBottom : currentTop) : (currentBottom >= currentTop ? currentBottom : currentTop);
                    float bottom = inverted ? (currentBottom >= currentTop ? currentBottom : currentTop) : (currentBottom <= currentTop ? currentBottom : currentTop);

                    // Transposed quad: value extent on the first axis, entry extent on the second
                    addQuad(bottom * scaleY, right, top * scaleY, left);
                }
            } else {
                // Single Y value (no stacking)
                float left = xCenter - halfWidth;
                float right = xCenter + halfWidth;

                float top, bottom;
                if (inverted) {
                    top = yValue <= 0 ? yValue : 0;
                    bottom = yValue >= 0 ? yValue : 0;
                } else {
                    top = yValue >= 0 ? yValue : 0;
                    bottom = yValue <= 0 ? yValue : 0;
                }

                // Only the nonzero end needs scaling: yValue 3, not inverted, gives top 3 times
                // scaleY, while yValue -2 gives bottom -2 times scaleY.
                if (top > 0) {
                    top = top * scaleY;
                } else {
                    bottom = bottom * scaleY;
                }

                // Transposed quad
                addQuad(bottom, right, top, left);
            }
        }

        // The next render writes from index 0 again; the array needs four floats per quad written,
        // or addQuad throws an index exception.
        reset();
    }
}
