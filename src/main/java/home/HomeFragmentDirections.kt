/*
 * Builds navigation actions from the home screen to the investment, savings and stash portfolio
 * breakdowns. Each action is an ActionOnlyNavDirections that carries only an action id and no
 * arguments.
 */
package home

import com.beldavik.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    fun actionToInvestmentPortfolioBreakdown(): NavDirections =
        ActionOnlyNavDirections(R.id.action_action_home_to_investment_portfolio_breakdown)

    fun actionToSavingsPortfolioBreakdown(): NavDirections =
        ActionOnlyNavDirections(R.id.action_action_home_to_savings_portfolio_breakdown)

    fun actionToStashPortfolioBreakdown(): NavDirections =
        ActionOnlyNavDirections(R.id.action_action_home_to_stash_portfolio_breakdown)
  }
}
