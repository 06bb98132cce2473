/*
 * Offsets every item but the first by spacing on its left; the default of -20 pixels pulls each
 * item over its left neighbour.
 */
package app.badge

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val spacing: Int = -20): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if(parent.getChildAdapterPosition(view) != 0) {
            outRect.left = spacing
        }
    }
}
