/*
 * Gson-mapped profile record whose fields bind to snake_case JSON keys through SerializedName; it
 * holds identity, age, birth date string, balance, leaderboard name and account and parent flags.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * firstName, dateOfBirth and leaderboardName are non-null with no defaults, so building one in
 * Kotlin needs each of them supplied.
 */
data class SyncedNestProfile(
    @SerializedName("id")
    val id: String,
    @SerializedName("auth_id")
    val authId: String?,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("age")
    val age: Int,
    @SerializedName("username")
    val username: String?,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: String,
    @SerializedName("has_nest_account")
    val hasNestAccount: Boolean,
    @SerializedName("nest_balance")
    val nestBalance: Double,
    @SerializedName("leaderboard_name")
    val leaderboardName: String,
    @SerializedName("has_parent")
    val hasParent: Boolean,
)
