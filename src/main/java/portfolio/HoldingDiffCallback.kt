/*
 * Lets ListAdapter diff HoldingData lists: items match by key and are rebound when key or value
 * differs.
 */
package portfolio

import androidx.recyclerview.widget.DiffUtil

class HoldingDiffCallback : DiffUtil.ItemCallback<HoldingData>() {
  override fun areItemsTheSame(oldItem: HoldingData, newItem: HoldingData): Boolean = oldItem.key == newItem.key

  override fun areContentsTheSame(oldItem: HoldingData, newItem: HoldingData): Boolean = oldItem == newItem
}
