/*
 * Holds balance totals that Gson maps from the JSON keys savings, investments, naira_investments
 * and usd_investments, each kept as a string.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class TotalBalance(
    @JsonField("savings")
    val savings: String,
    @JsonField("investments")
    val investments: String,
    @JsonField("naira_investments")
    val nairaInvestments: String,
    @JsonField("usd_investments")
    val usdInvestments: String
)
