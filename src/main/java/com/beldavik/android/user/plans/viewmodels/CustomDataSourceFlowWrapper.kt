package com.beldavik.android.user.plans.viewmodels

import androidx.paging.PagingData
import app.investments.list.InvestmentListItem
import com.beldavik.android.data.models.Investment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *this represents step one which is to map the [Investment] model type to
 * the list item type [InvestmentListItem.Item]
 */
class CustomDataSourceFlowWrapper(
    private val flow: Flow<PagingData<Investment>>
) : Flow<PagingData<InvestmentListItem.Item>> {
    /**
     * Each collect starts a fresh collection of the upstream flow, passing every PagingData
     * through the mapping collector.
     */
    override suspend fun collect(
        collector: FlowCollector<PagingData<InvestmentListItem.Item>>
    ) {
        flow.collect(CustomDataSourceFlowCollector(collector))
    }
}
