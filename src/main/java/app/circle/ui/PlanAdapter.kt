/*
 * Lists circle plans as rows showing the plan name, the balance formatted through the
 * formatted_naira string and the logo of the plan's group. Items arrive through ListAdapter
 * submissions and are diffed with CirclePlanDiffCallback. The PlanSelectListener is fixed at
 * construction and shared by every row. Each bind sets the click handler, texts and colour again.
 */
package app.circle.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.SportCircleItemBinding
import app.format.formatAmount
import app.format.loadImage
import com.beldavik.android.R
import com.beldavik.android.data.models.CirclePlan

class PlanAdapter(private val listener: PlanSelectAdapter.PlanSelectListener?) :
    androidx.recyclerview.widget.ListAdapter<CirclePlan, PlanAdapter.PlanViewHolder>(CirclePlanDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        return PlanViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        getItem(position)?.let { plan ->
            holder.bind(plan, listener)
        }
    }

    class PlanViewHolder(private val binding: SportCircleItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            SportCircleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(circlePlan: CirclePlan, listener: PlanSelectAdapter.PlanSelectListener?) {
            with(binding) {
                // itemView is the binding's root, so a tap anywhere on the row selects the plan.
                itemView.setOnClickListener { onClickPlan(listener, circlePlan, itemView) }
                planNameView.text = circlePlan.name
                // The rate colour is set on every bind, so a reused row always shows this colour.
                rateView.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorTextDark70
                    )
                )
                rateView.text =
                    root.context.getString(R.string.formatted_naira, circlePlan.balance.formatAmount())
                // Only the group image at position 1 is used as the logo. Without one, no load is
                // made, and the view keeps whatever it currently shows.
                circlePlan.planGroup.circleImages
                    .firstOrNull { it.imagePosition == 1 }
                    ?.let {
                        logo.loadImage(it.imageUrl)
                    }
            }
        }

        private fun onClickPlan(
            listener: PlanSelectAdapter.PlanSelectListener?,
            circlePlan: CirclePlan,
            v: View
        ) {
            // With a null listener a tap does nothing.
            listener?.onPlanSelected(circlePlan)
        }

    }

}
