package directions

import androidx.navigation.ActionOnlyNavDirections
import com.beldavik.android.R

/**
 * Home's portfolio page opens the breakdown of a part of the balance (nav_graph_home actions).
 */
object PortfolioDirections {
    fun investments() = ActionOnlyNavDirections(R.id.action_action_home_to_investment_portfolio_breakdown)
    fun stash() = ActionOnlyNavDirections(R.id.action_action_home_to_stash_portfolio_breakdown)
    fun savings() = ActionOnlyNavDirections(R.id.action_action_home_to_savings_portfolio_breakdown)
}
