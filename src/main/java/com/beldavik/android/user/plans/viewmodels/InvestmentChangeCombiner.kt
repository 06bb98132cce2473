package com.beldavik.android.user.plans.viewmodels

import com.beldavik.android.data.models.Investment
import app.investments.list.InvestmentListItem

object InvestmentChangeCombiner {
    /**
     * A header is added wherever neighbouring fund ids differ, so input must be grouped by fund.
     * Example: ids A, A, B give headers before positions 0 and 2.
     */
    suspend operator fun invoke(
        before: InvestmentListItem.Item?,
        after: InvestmentListItem.Item?
    ): InvestmentListItem.Header? {

        //if there is no after, we return null
        if (after == null) return null

        //if there is no new header then we return null
        return if (
            before == null || (before.item as Investment).purchasedFund.fund.id
            != (after.item as Investment).purchasedFund.fund.id
        ) {
            //create a header item with the after name as the new name to be used
            InvestmentListItem.Header((after.item as Investment).purchasedFund.fund.name)
        } else null
    }
}
