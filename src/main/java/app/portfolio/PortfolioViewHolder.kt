/*
 * Binds one list row either to a savings plan or to a fund investment, with both cases sharing the
 * same row binding. bindPlan shows the plan's name and naira balance, then picks the logo, rate
 * text and colour from the lock status and interest. bindFund shows the fund's name, logo and
 * currency-formatted value, then shows either the money-market return or the price change, keeping
 * a loading indicator visible until one is available. Both methods set a row click that passes the
 * bound item to the listener through a private dispatch method, so a null listener makes clicks do
 * nothing.
 */
package app.portfolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PlanActionListener
import app.adapters.PlanListAdapter
import app.binding.PlanItemBinding
import app.format.formatAmount
import app.format.formatPercent
import app.format.loadImage
import com.beldavik.android.R
import com.beldavik.android.data.models.FundWithPriceChange
import com.beldavik.android.data.models.Plan

/**
 * ViewHolder for Plans and Investments
 */
class PortfolioViewHolder(private val binding: PlanItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates the row into parent without attaching it, because RecyclerView attaches a holder's
     * view itself.
     */
    constructor(parent: ViewGroup) : this(
        PlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * @param plan [Plan]
     * @param listener [PlanActionListener]
     */
    fun bindPlan(plan: Plan, listener: PlanActionListener?) {
        binding.planName.text = plan.name

        // The balance is always in naira format and is the plan's available balance, not its
        // amount.
        binding.planBalance.text =  binding.root.context.getString(
            R.string.formatted_naira, plan.balance.formatAmount()
        )

        // Locked plans show the lock icon and a rate, while unlocked plans are shown as matured
        // with no rate.
        if (plan.isLocked) {
            binding.logo.setImageResource(R.drawable.ic_locked_plan)
            // A rate of exactly 0 is shown as interest-free, the same as the interest-free flag.
            // Each branch sets the colour as a side effect, and its last expression gives the
            // text.
            binding.rate.text = if (plan.isInterestFree || plan.rate == 0f) {
                binding.rate.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTextDark70))
                binding.root.context.getString(R.string.interest_free)
            } else {
                binding.rate.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorGreen))
                "${plan.rate.toDouble().formatPercent()}% p.a."
            }
        } else {
            binding.logo.setImageResource(R.drawable.ic_unlocked)
            binding.rate.text = "MATURED"
            binding.rate.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorTextDark70))
        }

        // The lambda captures this plan, so a reused holder sends clicks for whatever plan it was
        // last bound to.
        itemView.setOnClickListener {
            dispatchPlanClick(listener, plan, it)
        }
    }

    /**
     * @param fundWithPriceChange [FundWithPriceChange]
     * @param listener [PlanListAdapter.PlanListener]
     */
    fun bindFund(fundWithPriceChange: FundWithPriceChange, listener: PlanListAdapter.PlanListener?) {
        val investment = fundWithPriceChange.investment
        binding.planName.text = investment.name
        // Clearing the rate and showing the loading indicator first stops a reused row from
        // showing the previous item's rate while the price change is pending.
        binding.rate.text = ""
        binding.progressLoading.visibility = View.VISIBLE
        binding.imageChange.visibility = View.GONE

        binding.logo
            .loadImage(
                investment.purchasedFund.fund.logo
            )

        // Eurobond funds use the dollar format, and all other funds use naira.
        binding.planBalance.text =  binding.root.context.getString(
            if (investment.purchasedFund.fund.isEurobond) R.string.formatted_dollar else R.string.formatted_naira,
            investment.purchasedFund.currentInvestmentValue.formatAmount()
        )

        // Money-market funds show their returns directly, and zero or negative returns are
        // coloured red.
        if (investment.purchasedFund.fund.isMoneyMarket) {
            binding.progressLoading.visibility = View.GONE
            binding.rate.text = "${investment.purchasedFund.moneyMarketReturns.toDouble().formatPercent()}% p.a."
            binding.rate.setTextColor(ContextCompat.getColor(binding.root.context, if (investment.purchasedFund.moneyMarketReturns.toDouble() <= 0) R.color.colorRed else R.color.colorGreen))
        } else {
            // When the price change is null, the loading indicator stays visible and the rate
            // stays empty. Otherwise priceChange is divided by 100 before formatting, so 250
            // becomes 2.5.
            fundWithPriceChange.fundPriceChange?.let {
                binding.progressLoading.visibility = View.GONE
                binding.imageChange.visibility = View.VISIBLE
                binding.rate.text = "${(it.priceChange.toDouble()/100).formatPercent()}%"
                // An isPositive value of "0" picks the price-down colour and the red triangle, and
                // any other value picks green.
                binding.rate.setTextColor(ContextCompat.getColor(binding.root.context, if (it.isPositive == "0") R.color.colorPriceDown else R.color.colorGreen))
                binding.imageChange.setImageResource(if (it.isPositive == "0") R.drawable.ic_triangle_red else R.drawable.ic_triangle_green)
            }

            // Every bind of a non-money-market fund sends the fund id to the listener, even when
            // the price change is already present.
            listener?.onHeaderClicked(investment.purchasedFund.fund.id)
        }

        binding.root.setOnClickListener {
            dispatchFundClick(listener, fundWithPriceChange, it)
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

    /**
     * Dispatch item click back to interested parties
     *
     * @param listener [PlanListAdapter.PlanListener] listener
     * @param fundWithPriceChange [FundWithPriceChange]
     */
    private fun dispatchFundClick(listener: PlanListAdapter.PlanListener?, fundWithPriceChange: FundWithPriceChange, view: View) {
        listener?.onFundClicked(fundWithPriceChange)
    }

}
