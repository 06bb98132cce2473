package com.beldavik.android.jalrotia.holdings

import com.beldavik.android.data.models.Holding

/** The destinations of the holdings screen: the list of every holding, then one holding. */
sealed class UsdHoldingDestination {
    object List : UsdHoldingDestination() {
        override fun toString() = "usd_holdings"
    }

    data class Details(val holding: Holding) : UsdHoldingDestination() {
        override fun toString() = "usd_holding_details"
    }

    companion object {
        fun start(): UsdHoldingDestination = List
    }
}
