package com.beldavik.android.user.plans.viewmodels

import androidx.paging.PagingData
import app.investments.list.InvestmentListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *this represents step two which is to inject header items as separators
 * to the list items
 */
class PlanFlowWrapper(
    private val flow: Flow<PagingData<InvestmentListItem.Item>>
) : Flow<PagingData<InvestmentListItem>> {
    /**
     * This runs after the mapping step, because the header combiner needs InvestmentItem values,
     * not raw Investment models.
     */
    override suspend fun collect(
        collector: FlowCollector<PagingData<InvestmentListItem>>
    ) {
        flow.collect(PlanFlowCollector(collector))
    }
}
