/*
 * Shows PodPlan items as cards with a name, a formatted amount and an image, and reports taps
 * through an optional listener. ListAdapter diffs each submitted list with PodPlanDiffCallback.
 * onCreateViewHolder inflates a PodPlanViewHolder, and onBindViewHolder passes it the item and the
 * current listener.
 */
package app.pod.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.DuoPodItemBinding
import app.format.loadStorageImage
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.PodPlan

class PodPlanAdapter : ListAdapter<PodPlan, RecyclerView.ViewHolder>(
    PodPlanDiffCallback()
) {

    /**
     * Read only at bind time, so a new value reaches only rows bound afterwards; while it is null,
     * taps on a card do nothing.
     */
    var clickListener: PodPlanClickListener? = null

    @SuppressLint("SetTextI18n")
    class PodPlanViewHolder(private val binding: DuoPodItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object Factory {
            fun create(parent: ViewGroup): PodPlanViewHolder {
                val binding = DuoPodItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return PodPlanViewHolder(binding)
            }
        }

        fun bind(pod: PodPlan, listener: PodPlanClickListener?) {
            // Both visibilities are set on every bind, so a recycled view never keeps the state it
            // had for another row.
            binding.groupPodDetails.visibility = View.VISIBLE
            binding.newPodIcon.visibility = View.GONE
            binding.podName.text = pod.name
            binding.podBalance.text = "₦ ${AppHelper.formatKobo(pod.category)}"
            binding.imageView.loadStorageImage(
                pod.preset?.imageUrlLarge,
                R.drawable.ic_new_duo
            )
            binding.root.setOnClickListener {
                listener?.onPlanClick(pod)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates PodPlanViewHolder.
        val pod = getItem(position)
        (holder as PodPlanViewHolder).bind(pod, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PodPlanViewHolder.create(parent)
}
