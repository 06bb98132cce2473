/*
 * Lists savings plans with their name and naira balance, and reports the tapped plan. The class is
 * open and its row holder is public, so other plan lists reuse the same row layout and binding.
 * Rows diff by id.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelper
import com.beldavik.android.R
import models.EmergencyPlan

/** Told which plan the user tapped. */
fun interface PlanListener {
    fun onPlanSelected(plan: EmergencyPlan)
}

/** The savings plans, each row its name and balance; a tap reports the plan. */
open class PlansAdapter : ListAdapter<EmergencyPlan, PlansAdapter.PlanViewHolder>(Diff) {
    /**
     * Holds one listener, which a later setListener call replaces. While it is null, taps are
     * ignored.
     */
    private var listener: PlanListener? = null

    fun setListener(listener: PlanListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PlanViewHolder(parent)

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val plan = getItem(position)
        holder.bind(plan) { listener?.onPlanSelected(plan) }
    }

    /** A plan's row: its name and balance; a tap runs [onClick]. */
    class PlanViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_stash_plan_option, parent, false)) {
        /**
         * Sets a fresh click handler on every bind, so a recycled row always runs the handler of
         * the plan it last showed.
         */
        fun bind(plan: EmergencyPlan, onClick: () -> Unit) {
            itemView.findViewById<TextView>(R.id.plan_name).text = plan.name
            // The balance goes through AppHelper.formatAmount into the formatted_naira string
            // resource.
            itemView.findViewById<TextView>(R.id.plan_balance).text =
                itemView.context.getString(R.string.formatted_naira, AppHelper.formatAmount(plan.balance))
            itemView.setOnClickListener { onClick() }
        }
    }

    private object Diff : DiffUtil.ItemCallback<EmergencyPlan>() {
        /**
         * Plans are the same row when their ids match, and contents compare with equals.
         */
        override fun areItemsTheSame(oldItem: EmergencyPlan, newItem: EmergencyPlan) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: EmergencyPlan, newItem: EmergencyPlan) = oldItem == newItem
    }
}
