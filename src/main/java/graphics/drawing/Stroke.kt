package graphics.drawing

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Configuration for drawing lines: `width` determines how thick the line is,
 * `miter` determines how sharp lines are drawn before beveling off when using [StrokeJoin.Miter],
 * `cap` determines the line ending decoration,
 * `join` determines the line joins decoration.
 */
class Stroke internal constructor(
    /**
     * The stroke width in pixels.
     */
    val width: Float = 0.0f,

    /**
     * The distance measured in pixel lengths from the join point to the intersection
     * of the outer edges of the stroke at the join point after which the stroke will be cut off.
     */
    val miter: Float = 4.0f,

    /**
     * The stroke linecap.
     */
    val cap: StrokeCap = defaultCap,

    /**
     * The stroke join.
     */
    val join: StrokeJoin = defaultJoin,

    /**
     * Accepted for the constructor signature only; the value is not kept.
     */
    pathEffect: PathEffect? = null

) : DrawStyle() {
    /**
     * The stroke pathEffect; always `null`.
     */
    val pathEffect: PathEffect?
        get() = null

    /**
     * Equality covers width, miter, cap and join only, because pathEffect is always null on both
     * sides. The same-instance check comes first, so a Stroke always equals itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stroke) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    /**
     * This must combine the same fields as equals so that equal strokes hash equally. pathEffect
     * always adds 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // pathEffect always prints as null here, whatever was passed to the constructor.
        return "Stroke(width=$width, miter=$miter, cap=$cap, join=$join, pathEffect=$pathEffect)"
    }

    companion object {
        /**
         * The default [StrokeCap].
         */
        val defaultCap: StrokeCap = StrokeCap.Butt

        /**
         * The default [StrokeJoin].
         */
        private val defaultJoin: StrokeJoin = StrokeJoin.Miter
    }
}
