package planlist

import com.beldavik.android.data.models.IInvestment

/**
 * Told when an investment row is tapped.
 */
interface InvestmentClickListener {
    fun onInvestmentSelected(investment: IInvestment)
}
