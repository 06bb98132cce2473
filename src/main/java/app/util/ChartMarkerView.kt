/*
 * Marker view for a chart highlight that fills its content through a callback and places itself
 * beside the highlighted point. refreshContent decides the side from the point's x position and
 * restyles the layout to match. getOffset later reads that same flag to position the marker, so
 * the refresh must run first.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Custom Marker Layout for charts
 */
@SuppressLint("ViewConstructor")
class ChartMarkerView(
    context: Context,
    private val onRefreshContent: (e: Entry, chartMarker: ChartMarkerView) -> Unit
) : MarkerView(context, R.layout.marker_layout) {

    private val screenWidth = resources.displayMetrics.widthPixels
    private var showOnLeft = true

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.run { onRefreshContent(this, this@ChartMarkerView) }
        showOnLeft = highlight!!.xPx < screenWidth / 2

        findViewById<LinearLayout>(R.id.linearLayout)
            .setBackground(ContextCompat.getDrawable(this.context, if (showOnLeft) R.drawable.ic_caret_right else R.drawable.ic_caret))
        findViewById<View>(R.id.circle).visibility = if (showOnLeft) View.VISIBLE else View.INVISIBLE
        findViewById<View>(R.id.circle3).visibility = if (showOnLeft) View.INVISIBLE else View.VISIBLE

        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        super.getOffset().let {
            // For a point in the left half of the screen, the marker's left edge sits 50px left of
            // the point, so the marker extends right. Otherwise its right edge sits 50px past the
            // point.
            it.x = if (showOnLeft) -50f else -width + 50f
            it.y = -height.toFloat() + 25
            return it
        }
    }
}
