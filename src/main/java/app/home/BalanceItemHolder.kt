/*
 * Binds one balance row with its title, icon and formatted amount prefixed by the currency, and
 * sends row taps to the listener. It shows either the amount or a funding prompt, depending on the
 * icon and a fixed minimum.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BalanceItemBinding2
import app.format.formatAmount
import com.beldavik.android.R
import com.beldavik.android.data.models.BalanceContent

class BalanceItemHolder(private val binding: BalanceItemBinding2) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        BalanceItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    fun bind(
        balanceItem: BalanceContent,
        isHidden: Boolean,
        clickListener: BalanceClickListener?,
    ) {
        val balanceAmount = balanceItem.balance.toDouble()
        val belowMinimum = balanceAmount < 100000.0
        // An emergency plan below the minimum shows a funding prompt instead of its balance.
        val showFundPlan = balanceItem.icon == R.drawable.ic_emergency && belowMinimum
        binding.apply {
            title.text = balanceItem.title
            balance.text = "${balanceItem.currency} ${balanceItem.balance.formatAmount()}"
            imageView.setImageResource(balanceItem.icon)

            // For example, an ic_emergency row at 99999.5 hides the amount and the arrow and shows
            // the prompt. At 100000, or with any other icon, the amount shows unless isHidden is
            // true, and the arrow shows in both cases.
            balance.visibility = if (isHidden || showFundPlan) View.GONE else View.VISIBLE
            fundPlanPrompt.visibility = if (showFundPlan) View.VISIBLE else View.GONE
            arrowImage.visibility = if (showFundPlan) View.GONE else View.VISIBLE
            root.setOnClickListener {
                clickListener?.onBalanceClick(balanceItem)
            }
        }
    }
}
