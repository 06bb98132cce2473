/*
 * Wraps an investment into a list item row without altering it; applied per element when paging
 * data is mapped.
 */
package com.beldavik.android.user.plans.viewmodels

import com.beldavik.android.data.models.Investment
import app.investments.list.InvestmentListItem

object InvestmentMapper {
    suspend operator fun invoke(investment: Investment): InvestmentListItem.Item {
        return InvestmentListItem.Item(investment)
    }
}
