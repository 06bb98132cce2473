package res

import com.beldavik.android.R

/** The Nest plan screen's nav host and the destinations its header follows. */
object NavDestinations {
    val navHostFragment = R.id.nest_plan_nav_host_fragment
    val childDetailsFragment = R.id.nestChildDetailsFragment
    val planDetailsFragment = R.id.nestPlanDetailsFragment
    val preferencesFragment = R.id.nestPlanPreferenceFragment
    val transactionsFragment = R.id.nestTransactionsFragment
}
