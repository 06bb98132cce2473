package common

import com.beldavik.android.R

/** Where a managed portfolio's transaction details lead: editing the plan (its preferences) and investing again (the top-up). */
object NavDestinations {
    val editPlanDestination = R.id.managedPortfolioPreferenceFragment
    val reInvestDestination = R.id.nav_graph_top_up_investment
}
