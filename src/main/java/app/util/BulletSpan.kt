/*
 * Leading-margin span that draws a bullet string at the left edge of a paragraph and reserves
 * margin space for it. Before drawing, the paint is switched to fill style and the optional color.
 * Both are restored afterwards so the paragraph text keeps its own paint.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class BulletSpan
private constructor(
    private val bullet: String?,
    private val bulletImage: Bitmap?,
    private val indent: Int,
    private val color: Int?
) : LeadingMarginSpan {
    constructor(bullet: String, indent: Int, color: Int?) : this(bullet, null, indent, color)

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        l: Layout?
    ) {
        // Only the paragraph's first line gets a bullet; continuation lines just receive the
        // margin.
        if (first) {
            val style = p.style
            val itemColor = p.color
            p.style = Paint.Style.FILL
            color?.let { p.color = it }
            bullet?.let {
                // Y is the baseline of the layout line holding start. With no layout it falls back
                // to half of (top - ascent + bottom - descent).
                c.drawText(
                    it,
                    0f,
                    l?.getLineBaseline(l.getLineForOffset(start))?.toFloat()
                        ?: ((top - p.ascent() + bottom - p.descent()) / 2),
                    p
                )
            } ?: run {
                bulletImage!!.let {
                    c.drawBitmap(
                        it,
                        0f,
                        l?.getLineBaseline(l.getLineForOffset(start))?.minus(it.height * 1.3f / 2)
                            ?: ((top - p.ascent() + bottom - p.descent()) / 2),
                        p
                    )
                }
            }
            p.style = style
            p.color = itemColor
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        val bulletSpace = bullet?.let {
            // Margin is the character count times two pixels, not the measured text width: a
            // one-character bullet with indent 2 gives 4.
            it.length * 2
        } ?: run {
            bulletImage!!.width
        }

        return bulletSpace + indent
    }
}
