package planlist

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.SavingsPlanUiModel

/**
 * Both id and type must match, so a header and an item with the same id stay separate rows.
 */
class SavingsPlanDiffCallback : DiffUtil.ItemCallback<SavingsPlanUiModel>() {
    override fun areItemsTheSame(
        oldItem: SavingsPlanUiModel,
        newItem: SavingsPlanUiModel
    ): Boolean {
        return oldItem.id == newItem.id && oldItem.type == newItem.type
    }

    override fun areContentsTheSame(
        oldItem: SavingsPlanUiModel,
        newItem: SavingsPlanUiModel
    ): Boolean {
        // Any field change, as decided by the models' equals, redraws the row.
        return oldItem == newItem
    }
}
