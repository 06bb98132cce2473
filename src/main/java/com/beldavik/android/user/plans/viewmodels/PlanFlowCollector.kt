/*
 * Forwards pages of investment items with a header inserted before each run of items sharing a
 * fund id.
 */
package com.beldavik.android.user.plans.viewmodels

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import app.investments.list.InvestmentListItem
import kotlinx.coroutines.flow.FlowCollector

class PlanFlowCollector(
    private val collector: FlowCollector<PagingData<InvestmentListItem>>
) : FlowCollector<PagingData<InvestmentListItem.Item>> {
    override suspend fun emit(value: PagingData<InvestmentListItem.Item>) {
        // A header appears at the list start and wherever the fund id changes. For example, funds
        // A, A, B give Header A, A, A, Header B, B. No footer is added.
        collector.emit(
            value.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE, InvestmentChangeCombiner::invoke)
        )
    }
}
