/*
 * Gson model of amount pills: a profile pill plus one list of integers per product key. Gson
 * leaves a field null when its key is absent.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Each list maps to the snake_case JSON key given in its annotation.
 */
data class AmountPillData(
    @SerializedName("profile") val profile: HomePill?,
    @SerializedName("savings") val savings: List<Int>?,
    @SerializedName("emergency_plan") val emergencyPlan: List<Int>?,
    @SerializedName("duo") val duo: List<Int>?,
    @SerializedName("circle") val circle: List<Int>?,
    @SerializedName("managed_portfolio") val managedPortfolio: List<Int>?,
    @SerializedName("ngn_mutual_fund") val ngnMutualFund: List<Int>?,
    @SerializedName("usd_mutual_fund") val usdMutualFund: List<Int>?,
    @SerializedName("usd_index") val usdIndex: List<Int>?,
    @SerializedName("bloom_note") val bloomNote: List<Int>?,
    @SerializedName("fixed_dollar_investment") val fixedDollarInvestment: List<Int>?,
)
