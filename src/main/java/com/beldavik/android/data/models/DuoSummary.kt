/*
 * Holds a duo summary from JSON. Its earnings come from the user_earnings key, and the pods list
 * is nullable.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class DuoSummary(
    @SerializedName("partner_first_name")
    var partnerFirstName: String,
    @SerializedName("created_on")
    var createdOn: String,
    @SerializedName("user_earnings")
    var earnings: EarningPeriod,
    @SerializedName("pods")
    var pods: List<PodSummary>?
)
