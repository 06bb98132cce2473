/*
 * Binds one balance row that has a visibility toggle. It shows the title and currency sign, splits
 * the balance across two text views through AppHelper, and sets the toggle's checked state from
 * the hidden flag. When the flag is set, a hide image replaces the amount group.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BalanceItemBinding
import app.util.AppHelper
import com.beldavik.android.data.models.BalanceContent

class BalanceToggleHolder(private val binding: BalanceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        BalanceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    fun bind(
        balanceItem: BalanceContent,
        isHidden: Boolean,
        clickListener: BalanceClickListener?,
    ) {
        binding.apply {
            balanceTxt.text = balanceItem.title
            currencySign.text = balanceItem.currency
            val formattedBalance = AppHelper.plainAmount(balanceItem.balance)
            // This local has the same name as the view, so inside apply the view has to be reached
            // as binding.balanceKobo.
            val balanceKobo = AppHelper.formatKoboDecimal(balanceItem.balance)
            balanceNaira.text = AppHelper.formatKoboWhole(formattedBalance)

            balanceKobo.also {
                binding.balanceKobo.text = it
            }
            balanceGroup.visibility = if (isHidden) View.GONE else View.VISIBLE
            hideImg.visibility = if (isHidden) View.VISIBLE else View.GONE
            // The checked state is set from the adapter's flag on every bind, so a recycled row
            // never keeps the previous row's toggle state. The toggle itself does not change the
            // flag here.
            balanceVisibility.isChecked = isHidden
            root.setOnClickListener {
                clickListener?.onBalanceClick(balanceItem)
            }
            // Tapping the visibility toggle is forwarded to the row's click handler.
            balanceVisibility.setOnClickListener {
                root.performClick()
            }
        }
    }
}
