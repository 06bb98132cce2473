package velvaren

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlanItemBinding
import app.format.formatAmount
import app.format.loadImage
import app.pod.ui.PodPlanClickListener
import app.pod.ui.PodPlanDiffCallback
import com.beldavik.android.R
import com.beldavik.android.data.models.PodPlan

class PodPlanAdapter(
    private val clickListener: PodPlanClickListener?
) : ListAdapter<PodPlan, PodPlanAdapter.PodPlanViewHolder>(PodPlanDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PodPlanViewHolder {
        return PodPlanViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: PodPlanViewHolder,
        position: Int
    ) {
        getItem(position)?.let { podItem ->
            holder.bindPodPlan(podItem, clickListener)
        }

    }

    class PodPlanViewHolder(
        private val binding: PlanItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            PlanItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bindPodPlan(podPlan: PodPlan, clickListener: PodPlanClickListener?) {
            with(binding) {
                planName.text = podPlan.name

                // The rate field is reused here to show the amount, so its colour is set to
                // colorTextDark70 on every bind.
                rate.setTextColor(
                    ContextCompat.getColor(
                        root.context,
                        R.color.colorTextDark70
                    )
                )
                rate.text = root.context.getString(
                    R.string.formatted_naira,
                    podPlan.category.formatAmount()
                )
                // A plan without a preset passes null to loadImage.
                logo.loadImage(podPlan.preset?.imageUrlSmall)
                // Each bind replaces the click handler, and a null listener makes a tap do
                // nothing.
                root.setOnClickListener {
                    clickListener?.onPlanClick(podPlan)
                }
            }
        }

    }
}
