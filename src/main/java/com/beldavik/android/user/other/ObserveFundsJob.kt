/*
 * Feeds each paging value from the plans view model into the plan adapter for as long as the
 * calling coroutine runs.
 */
package com.beldavik.android.user.other

import app.adapters.PlanAdapter
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeFunds(fragment: HomeFragment, adapter: PlanAdapter) {
    // collectLatest cancels a submitData call still running for an older value when a newer one
    // arrives.
    fragment.plansViewModel.plans.collectLatest(adapter::submitData)
}
