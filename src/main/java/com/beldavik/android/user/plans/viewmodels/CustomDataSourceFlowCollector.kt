/*
 * Adapts a downstream collector of list-item pages so it can receive raw investment pages,
 * converting each emission before forwarding it.
 */
package com.beldavik.android.user.plans.viewmodels

import androidx.paging.PagingData
import androidx.paging.map
import app.investments.list.InvestmentListItem
import com.beldavik.android.data.models.Investment
import kotlinx.coroutines.flow.FlowCollector

class CustomDataSourceFlowCollector(
    private val collector: FlowCollector<PagingData<InvestmentListItem.Item>>
) : FlowCollector<PagingData<Investment>> {
    override suspend fun emit(value: PagingData<Investment>) {
        // Each investment is wrapped one-to-one, so item order and count stay the same.
        collector.emit(value.map (InvestmentMapper::invoke))
    }
}
