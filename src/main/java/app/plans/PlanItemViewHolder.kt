/*
 * Binds one line_plan_item row either to a plan or to an investment. It fills in a name and a
 * formatted amount, and sends taps on the row to the matching listener.
 */
package app.plans

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinePlanItemBinding
import app.format.formatAmount
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.IInvestment
import com.beldavik.android.data.models.IPlan
import planlist.InvestmentClickListener
import planlist.PlanSelectListener

/**
 * A plan or investment row of the plan lists (line_plan_item).
 */
class PlanItemViewHolder(private val binding: LinePlanItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates without attaching to the parent, because RecyclerView adds the view itself.
     */
    constructor(parent: ViewGroup) : this(
        LinePlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bindItem(item: IPlan, planSelectListener: PlanSelectListener?) {
        with(binding) {
            planName.text = item.name
            // Formats item.category with formatAmount and places it into the formatted_naira
            // string resource.
            planBalance.text = root.context.getString(R.string.formatted_naira, item.category?.formatAmount())
            // A null listener leaves the row clickable, but the tap does nothing.
            root.setOnClickListener {
                planSelectListener?.onPlanSelected(item)
            }
        }
    }

    fun bindInvestment(investment: IInvestment, clickListener: InvestmentClickListener?) {
        with(binding) {
            planName.text = investment.name
            // The sign depends on the asset type: "$" when USD-denominated, "₦" otherwise. A space
            // and the description formatted by AppHelper.formatKobo follow it.
            planBalance.text = "${if (investment.assetType.isUsdDenominated) "$" else "₦"} ${
                AppHelper.formatKobo(investment.description)
            }"
            root.setOnClickListener {
                clickListener?.onInvestmentSelected(investment)
            }
        }
    }
}
