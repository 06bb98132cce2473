/*
 * Waits the given number of milliseconds, then feeds the fragment view model's live data its own
 * current value again.
 */
package com.beldavik.android.user.other.addmoney

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedPostSuspendLambda(
    private val delayMillis: Long,
    private val fragment: CreatePlanPaymentDialogFragment
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        // Re-post the current value so observers run again
        val liveData = fragment.getViewModel().getLiveData()
        // postValue delivers on the main thread, so the scope's dispatcher does not matter; a null
        // current value is posted as null.
        liveData.postValue(liveData.value)
    }
}
