/*
 * Maps purpose names to navigation ids for two nav hosts, plus menu item ids, each listed beside
 * an action id.
 */
package res

import com.beldavik.android.R

/** The Nest plan and Nest account screens' nav hosts, the destinations their headers follow, and the account's menu. */
object NavDestinations {
    val navHostFragment = R.id.nest_plan_nav_host_fragment
    val childDetailsFragment = R.id.nestChildDetailsFragment
    val planDetailsFragment = R.id.nestPlanDetailsFragment
    val preferencesFragment = R.id.nestPlanPreferenceFragment
    /**
     * The same id as TRANSACTIONS below.
     */
    val transactionsFragment = R.id.nestTransactionsFragment

    val NAV_HOST = R.id.nest_account_nav_host_fragment
    val HOME = R.id.nestAccountHomeFragment
    val PLAN = R.id.nestAccountPlanFragment
    val PREFERENCES = R.id.nestAccountPreferenceFragment
    val TRANSACTIONS = R.id.nestTransactionsFragment
    val ACCOUNT_LEVEL = R.id.nestAccountLevelFragment
    /**
     * The same action id as nestPlanAction below.
     */
    val NEST_PLAN_DETAILS = R.id.action_nest_account_plan
    val CLAIM_NEST = R.id.action_nest_claim

    /**
     * Each menu item is listed next to an action id: account with the level action, plan with the
     * plan action, and fund with the preferences action.
     */
    val nestAccountMenuItem = R.id.nest_account_menu_item
    val nestAccountAction = R.id.action_nest_account_level
    val nestPlanMenuItem = R.id.nest_plan_menu_item
    val nestPlanAction = R.id.action_nest_account_plan
    val nestFundMenuItem = R.id.nest_fund_menu_item
    val nestFundAction = R.id.action_nest_account_preferences
}
