/*
 * Updates the details fragment's chart for each state of the fund's chart data. Loading shows a
 * loading message, and for price-history funds it also clears the selected price and date labels.
 * Loaded data goes to setupPriceChart, and dialog or error states show an error message.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import com.beldavik.android.data.models.FundPrice
import com.beldavik.android.data.models.Investment
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

class ChartStateObserver(
    private val investment: Investment,
    private val fragment: MutualFundPlanDetailsFragment
) : (Resource<*>) -> Unit {

    override fun invoke(state: Resource<*>) {
        if (state is LoadingState) {
            // Funds that show annual returns keep their labels while loading.
            if (!investment.product.fund.showsAnnualReturns) {
                fragment.requireBinding.selectedPriceText.text = ""
                fragment.requireBinding.selectedDateText.text = ""
            }
            val chart = fragment.requireBinding.chart
            // For example, showsAnnualReturns true gives "Loading Annual Returns ...".
            chart.setNoDataText("Loading ${if (investment.product.fund.showsAnnualReturns) "Annual Returns" else "Price History"} ...")
            chart.i()
        } else if (state is DataResource) {
            // This is an unchecked cast, and a null list leaves the chart untouched.
            val prices = state.data as List<FundPrice>?
            if (prices != null) {
                fragment.setupPriceChart(
                    prices,
                    investment.product.fund.showsAnnualReturns,
                    investment.product.fund.isDollarFund
                )
            }
        } else if (state is DialogState || state is ErrorState) {
            val chart = fragment.requireBinding.chart
            chart.setNoDataText("Error Occur...")
            chart.invalidate()
        }
    }
}
