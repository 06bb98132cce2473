/*
 * Shows strings as checkable chips with at most one selected, comparing them case-insensitively.
 * The selected tag lives in the adapter, and the inner view holder reads it while binding, so
 * changing it only takes effect on rows that are rebound. setSelectedTag refreshes the old and new
 * rows. setSelectedTagSilently changes only the field. A chip click uses the silent setter,
 * refreshes the old row, checks its own view directly and then tells the listener.
 */
package app.circle.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleTagItemBinding

class SelectableTagAdapter(
    private var selectedTag: String? = null,
    private var listener: TagSelectListener? = null
) : ListAdapter<String, SelectableTagAdapter.SelectableTagViewHolder>(StringDiffCallback()) {

    override fun onBindViewHolder(holder: SelectableTagViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectableTagViewHolder(parent)

    fun setSelectedTag(tag: String?) {
        // Found before selectedTag changes. A null selectedTag gives -1, because equals with a
        // null argument is false.
        val oldPosition = currentList.indexOfFirst { it.equals(selectedTag, true) }
        selectedTag = tag
        // Update only changed items
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition)
        }
        tag?.let { newTag ->
            val newPosition = currentList.indexOfFirst { it.equals(newTag, true) }
            if (newPosition != -1) {
                notifyItemChanged(newPosition)
            }
        }
    }

    /**
     * Redraws nothing, so callers must trigger any rebind themselves.
     */
    fun setSelectedTagSilently(tag: String?) {
        selectedTag = tag
    }

    fun setListener(listener: TagSelectListener?) {
        this.listener = listener
    }

    /**
     * inner gives bind access to selectedTag, currentList and notifyItemChanged.
     */
    inner class SelectableTagViewHolder(private val binding: CircleTagItemBinding):
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            CircleTagItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        fun bind(tag: String) {
            binding.chip.text = tag
            // For example, with selectedTag "food" the chip "Food" is checked. A null selectedTag
            // leaves every chip unchecked.
            binding.root.isChecked = selectedTag?.equals(tag, true) == true

            // For example, with list ["Food","Travel"] and "Food" selected, clicking Travel finds
            // position 0, stores "Travel", rebinds row 0 unchecked, then checks Travel directly
            // without rebinding it.
            binding.root.setOnClickListener {
                val oldPosition = currentList.indexOfFirst {
                    it.equals(selectedTag, true)
                }
                setSelectedTagSilently(tag)
                if (oldPosition != -1) {
                    notifyItemChanged(oldPosition)
                }
                binding.root.isChecked = true
                listener?.onTagSelected(tag)
            }
        }
    }
}
