/*
 * Fills the chart marker for a selected entry. The date view gets a heading plus the bold y value,
 * shown either as an annual-return percentage or as a buy price with a dollar or naira symbol. The
 * description view shows the date of the matching price.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import app.format.formatPercent
import app.util.AppHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.FundPrice
import com.github.mikephil.charting.data.Entry as ChartEntry

class PriceMarkerFormatter(
    private val prices: List<FundPrice>,
    private val fragment: MutualFundPlanDetailsFragment,
    private val annualReturns: Boolean,
    private val isDollar: Boolean
) : (ChartEntry, View) -> Unit {

    override fun invoke(e: ChartEntry, markerView: View) {
        val markerDate = markerView.findViewById<TextView>(R.id.date)
        markerDate.typeface =
            ResourcesCompat.getFont(fragment.requireContext(), R.font.circular_medium)
        markerDate.text = when {
            annualReturns -> buildSpannedString {
                append("Annual Returns\n")
                bold {
                    append("${e.y.toDouble().formatPercent()}%")
                }
            }
            else -> buildSpannedString {
                val symbol = if (isDollar) "$" else "₦"
                append("Buy Price\n")
                bold { append("$symbol ${AppHelper.formatKoboPrecise(e.y.toString())}") }
            }
        }
        // The entry's x is used as an index into prices. For example, x 3.0 shows prices[3].date,
        // and an x past the end of the list throws.
        markerView.findViewById<TextView>(R.id.description).text =
            AppHelper.formatMediumDate(prices[e.x.toInt()].date)
    }
}
