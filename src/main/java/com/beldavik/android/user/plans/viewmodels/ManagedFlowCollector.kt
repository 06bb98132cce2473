/*
 * Forwards pages of plan fund rows with a header inserted before each run of rows sharing a fund
 * id.
 */
package com.beldavik.android.user.plans.viewmodels

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import app.investments.list.PlanListItem
import kotlinx.coroutines.flow.FlowCollector

class ManagedFlowCollector(
    private val collector: FlowCollector<PagingData<PlanListItem>>,
) : FlowCollector<PagingData<PlanListItem.PlanFundItem>> {
    override suspend fun emit(value: PagingData<PlanListItem.PlanFundItem>) {
        // SOURCE_COMPLETE adds the leading separator only once the source has loaded fully. The
        // combiner yields a header when before is null or the fund id changes. It yields none
        // after the last row.
        collector.emit(
            value.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE, FundPriceChangeCombiner::invoke)
        )
    }
}
