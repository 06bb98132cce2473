/*
 * Gson model that pairs a plan group and a season with a list of team events that may be null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class SportCircleActivities(
    @SerializedName("plangroup_id")
    val planGroupId: String,
    @SerializedName("season")
    val season: String,
    @SerializedName("team_events")
    val teamEvents: List<TeamEvent>?
)
