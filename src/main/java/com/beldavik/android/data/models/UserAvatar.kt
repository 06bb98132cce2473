package com.beldavik.android.data.models

import ln.c_2

/**
 * Every field except userId may be null.
 */
data class UserAvatar(
    @field: c_2("user_id") val userId: String,
    @field: c_2("avatar_url") val avatarUrl: String?,
    @field: c_2("avatar_firebase_reference") val avatarFirebaseReference: String?,
    @field: c_2("avatar_local_uri") val avatarLocalUri: String?
)
