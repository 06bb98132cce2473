/*
 * Maps a user's avatar record from JSON: the owner's user_id plus three nullable references to the
 * picture.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class UserAvatar(
    @field: SerializedName("user_id") val userId: String,
    @field: SerializedName("avatar_url") val avatarUrl: String?,
    @field: SerializedName("avatar_firebase_reference") val avatarFirebaseReference: String?,
    @field: SerializedName("avatar_local_uri") val avatarLocalUri: String?
)
