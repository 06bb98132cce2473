package app.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * [UnderlineClickableSpan] provides a way to get clicks from span set on textView as well as choosing whether it is underlined.
 *
 * [callback] local function that is invoked once any section (span) is tapped.
 *
 * [underline] Determines if the clickable text should be underlined or not.
 *
 */
class UnderlineClickableSpan(private val callback: (View) -> Unit, private val underline: Boolean): ClickableSpan() {
    override fun onClick(view: View) {
        callback.invoke(view)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underline
    }
}
