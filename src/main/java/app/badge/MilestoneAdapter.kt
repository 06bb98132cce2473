/*
 * Lists milestones as rows showing only their description. Rows are matched across updates by slug
 * and id together and redrawn when the Milestone compares unequal; nothing is unbound on recycle,
 * since binding only sets text.
 */
package app.badge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MilestoneItemBinding
import com.beldavik.android.data.models.Milestone

class MilestoneAdapter(): ListAdapter<Milestone, MilestoneAdapter.MilestoneViewHolder>(MilestoneDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MilestoneViewHolder = MilestoneViewHolder(parent)

    override fun onBindViewHolder(holder: MilestoneViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class MilestoneDiffCallback: DiffUtil.ItemCallback<Milestone>() {
        /**
         * Example: two milestones with the same slug but different ids count as separate items, so
         * the diff removes one and inserts the other rather than updating in place.
         */
        override fun areItemsTheSame(oldItem: Milestone, newItem: Milestone): Boolean {
            // Identity is slug and id together; both must match.
            return oldItem.slug == newItem.slug && oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Milestone, newItem: Milestone): Boolean {
            return oldItem == newItem
        }

    }

    class MilestoneViewHolder(private val binding: MilestoneItemBinding): RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup): this(MilestoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        fun bind(milestone: Milestone) {
            binding.milestoneTextView.text = milestone.description
        }
    }
}
