package com.beldavik.android.user.other

import androidx.recyclerview.widget.ListAdapter
import com.beldavik.android.data.models.EmergencyFund
import resource.Resource

/*----Observes the EmergencyFund fetch operation and updates the Adapter-----*/
    private class EmergencyFundObserver(
        private val adapter: ListAdapter<String, *>
    ) : (Resource<*>) -> Unit {
        override fun invoke(resource: Resource<*>) {
            // Data must be an EmergencyFund or null, else a ClassCastException is thrown; null
            // changes nothing.
            val fund = resource.data as EmergencyFund?
            if (fund != null) {
                // The percent is truncated: 2,900,000 of 10,000,000 gives 29, and a zero goal
                // gives 0.
                val percent = if (fund.goalAmount.toDouble() > 0) ((fund.category.toDouble() * 100) / fund.goalAmount.toDouble()).toInt() else 0
                // Show unfunded plan only when savings amount is below 2,000,000 or savings progress is below 30%
                if (fund.category.toDouble() < 2_000_000 || percent < 30) {
                    adapter.submitList(listOf("unfunded_plan"))
                }
            }
        }
    }
