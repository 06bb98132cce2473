/*
 * Lists MutualFundStock items with a ListAdapter. It creates one MutualFundStockViewHolder per row
 * and diffs each submitted list with MutualFundStockDiff.
 */
package app.mutualfunds.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.beldavik.android.data.models.MutualFundStock

class MutualFundStockAdapter : ListAdapter<MutualFundStock, MutualFundStockViewHolder>(
    MutualFundStockDiff()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MutualFundStockViewHolder {
        return MutualFundStockViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MutualFundStockViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: MutualFundStockViewHolder) {
        // Clears the logo before the holder goes back to the pool, so a reused row does not show
        // the old image.
        holder.recycle()
        super.onViewRecycled(holder)
    }
}
