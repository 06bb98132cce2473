/*
 * Writes one HoldingData's key and value into a HoldingDataItemBinding row, which HoldingAdapter
 * creates when its viewType is 2.
 */
package portfolio

import androidx.recyclerview.widget.RecyclerView
import app.binding.HoldingDataItemBinding

class InvestmentHoldingViewHolder(
    private val binding: HoldingDataItemBinding
) : RecyclerView.ViewHolder(binding.root), HoldingRowBinder {

  override fun bind(item: HoldingData) {
    binding.key.text = item.key
    binding.value.text = item.value
  }
}
