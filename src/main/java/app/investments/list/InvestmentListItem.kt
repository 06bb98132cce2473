package app.investments.list

import com.beldavik.android.data.models.IInvestment

/**
 * A row of a sectioned investment list: a fund-name header or an investment. key and viewType
 * identify a row for diffing.
 */
sealed class InvestmentListItem(val key: String, val viewType: Int) {
    data class InvestmentItem(val investment: IInvestment) : InvestmentListItem(investment.id, 1)

    data class HeaderItem(val fundName: String) : InvestmentListItem(fundName, 0)

    companion object {
        fun fromUsdAssets(items: List<*>): List<InvestmentListItem> = fromInvestments(items)

        fun fromEvriFen(items: List<*>): List<InvestmentListItem> = fromInvestments(items)

        fun fromBloomNotes(items: List<*>): List<InvestmentListItem> = fromInvestments(items)

        private fun fromInvestments(items: List<*>) =
            items.filterIsInstance<IInvestment>().map { InvestmentItem(it) }
    }
}
