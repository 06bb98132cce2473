/*
 * Rounds each corner of a bitmap by its own radius while fitting it to the requested ImageSize.
 * transform first gets the output size from computeTargetSize. It then scales the source by
 * ScaleCalculator's FILL factor for that box and centers it through a BitmapShader matrix. Finally
 * it paints a rounded-rect path with the shader, so the path outline clips the scaled image. The
 * four radii feed cacheKey, equals and hashCode alike, so instances with equal radii give equal
 * keys.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import app.image.BitmapConfigs
import app.image.Dimension
import app.image.ImageSize
import app.image.Scale
import app.image.ScaleCalculator
import app.image.isOriginal
import kotlin.math.roundToInt

/**
 * A [Transformation] that rounds the corners of the input bitmap.
 *
 * @property topLeft The radius of the top left corner in pixels.
 * @property topRight The radius of the top right corner in pixels.
 * @property bottomLeft The radius of the bottom left corner in pixels.
 * @property bottomRight The radius of the bottom right corner in pixels.
 */
class RoundedCornersTransformation(
    private val topLeft: Float,
    private val topRight: Float,
    private val bottomLeft: Float,
    private val bottomRight: Float
) : Transformation {

    /**
     * Applies one radius to all four corners, so 8f becomes 8, 8, 8, 8.
     */
    constructor(radius: Float) : this(radius, radius, radius, radius)

    init {
        // Negative radii throw IllegalArgumentException at construction, and zero radii leave
        // square corners.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
            "All radii must be >= 0."
        }
    }

    /**
     * The radii are part of the key, so transformations with different radii never share a key.
     */
    override val cacheKey: String = "${javaClass.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    /**
     * An original size keeps the bitmap's own dimensions. Two pixel dimensions are returned as
     * given, even if they change the aspect ratio. Any other case scales the bitmap by the factor
     * computeScale returns for the pixel max bounds.
     */
    private fun computeTargetSize(bitmap: Bitmap, size: ImageSize): Pair<Int, Int> {
        if (size.isOriginal()) {
            return bitmap.width to bitmap.height
        }
        val width = size.width
        val height = size.height

        if (width is Dimension.Pixels && height is Dimension.Pixels) {
            return width.px to height.px
        }

        // Bounds that are not given in pixels do not constrain the scale
        val maxWidth = size.maxWidth.let { if (it is Dimension.Pixels) it.px else Int.MIN_VALUE }
        val maxHeight = size.maxHeight.let { if (it is Dimension.Pixels) it.px else Int.MIN_VALUE }

        val scaleFactor = ScaleCalculator.computeScale(
            bitmap.width,
            bitmap.height,
            maxWidth,
            maxHeight,
            Scale.FILL
        )

        // For example, a factor of 0.5 turns 301x200 into 151x100, because roundToInt rounds 150.5
        // up.
        val dstWidth = (bitmap.width * scaleFactor).roundToInt()
        val dstHeight = (bitmap.height * scaleFactor).roundToInt()

        return dstWidth to dstHeight
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other is RoundedCornersTransformation ->
            topLeft == other.topLeft &&
                topRight == other.topRight &&
                bottomLeft == other.bottomLeft &&
                bottomRight == other.bottomRight
        else -> false
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }

    override suspend fun transform(bitmap: Bitmap, size: ImageSize): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val (dstWidth, dstHeight) = computeTargetSize(bitmap, size)

        val output = Bitmap.createBitmap(dstWidth, dstHeight, BitmapConfigs.safeConfig(bitmap))
        val canvas = Canvas(output)
        // Ensures that pixels outside the rounded path end up transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        val matrix = Matrix()
        // Recomputed against the final output size so that the shader image covers the box that
        // was just chosen.
        val scaleFactor = ScaleCalculator.computeScale(
            bitmap.width,
            bitmap.height,
            dstWidth,
            dstHeight,
            Scale.FILL
        ).toFloat()

        val scaledWidth = bitmap.width * scaleFactor
        val scaledHeight = bitmap.height * scaleFactor

        // The leftover space is split evenly. If computeScale returns 1.0 for a 200x100 source in
        // a 100x100 output, dx is -50 and dy is 0, trimming 50 px from each side.
        val dx = (dstWidth - scaledWidth) / 2
        val dy = (dstHeight - scaledHeight) / 2

        matrix.setTranslate(dx, dy)

        // preScale applies before the translate, so source pixels are scaled first and then
        // shifted by the already-scaled offsets dx and dy.
        matrix.preScale(scaleFactor, scaleFactor)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader

        // Path.addRoundRect takes x and y radius pairs clockwise from the top-left corner, so
        // bottomRight comes before bottomLeft. Equal x and y values keep each corner circular.
        val radii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )

        // The rectangle spans the whole output because the canvas is exactly dstWidth by
        // dstHeight.
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)

        canvas.drawPath(path, paint)

        return output
    }
}
