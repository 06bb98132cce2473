package app.investments.list

import com.beldavik.android.data.models.FundWithPriceChange

/**
 * A row of the investment plan list: a fund-name header or a fund.
 */
sealed class PlanListItem {
    data class PlanHeaderItem(val title: String) : PlanListItem()

    data class PlanFundItem(val fundWithPriceChange: FundWithPriceChange) : PlanListItem() {
        val fund: FundWithPriceChange get() = fundWithPriceChange
    }
}
