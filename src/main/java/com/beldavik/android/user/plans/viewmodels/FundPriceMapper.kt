/*
 * Wraps a fund with its price change into a plan fund row, unchanged, for the per-element paging
 * map step.
 */
package com.beldavik.android.user.plans.viewmodels

import app.investments.list.PlanListItem
import com.beldavik.android.data.models.FundWithPriceChange

object FundPriceMapper {
    suspend operator fun invoke(value: FundWithPriceChange): PlanListItem.PlanFundItem {
        return PlanListItem.PlanFundItem(value)
    }
}
