/*
 * Shows trigger sources as checkable chips, with one selected by name, compared ignoring case.
 * submitTriggerSources prepends the "All" entry before handing the list to ListAdapter. Selection
 * changes come either from selectSource or from a chip click. Both look up the old row's position
 * before updating selectedSourceName, so that row can be rebound unchecked. Holders are inner
 * classes, so bind reads the adapter's current selectedSourceName.
 */
package app.triggers

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.CircleTagItemBinding
import app.format.loadUriDrawable
import com.beldavik.android.data.models.TriggerSource

class TriggerSourceAdapter(
    var selectedSourceName: String? = null,
    var selectionListener: TriggerSourceSelectionListener? = null
) : ListAdapter<TriggerSource, ViewHolder>(TriggerSourceDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SourceViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindSourceHolder(holder as SourceViewHolder, position)
    }

    private fun bindSourceHolder(holder: SourceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Refreshes both the previously selected and the newly selected item
    fun selectSource(tag: String) {
        // Example: with "All" selected at position 0 and "Bank" at 3, selectSource("bank") rebinds
        // 0 unchecked and then 3 checked. When no row matches the old or the new name, that rebind
        // is skipped, and a null selectedSourceName matches no row.
        var selectedSourcePosition =
            currentList.indexOfFirst { it.name.equals(selectedSourceName, ignoreCase = true) }
        selectedSourceName = tag
        if (selectedSourcePosition != -1)
            notifyItemChanged(selectedSourcePosition)

        selectedSourcePosition =
            currentList.indexOfFirst { it.name.equals(selectedSourceName, ignoreCase = true) }
        if (selectedSourcePosition != -1)
            notifyItemChanged(selectedSourcePosition)
    }

    // The list always starts with an "All" entry
    fun submitTriggerSources(triggerSources: List<TriggerSource>) {
        val newList = buildList {
            add(TriggerSource("All", "All"))
            if (triggerSources.isNotEmpty())
                addAll(triggerSources)
        }
        submitList(newList)
    }

    inner class SourceViewHolder(val binding: CircleTagItemBinding)
        : ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            CircleTagItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )

        fun bind(source: TriggerSource) {

            binding.chip.text = source.name
            // Checked matches ignoring case, as selectSource does when finding positions.
            binding.root.isChecked = source.name.equals(selectedSourceName, ignoreCase = true)

            // The icon is cleared when there is no logo, so a reused chip does not keep the
            // previous row's icon.
            source.logo?.let { logo ->
                binding.root.context.loadUriDrawable(Uri.parse(logo)) { drawable ->
                    binding.chip.chipIcon = drawable
                }
            } ?: run {
                binding.chip.chipIcon = null
            }

            binding.root.setOnClickListener { view ->
                onSourceClicked(this@TriggerSourceAdapter, source, this, view)
            }
        }

        private fun onSourceClicked(
            adapter: TriggerSourceAdapter,
            source: TriggerSource,
            holder: SourceViewHolder,
            view: View?
        ) {
            // The position is found before selectedSourceName changes, because afterwards the
            // lookup would return the clicked row.
            val previousSelectedSourcePosition = adapter.currentList
                .indexOfFirst { it.name.equals(adapter.selectedSourceName, ignoreCase = true) }

            adapter.selectedSourceName = source.name
            if (previousSelectedSourcePosition != -1) {
                adapter.notifyItemChanged(previousSelectedSourcePosition)
            }

            // The clicked chip is checked directly rather than through a rebind; if it was already
            // selected, the notify above also rebinds it as checked.
            holder.binding.root.isChecked = true

            adapter.selectionListener?.onSourceSelected(source)
        }
    }
}
