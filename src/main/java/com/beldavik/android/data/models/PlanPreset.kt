/*
 * Gson model that pairs an identifier and a preset flag with an optional preset or plan.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class PlanPreset(
    @SerializedName("unique_identifier") val uniqueIdentifier: String,
    @SerializedName("is_preset") val isPreset: Boolean,
    @SerializedName("preset") val preset: Preset?,
    @SerializedName("plan") val plan: PlanY?
)
