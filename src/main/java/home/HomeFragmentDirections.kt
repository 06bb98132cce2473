package home

import com.beldavik.android.R
import p3.a_2
import p3.y_2

/**
 * Navigation actions from home. Each returns a fixed action id and takes no arguments. The class
 * is only used through its companion.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    fun actionToInvestmentPortfolioBreakdown(): y_2 =
        a_2(R.id.action_action_home_to_investment_portfolio_breakdown)

    fun actionToSavingsPortfolioBreakdown(): y_2 =
        a_2(R.id.action_action_home_to_savings_portfolio_breakdown)

    fun actionToStashPortfolioBreakdown(): y_2 =
        a_2(R.id.action_action_home_to_stash_portfolio_breakdown)
  }
}
