/*
 * Compares index activity entries for a paging diff: a matching reference means the same row, and
 * full equality means there is nothing to redraw.
 */
package portfolio

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.IndexActivity

class IndexActivityDiffCallback: DiffUtil.ItemCallback<IndexActivity>() {
    override fun areItemsTheSame(oldItem: IndexActivity, newItem: IndexActivity): Boolean =
        oldItem.reference == newItem.reference

    override fun areContentsTheSame(oldItem: IndexActivity, newItem: IndexActivity): Boolean =
        oldItem == newItem
}
