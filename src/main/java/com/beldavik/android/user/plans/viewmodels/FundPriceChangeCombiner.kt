package com.beldavik.android.user.plans.viewmodels

import app.investments.list.PlanListItem

object FundPriceChangeCombiner {
    /**
     * A header is emitted wherever neighbouring investments belong to different funds. Example:
     * funds X, Y, Y give headers X and Y only.
     */
    suspend operator fun invoke(
        before: PlanListItem.PlanFundItem?,
        after: PlanListItem.PlanFundItem?
    ): PlanListItem.PlanHeaderItem? {
        //if there is no after, we return null
        if (after == null) return null
        //if there is no header then we return null
        return if (
            before == null ||
            before.fundWithPriceChange.investment.purchasedFund.fund.id !=
            after.fundWithPriceChange.investment.purchasedFund.fund.id
        )
            PlanListItem.PlanHeaderItem(after.fundWithPriceChange.investment.purchasedFund.fund.name)
        else null
    }
}
