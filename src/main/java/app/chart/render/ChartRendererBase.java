package app.chart.render;

/**
 * Base for renderers that fill a pre-allocated float array with quad coordinates.
 */
public abstract class ChartRendererBase {
    /**
     * Multiplies entryCount in render, so values below 1 draw only the leading entries.
     */
    protected float scaleX = 1f;
    /**
     * Multiplies value-axis coordinates; the default 1 leaves data values unchanged.
     */
    protected float scaleY = 1f;
    protected int paddingX = 0;
    protected int paddingY = 0;

    /**
     * Pre-allocated array that receives four floats per quad.
     */
    public final float[] vertices;

    /**
     * Next free slot in vertices; it advances by 4 per quad.
     */
    protected int writeIndex = 0;

    public ChartRendererBase(int capacity) {
        // Fixed size: it must hold four floats per quad written between resets, or writes throw
        // ArrayIndexOutOfBoundsException.
        vertices = new float[capacity];
    }

    /**
     * Reset the write index.
     */
    public void reset() {
        // The array is not cleared, so floats past the next pass's end keep their old values.
        writeIndex = 0;
    }

    /**
     * Set scale for X and Y axes.
     */
    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Returns the size of the vertex array.
     */
    public int capacity() {
        // Total slots, not how many the last render filled.
        return vertices.length;
    }
}
