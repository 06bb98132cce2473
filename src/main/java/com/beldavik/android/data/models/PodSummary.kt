package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Lighter weight summary of a pod
 */
data class PodSummary(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("plan")
    var plan: AutomationSummary
)
