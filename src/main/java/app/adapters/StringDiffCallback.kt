/*
 * Compares strings by value in both checks, so an equal string counts as both the same item and
 * unchanged.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
