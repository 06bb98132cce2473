/*
 * Collects the fragment's plans flow and submits each emitted value to the plan adapter,
 * suspending until the flow ends or is cancelled.
 */
package com.beldavik.android.user.other

import app.adapters.PlanAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

private class FundCollectJob(
    private val fragment: BloomHomeFragment,
    private val adapter: PlanAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.plansViewModel
        // collectLatest cancels a still-running submitData when a newer value arrives, so only the
        // latest value finishes being submitted.
        viewModel.plans.collectLatest { adapter.submitData(it) }
    }
}
