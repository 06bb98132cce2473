/*
 * Writes one HoldingData's key and value into a HoldingDataItemBinding2 row, which HoldingAdapter
 * creates for any viewType except 2.
 */
package portfolio

import androidx.recyclerview.widget.RecyclerView
import app.binding.HoldingDataItemBinding2

class StashHoldingViewHolder(
    private val binding: HoldingDataItemBinding2
) : RecyclerView.ViewHolder(binding.root), HoldingRowBinder {

  override fun bind(item: HoldingData) {
    binding.keyText.text = item.key
    binding.valueText.text = item.value
  }
}
