/*
 * Treats two PlanTransaction entries as the same row when their ids match, and as unchanged when
 * equals holds, so only changed rows rebind.
 */
package app.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.PlanTransaction

class PlanTransactionDiffCallback: DiffUtil.ItemCallback<PlanTransaction>() {

    override fun areItemsTheSame(
        oldItem: PlanTransaction,
        newItem: PlanTransaction
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PlanTransaction, newItem: PlanTransaction): Boolean {
        return oldItem == newItem
    }
}
