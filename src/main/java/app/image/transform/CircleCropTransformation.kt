/*
 * Crops a bitmap to a centered circle whose diameter is its shorter side, ignoring the size
 * argument. It paints an opaque circle onto a new square bitmap. It then draws the source with
 * SRC_IN, so only source pixels that fall inside the circle remain.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.image.BitmapConfigs
import app.image.ImageSize
import kotlin.math.min

class CircleCropTransformation : Transformation {
    override val cacheKey: String = javaClass.name

    override suspend fun transform(bitmap: Bitmap, size: ImageSize): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val minSize = min(bitmap.width, bitmap.height)
        val radius = minSize / 2f
        val output = Bitmap.createBitmap(
            minSize,
            minSize,
            BitmapConfigs.safeConfig(bitmap)
        )
        val canvas = Canvas(output)
        // Draw the circular mask, then the bitmap centered inside it
        canvas.drawCircle(radius, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Centers the source on the square. For a 200x100 bitmap the radius is 50, so the draw
        // position is (-50, 0) and 50 px are cut from each side.
        canvas.drawBitmap(bitmap, radius - bitmap.width / 2f, radius - bitmap.height / 2f, paint)

        return output
    }

    /**
     * Every instance is equal to every other, which matches a cacheKey built only from the class
     * name.
     */
    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode() = javaClass.hashCode()
}
