/*
 * Common base for the badge row holders, so each adapter can bind and unbind any layout the same
 * way.
 */
package app.badge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.data.models.Badge

abstract class BadgeViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun bind(badge: Badge, listener: BadgeClickListener?)
    abstract fun unbind()
}
