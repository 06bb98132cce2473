/*
 * Holds one incoming nest invite, which Gson reads by mapping snake_case JSON keys onto camelCase
 * properties.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only nestAvatar is nullable, so every other key is expected in each payload.
 */
data class NestInvite(
    @SerializedName("invite_id")
    val inviteId: String,
    @SerializedName("inviter_first_name")
    val inviterFirstName: String,
    @SerializedName("inviter_last_name")
    val inviterLastName: String,
    @SerializedName("nest_name")
    val nestName: String,
    @SerializedName("nest_child_first_name")
    val nestChildFirstName: String,
    @SerializedName("nest_avatar")
    val nestAvatar: String?
)
