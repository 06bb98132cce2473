/*
 * Holds the latest dividend details parsed by Gson, with each date kept as a raw string.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-arg constructor that Gson uses, so a
 * missing dividend_per_share stays 0.0 while an explicit JSON null yields null.
 */
data class LatestDividendInfo(
   @SerializedName("dividend_per_share")
   val dividendPerShare: Double? = 0.0,
   @SerializedName("declaration_date")
   val declarationDate: String? = null,
   @SerializedName("qualification_date")
   val qualificationDate: String? = null,
   @SerializedName("payout_date")
   val payoutDate: String? = null,
   @SerializedName("status")
   val status: String? = null
)
