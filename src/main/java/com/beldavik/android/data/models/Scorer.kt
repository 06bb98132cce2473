/*
 * Gson model for a scorer: name and image may be absent, while goals and the own-goal flag are
 * primitives.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class Scorer(
    @SerializedName("name")
    val name: String?,
    @SerializedName("goals")
    val goals: Int,
    @SerializedName("is_own_goal")
    val isOwnGoal: Boolean,
    @SerializedName("img")
    val image: String?
)
