/*
 * Tells a RecyclerView list differ how to compare DuoTransaction rows: an equal id means the same
 * row, and equals decides whether it needs rebinding.
 */
package app.pod.ui

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.DuoTransaction

class DuoTransactionDiffCallback : DiffUtil.ItemCallback<DuoTransaction>() {
    override fun areItemsTheSame(oldItem: DuoTransaction, newItem: DuoTransaction): Boolean =
            oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DuoTransaction, newItem: DuoTransaction): Boolean =
            oldItem == newItem
}
