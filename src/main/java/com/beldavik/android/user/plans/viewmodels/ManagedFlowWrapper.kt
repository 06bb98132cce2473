package com.beldavik.android.user.plans.viewmodels

import androidx.paging.PagingData
import app.investments.list.PlanListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This represents the final step which will be to separate
 * the list using normal header items
 */
class ManagedFlowWrapper(
    private val flow: Flow<PagingData<PlanListItem.PlanFundItem>>,
) : Flow<PagingData<PlanListItem>> {
    /**
     * This must wrap the mapped flow, because the header combiner compares PlanFundItem values,
     * not raw funds.
     */
    override suspend fun collect(
        collector: FlowCollector<PagingData<PlanListItem>>
    ) {
        flow.collect(ManagedFlowCollector(collector))
    }
}
