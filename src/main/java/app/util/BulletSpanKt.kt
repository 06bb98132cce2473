/*
 * Runs builderAction to append content, then covers exactly the appended range with a BulletSpan
 * and returns the same builder for chaining.
 */
package app.util

import android.text.Spannable
import android.text.SpannableStringBuilder

inline fun SpannableStringBuilder.appendBulleted(
    bullet: String,
    indent: Int = 2,
    color: Int? = null,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder = BulletSpan(bullet, indent, color).let {
    val start = length
    builderAction()
    setSpan(it, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    return this
}
