/*
 * Carries the exchange-open flag and the next event with its time, both as strings from Gson.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * When built in code, id defaults to 1.
 */
data class UsdIndexMarketWorkHours(
    val id: Int = 1,
    @SerializedName("is_exchange_open") val isExchangeOpen: Boolean,
    @SerializedName("next_event") val nextEvent: String,
    @SerializedName("next_event_dt") val nextEventDt: String
)
