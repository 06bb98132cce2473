/*
 * Binds one MutualFund into a row taken from one of two generated bindings. create picks the
 * binding from the layout style and passes the same five views to the private constructor, so bind
 * works unchanged for both layouts.
 */
package app.funds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FundItemBinding
import app.binding.VerticalFundItemBinding
import app.format.formatPercent
import app.format.loadImage
import com.beldavik.android.data.models.MutualFund

/**
 * A mutual fund row: vertical_fund_item for LayoutStyle.VERTICAL, fund_item for the other styles.
 */
class FundViewHolder private constructor(
    root: View,
    private val fundImage: ImageView,
    private val fundName: TextView,
    private val fundReturns: TextView,
    private val fundYtd: TextView
) : RecyclerView.ViewHolder(root) {

    fun bind(fund: MutualFund, listener: MutualFundSelectionListener?) {
        fundImage.loadImage(fund.logo)
        fundName.text = fund.name
        // returns is converted to Double before formatting, while yearToDate is formatted as it
        // is; both get a trailing percent sign.
        fundReturns.text = "${fund.returns.toDouble().formatPercent()}%"
        fundYtd.text = "${fund.yearToDate.formatPercent()}%"
        // The listener is read at bind time, so a null listener leaves taps doing nothing.
        itemView.setOnClickListener { listener?.onMutualFundSelected(fund) }
    }

    companion object {
        fun create(parent: ViewGroup, layoutStyle: LayoutStyle): FundViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Every style other than VERTICAL, HORIZONTAL included, uses fund_item.
            return if (layoutStyle == LayoutStyle.VERTICAL) {
                VerticalFundItemBinding.inflate(inflater, parent, false).run {
                    FundViewHolder(root, fundImage, fundName, fundReturns, fundYtd)
                }
            } else {
                FundItemBinding.inflate(inflater, parent, false).run {
                    FundViewHolder(root, fundImage, fundName, fundReturns, fundYtd)
                }
            }
        }
    }
}
