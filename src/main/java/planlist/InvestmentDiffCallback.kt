package planlist

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.Investment

/**
 * Rows match by id. A row is redrawn only when assetType differs; other field changes keep the
 * bound view.
 */
class InvestmentDiffCallback : DiffUtil.ItemCallback<Investment>() {
    override fun areItemsTheSame(oldItem: Investment, newItem: Investment): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Investment, newItem: Investment): Boolean {
        return oldItem.assetType == newItem.assetType
    }
}
