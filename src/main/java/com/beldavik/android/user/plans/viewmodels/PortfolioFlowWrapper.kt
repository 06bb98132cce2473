/*
 * A cold Flow that, when collected, collects the repository fund flow and routes each emission
 * through PortfolioFlowCollector.
 */
package com.beldavik.android.user.plans.viewmodels

import androidx.paging.PagingData
import app.investments.list.PlanListItem
import com.beldavik.android.data.models.FundWithPriceChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PortfolioFlowWrapper(
    private val flow: Flow<PagingData<FundWithPriceChange>>,
) : Flow<PagingData<PlanListItem.PlanFundItem>> {
    override suspend fun collect(
        collector: FlowCollector<PagingData<PlanListItem.PlanFundItem>>
    ) {
        // Nothing runs until collect is called, and each collector starts its own upstream
        // collection.
        flow.collect(PortfolioFlowCollector(collector))
    }
}
