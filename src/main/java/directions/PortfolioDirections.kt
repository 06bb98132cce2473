package directions

import home.HomeFragmentDirections

/**
 * Home's portfolio page opens the breakdown of a part of the balance (nav_graph_home actions).
 */
object PortfolioDirections {
    fun investments() = HomeFragmentDirections.actionToInvestmentPortfolioBreakdown()
    fun stash() = HomeFragmentDirections.actionToStashPortfolioBreakdown()
    fun savings() = HomeFragmentDirections.actionToSavingsPortfolioBreakdown()
}
