/*
 * Shows HoldingData rows with one of two row layouts, chosen by the constructor's viewType and not
 * by the per-row viewType argument. A value of 2 gives InvestmentHoldingViewHolder, and any other
 * value, including the default 1, gives StashHoldingViewHolder. HoldingDiffCallback diffs the
 * rows, and both holders fill their views through bind.
 */
package portfolio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.HoldingDataItemBinding
import app.binding.HoldingDataItemBinding2

class HoldingAdapter(
  private val viewType: Int = 1
) : ListAdapter<HoldingData, RecyclerView.ViewHolder>(HoldingDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val vh = when (this.viewType) {
      2 -> InvestmentHoldingViewHolder(
          HoldingDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      )
      else -> {
        StashHoldingViewHolder(
            HoldingDataItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        )
      }
    }
    return vh
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Binds only holders that implement HoldingRowBinder; both holders created above do.
    if (holder is HoldingRowBinder) {
      val item = getItem(position)
      holder.bind(item)
    }
  }
}
