/*
 * Matches stocks by name between lists and redraws a row only when the whole item differs. Two
 * stocks sharing a name count as the same row.
 */
package app.mutualfunds.adapter

import androidx.recyclerview.widget.DiffUtil
import com.beldavik.android.data.models.MutualFundStock

internal class MutualFundStockDiff : DiffUtil.ItemCallback<MutualFundStock>() {
    override fun areItemsTheSame(oldItem: MutualFundStock, newItem: MutualFundStock) =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: MutualFundStock, newItem: MutualFundStock) =
        oldItem == newItem
}
