/*
 * Shows a list of circles in a RecyclerView. Each row is built through CircleViewHolder.create
 * with the adapter's fixed wideLayout choice, then bound to its item and the current click
 * listener.
 */
package app.circle.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.beldavik.android.data.models.Circle

class CircleAdapter(private val wideLayout: Boolean) :
    ListAdapter<Circle, CircleViewHolder>(CircleDiff()) {

    /**
     * The listener is handed to the row on each bind, so a new one set later reaches only rows
     * bound after the change.
     */
    private var listener: CircleClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleViewHolder {
        return CircleViewHolder.create(parent, wideLayout)
    }

    override fun onBindViewHolder(holder: CircleViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    fun setListener(listener: CircleClickListener?) {
        this.listener = listener
    }
}
