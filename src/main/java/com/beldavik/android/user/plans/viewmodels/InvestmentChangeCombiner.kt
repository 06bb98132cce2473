package com.beldavik.android.user.plans.viewmodels

import com.beldavik.android.data.models.Investment
import app.investments.list.InvestmentListItem

object InvestmentChangeCombiner {
    /**
     * A header is added wherever neighbouring fund ids differ, so input must be grouped by fund.
     * Example: ids A, A, B give headers before positions 0 and 2.
     */
    suspend operator fun invoke(
        before: InvestmentListItem.InvestmentItem?,
        after: InvestmentListItem.InvestmentItem?
    ): InvestmentListItem.HeaderItem? {

        //if there is no after, we return null
        if (after == null) return null

        //if there is no new header then we return null
        return if (
            before == null || (before.investment as Investment).purchasedFund.fund.id
            != (after.investment as Investment).purchasedFund.fund.id
        ) {
            //create a header item with the after name as the new name to be used
            InvestmentListItem.HeaderItem((after.investment as Investment).purchasedFund.fund.name)
        } else null
    }
}
