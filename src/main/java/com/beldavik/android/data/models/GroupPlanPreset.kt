/*
 * Pairs a group preset with its identifier and an optional plan, as read from JSON.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class GroupPlanPreset(
    @SerializedName("unique_identifier")
    val uniqueIdentifier: String,
    @SerializedName("group_preset")
    val preset: GroupPreset,
    @SerializedName("plan")
    val plan: PlanZ?
)
