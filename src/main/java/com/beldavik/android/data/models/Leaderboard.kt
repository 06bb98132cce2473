/*
 * Gson-mapped ranking for one plan group, holding its member list, an integer rank and an optional
 * leaderboard message.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class Leaderboard(
    @SerializedName("plangroup_id")
    val planGroupId: String,
    @SerializedName("members")
    val members: List<GroupMember>,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("leaderboard_message")
    val leaderboardMessage: String?
)
