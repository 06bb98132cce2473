package app.portfolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlanActionListener
import app.binding.MaturedPlanItemBinding
import com.beldavik.android.data.models.Plan

/**
 *  ViewHolder for matured plans
 */
class MaturedPlanViewHolder(
    private val binding: MaturedPlanItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Secondary constructor that builds itself using [parent]
     */
    constructor(parent: ViewGroup) : this(
        MaturedPlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * @param plan [Plan]
     * @param listener [PlanActionListener]
     */
    fun bindPlan(plan: Plan, listener: PlanActionListener?) {
        // The name sits between curly quotes. For example, a plan named Rent shows: Your “Rent”
        // plan is mature. Put it to work!
        binding.subText.text = "Your \u201C${plan.name}\u201D plan is mature. Put it to work!"

        // Set on every bind because holders are reused. With a null listener the tap does nothing.
        binding.root.setOnClickListener {
            dispatchPlanClick(listener, plan, it)
        }
    }

    /**
     * Dispatch item click back to interested parties
     *
     * @param listener [PlanActionListener] listener
     * @param plan [Plan]
     */
    private fun dispatchPlanClick(listener: PlanActionListener?, plan: Plan, view: View) {
        listener?.onPlanClicked(plan)
    }
}
