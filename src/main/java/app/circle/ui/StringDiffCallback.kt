/*
 * Treats strings that differ only in case as the same item, but as changed contents. "Food"
 * replaced by "food" therefore rebinds in place instead of being removed and inserted.
 */
package app.circle.ui

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem.equals(newItem, true)
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
