/*
 * Receives pages of funds with price changes and forwards them as plan fund rows, converting every
 * element in each emission.
 */
package com.beldavik.android.user.plans.viewmodels

import androidx.paging.PagingData
import androidx.paging.map
import app.investments.list.PlanListItem
import com.beldavik.android.data.models.FundWithPriceChange
import kotlinx.coroutines.flow.FlowCollector

class PortfolioFlowCollector(
    private val collector: FlowCollector<PagingData<PlanListItem.PlanFundItem>>,
) : FlowCollector<PagingData<FundWithPriceChange>> {
    override suspend fun emit(value: PagingData<FundWithPriceChange>) {
        // The map is one-to-one, so the page structure and item order reach the separator step
        // unchanged.
        collector.emit(value.map(FundPriceMapper::invoke))
    }
}
