package planlist

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.beldavik.android.data.models.Investment

/**
 * One row type only; every item is drawn by InvestmentViewHolder.bindInvestment.
 */
class InvestmentPagedAdapter(
    private var clickListener: InvestmentClickListener
) : PagingDataAdapter<Investment, InvestmentViewHolder>(InvestmentDiffCallback()) {
    override fun onBindViewHolder(holder: InvestmentViewHolder, position: Int) {
        val item = getItem(position)
        // Null placeholders are skipped and the row keeps whatever it last showed.
        if (item != null) {
            holder.bindInvestment(investment = item, clickListener = clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvestmentViewHolder {
        return InvestmentViewHolder(parent)
    }
}
