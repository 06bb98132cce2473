/*
 * Each constant of the tab enum carries the composable that draws it, so a caller renders a tab by
 * calling tab.content(state, modifier). navigate switches between tabs. Overview and Breakdown
 * read LiveData from the view models held in PortfolioScreenState and draw each balance through
 * Amount.
 */
package com.beldavik.android.portfolio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.AppHelper
import portfoliostate.PortfolioScreenState

/** The portfolio screen's tabs: the insights overview (its first) and the balances' breakdown. */
enum class PortfolioTab(val content: @Composable (PortfolioScreenState, Modifier) -> Unit) {
    OVERVIEW({ state, modifier -> Overview(state, modifier) }),
    BREAKDOWN({ state, modifier -> Breakdown(state, modifier) });

    companion object {
        /**
         * The tab shown first.
         */
        val initial = OVERVIEW
    }
}

/**
 * Draws the label with weight 1f, which pushes the amount to the row's end. The Naira sign is put
 * before whatever AppHelper.formatKobo returns, including for a null value.
 */
@Composable
private fun Amount(label: String, kobo: String?) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(label, Modifier.weight(1f))
        Text("\u20A6" + AppHelper.formatKobo(kobo))
    }
}

/** The total and the returns, the way to the breakdown and the statement, and the year's spirit animal once there is one. */
@Composable
private fun Overview(state: PortfolioScreenState, modifier: Modifier) {
    // Until the portfolio loads, data is null and every amount is passed as null.
    val portfolio = state.insightsViewModel.portfolio.observeAsState().value?.data
    val summary = state.summaryViewModel.summary.observeAsState().value
    val firstName = state.summaryViewModel.user.observeAsState().value?.data?.firstName
    Column(modifier) {
        Amount("Total balance", portfolio?.totalAccountBalance)
        Amount("Lifetime returns", portfolio?.lifetimeReturns)
        TextButton(onClick = { state.navigate(PortfolioTab.BREAKDOWN) }) { Text("See breakdown") }
        TextButton(onClick = state.openAccountStatement) { Text("Account statement") }
        // The button appears only when both values are present. For example, if the summary has
        // loaded but the user has not, it stays hidden.
        if (summary != null && firstName != null) {
            TextButton(onClick = { state.openSpiritAnimal(summary, firstName) }) { Text("See your spirit animal") }
        }
    }
}

@Composable
private fun Breakdown(state: PortfolioScreenState, modifier: Modifier) {
    val portfolio = state.insightsViewModel.portfolio.observeAsState().value?.data
    Column(modifier) {
        Amount("Savings", portfolio?.savingsBalance)
        Amount("Investments", portfolio?.totalInvestmentBalance)
        Amount("Stash", portfolio?.stashBalance)
    }
}
