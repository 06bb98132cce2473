/*
 * Lets the list adapter match circles by id and redraw a row only when the old and new circle are
 * not equal.
 */
package app.circle.ui

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Circle

class CircleDiff : DiffUtil.ItemCallback<Circle>() {

    override fun areItemsTheSame(oldItem: Circle, newItem: Circle): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Circle, newItem: Circle): Boolean {
        return oldItem == newItem
    }

}
