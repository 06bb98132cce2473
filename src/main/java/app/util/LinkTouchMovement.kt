/*
 * Link movement method that opens tapped ClickableSpans and reports taps on plain text through
 * onTextClicked.
 */
package app.util

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

class LinkTouchMovement(private val onTextClicked: (Float) -> Unit) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView?, spannable: Spannable?, event: MotionEvent?): Boolean {
        if (widget == null || spannable == null || event == null) return false

        val action = event.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Converts the touch into layout coordinates by removing padding and adding scroll, so
            // the character offset under the finger is right in padded or scrolled views.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())
            val link = spannable.getSpans(offset, offset, ClickableSpan::class.java)

            if (link.isNotEmpty()) {
                // A press highlights the link's span and a release clicks it; both consume the
                // event.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget)
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable, spannable.getSpanStart(link[0]), spannable.getSpanEnd(link[0]))
                }
                return true
            }
            //No link so clear selection
            Selection.removeSelection(spannable)

            if (action == MotionEvent.ACTION_UP) {
                // Passes the raw view x, not the padding- and scroll-adjusted one. Other actions
                // fall through to the default handling.
                onTextClicked.invoke(event.x)
                return true
            }

        }
        return super.onTouchEvent(widget, spannable, event)
    }
}
