/*
 * Carries a streak buyback offer: title, subtext, a call-to-action label and its URL, an expiry
 * string and an integer period, each mapped from a snake_case key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class StreakBuyBack(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtext")
    val subtext: String,
    @SerializedName("cta")
    val cta: String,
    @SerializedName("cta_url")
    val ctaUrl: String,
    @SerializedName("expires_on")
    val expiresOn: String,
    @SerializedName("period")
    val period: Int
)
