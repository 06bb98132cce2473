/*
 * Draws the line separator drawable under every attached child of a RecyclerView, spanning the
 * list's width inside its horizontal padding.
 */
package app.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R

/**
 * Custom divider will be used for recycler view item
 */
class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * !! throws at construction if the resource does not load as a drawable.
     */
    private val divider: Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.line_separator)!!

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val left = parent.paddingLeft

        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // This runs in onDrawOver, so it paints over item content; e.g. child bottom 200,
            // margin 8 and intrinsic height 2 give bounds 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = divider.intrinsicHeight + top

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
