/*
 * Reacts to a loaded Resource holding an EmergencyFund by working out how far the fund has reached
 * its goal and, when it is low, replacing the adapter's list with a single hint item.
 */
package com.beldavik.android.user.other

import androidx.recyclerview.widget.ListAdapter
import com.beldavik.android.data.models.EmergencyFund
import resource.Resource

internal class FundStatusObserver(
    private val adapter: ListAdapter<String, *>
) : (Resource<*>) -> Unit {

    private fun onFundLoaded(resource: Resource<*>) {
        // A null data ends the call with the list untouched; data of any other type makes the cast
        // throw.
        val fund = resource.data as EmergencyFund? ?: return

        // The goal check keeps a zero goal from dividing; for example category 500,000 with goal
        // 1,000,000 gives 50, while goal 0 gives 0 and so always shows the hint.
        val percentFunded = if (fund.goalAmount.toDouble() > 0.0) {
            ((fund.category.toDouble() * 100) / fund.goalAmount.toDouble()).toInt()
        } else 0

        // Show the unfunded-plan item while the fund is below 2,000,000 or under 30% of its goal.
        val shouldShowHint =
            fund.category.toDouble() < 2_000_000 || percentFunded < 30

        // When no hint is needed the adapter keeps whatever list it already had.
        if (shouldShowHint) {
            adapter.submitList(
                listOf("unfunded_plan")
            )
        }
    }

    override fun invoke(resource: Resource<*>) {
        onFundLoaded(resource)
    }
}
