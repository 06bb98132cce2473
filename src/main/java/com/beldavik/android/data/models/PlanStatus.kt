package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * A plan's status as the server sends it; value is the status text such as "Active". Stored in
 * the plan tables as the status_id, status_name, status_description and status_value columns.
 */
data class PlanStatus(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("value") val value: String?
)
