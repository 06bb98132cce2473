/*
 * Fills one home balance row from a BalanceContent: title, currency, and the balance split by
 * AppHelper into a whole part and a decimal suffix. isHidden chooses whether the amounts or the
 * hide image show and sets the switch to match.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBalanceItemBinding
import app.util.AppHelper
import com.beldavik.android.data.models.BalanceContent

/**
 * Balance row of the home screens (BalanceType.HOME and BLOOM_HOME); its switch hides or shows the
 * amounts through the row click.
 */
class HomeBalanceHolder(private val binding: HomeBalanceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup, isBloom: Boolean) : this(
        HomeBalanceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    fun bind(
        balanceItem: BalanceContent,
        isHidden: Boolean,
        clickListener: BalanceClickListener?,
    ) {
        binding.apply {
            balanceTitle.text = balanceItem.title
            currencySign.text = balanceItem.currency
            balanceValue.text = AppHelper.formatKoboWhole(balanceItem.balance)
            balanceValueSuffix.text = AppHelper.formatKoboDecimal(balanceItem.balance)
            balanceGroup.visibility = if (isHidden) View.GONE else View.VISIBLE
            hideImg.visibility = if (isHidden) View.VISIBLE else View.GONE
            balanceVisibility.isChecked = isHidden
            // The switch only forwards the item; the holder keeps no hidden state, so the row
            // changes only when bind runs again with another isHidden.
            balanceVisibility.setOnClickListener {
                clickListener?.onBalanceClick(balanceItem)
            }
        }
    }
}
