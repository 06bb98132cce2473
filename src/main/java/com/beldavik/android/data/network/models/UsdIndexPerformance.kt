/*
 * One dated performance record for an investment, with balance and time-weighted return kept as
 * strings, as Gson maps them.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class UsdIndexPerformance(
    @SerializedName("balance") var balance: String,
    @SerializedName("date") var date: String,
    @SerializedName("investment_id") var investmentId: String,
    @SerializedName("time_weighted_return") var timeWeightedReturn: String
)
