/*
 * Lists PodSummary items, showing the periodic amount for automated plans or a prompt to turn
 * automation on for the rest. The adapter gets its listener at construction and diffs lists with
 * PodSummaryDiffCallback. Each bind passes the item and listener to a view holder built by its own
 * inflating constructor.
 */
package app.pod.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PodAutomationItemBinding
import app.util.AppHelper
import com.beldavik.android.data.models.PodSummary

class PodSummaryAdapter(private val clickListener: PodClickListener) :
    ListAdapter<PodSummary, PodSummaryAdapter.PodSummaryViewHolder>(PodSummaryDiffCallback()) {
    class PodSummaryViewHolder(private val binding: PodAutomationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            PodAutomationItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        fun bind(podSummary: PodSummary, listener: PodClickListener?) {
            binding.planNameText.text = podSummary.name
            val isAutomated = podSummary.plan.isAutomated
            binding.amountText.visibility = if (isAutomated) View.VISIBLE else View.GONE
            binding.turnOnAutomationText.visibility = if(isAutomated) View.GONE else View.VISIBLE
            // Cleared first so a recycled row keeps no old amount when periodicAmount is null; an
            // amount of 5000 reaches formatKobo as "5000.0".
            binding.amountText.text = ""
            podSummary.plan.periodicAmount?.let { amount ->
                binding.amountText.text = "₦ ${AppHelper.formatKobo(amount.toDouble().toString())}"
            }
            // Only the automation prompt is clickable, and it is hidden for automated plans, so
            // those rows report no taps.
            binding.turnOnAutomationText.setOnClickListener {
                listener?.onPodSelected(podSummary)
            }
        }
    }

    override fun onBindViewHolder(holder: PodSummaryViewHolder, position: Int) {
        val podSummary = getItem(position)
        holder.bind(podSummary, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodSummaryViewHolder =
        PodSummaryViewHolder(parent)
}
