/*
 * Lists the user's investment plans, each row showing the plan name and its current value in
 * naira. Taps go to a single held Listener, and setOnPurchasedFundClickListener wraps its callback
 * in that Listener, so the two setters replace each other rather than both firing. Rows diff by
 * id.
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
import com.beldavik.android.data.models.Investment
import com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels.MutualFundsViewModel
import kotlinx.coroutines.CoroutineScope

/** The user's investment plans, each row its name and value; a tap reports the plan. */
class InvestmentsAdapter(
    private val mutualFunds: MutualFundsViewModel,
    private val parentScope: CoroutineScope
) : ListAdapter<Investment, InvestmentsAdapter.InvestmentViewHolder>(Diff) {

    /** Told which investment plan the user tapped. */
    interface Listener {
        fun onFundSelected(purchasedFund: Investment)
    }

    /** Told which investment plan the user tapped, on the Plans tab. */
    fun interface OnPurchasedFundClickListener {
        fun onPurchasedFundClick(purchasedFund: Investment)
    }

    /**
     * Null until a setter runs, so taps before then are ignored.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setOnPurchasedFundClickListener(listener: OnPurchasedFundClickListener) = setListener(object : Listener {
        override fun onFundSelected(purchasedFund: Investment) = listener.onPurchasedFundClick(purchasedFund)
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InvestmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_stash_plan_option, parent, false))

    override fun onBindViewHolder(holder: InvestmentViewHolder, position: Int) {
        val investment = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.plan_name).text = investment.name
        // The balance comes from the plan's purchasedFund.currentInvestmentValue, formatted by
        // formatKobo and placed into the formatted_naira string resource.
        holder.itemView.findViewById<TextView>(R.id.plan_balance).text = holder.itemView.context.getString(
            R.string.formatted_naira, AppHelper.formatKobo(investment.purchasedFund.currentInvestmentValue)
        )
        // The click lambda captures this position's investment, so rebinding a recycled row
        // replaces the plan it reports.
        holder.itemView.setOnClickListener { listener?.onFundSelected(investment) }
    }

    class InvestmentViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view)

    private object Diff : DiffUtil.ItemCallback<Investment>() {
        /**
         * Plans count as the same row when their ids match. Contents compare with equals, so any
         * changed field rebinds the row.
         */
        override fun areItemsTheSame(oldItem: Investment, newItem: Investment) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Investment, newItem: Investment) = oldItem == newItem
    }
}
