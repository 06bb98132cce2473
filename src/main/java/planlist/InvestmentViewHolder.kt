package planlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SimpleLinePlanItemBinding
import app.format.formatAmount
import app.format.formatPercent
import app.format.loadImage
import app.util.AppHelper
import app.util.SavingsPlanType
import com.beldavik.android.R
import com.beldavik.android.data.models.IPlan
import com.beldavik.android.data.models.Investment

class InvestmentViewHolder(private val binding: SimpleLinePlanItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        SimpleLinePlanItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    fun bindPlan(plan: IPlan, clickListener: PlanSelectListener?) {
        with(binding) {
            planName.text = plan.name
            // The balance comes from plan.category through formatAmount into the naira string
            // resource; a null category passes null into the format.
            planBalance.text = root.context.getString(
                R.string.formatted_naira,
                plan.category?.formatAmount()
            )
            rate.text = "${plan.rate.toDouble().formatPercent()}% p.a."
            // The padlock icon is used only for plans whose type key equals the REGULAR key; every
            // other type gets the unlocked icon.
            logo.setImageDrawable(
                ContextCompat.getDrawable(
                    root.context,
                    if (plan.planType.key == SavingsPlanType.REGULAR.key) R.drawable.ic_padlock_round
                    else R.drawable.ic_unlocked
                )
            )
            arrow.visibility = View.GONE
            root.setOnClickListener {
                clickListener?.onPlanSelected(plan)
            }
        }

    }

    fun bindInvestment(investment: Investment, clickListener: InvestmentClickListener?) {
        with(binding) {
            planName.text = investment.name
            // The currency symbol depends on the asset type: "$" when it is USD-denominated,
            // otherwise "₦", followed by a space and the formatKobo result.
            planBalance.text =
                "${if (investment.assetType.isUsdDenominated) "$" else "₦"} ${
                    AppHelper.formatKobo(investment.description)
                }"
            logo.loadImage(investment.purchasedFund.fund.logo)
            // The label depends on isMoneyMarket, e.g. "Annual Returns 12.5%" or "YTD 12.5%".
            rate.text = "${
                if (investment.purchasedFund.fund.isMoneyMarket) "Annual Returns" else "YTD"
            } ${investment.purchasedFund.fund.returns?.let { it.toDouble().formatPercent() }}%"
            arrow.visibility = View.GONE
            // Captures the listener passed to this bind, replacing the one from any earlier bind
            // of this recycled view.
            root.setOnClickListener {
                clickListener?.onInvestmentSelected(investment)
            }
        }
    }
}
