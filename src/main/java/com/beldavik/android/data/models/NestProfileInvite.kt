/*
 * Holds one profile invite from JSON; the key "id" maps to inviteId, and only avatarUrl may be
 * null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class NestProfileInvite(
    @SerializedName("id") val inviteId: String,
    @SerializedName("child_name") val childName: String,
    @SerializedName("avatar_url") val avatarUrl: String?
)
