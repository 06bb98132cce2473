/*
 * Holds one pending invite as Gson maps it; only the id and email are non-null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class NestPendingInvite(
    @SerializedName("invite_id") val inviteId: String,
    @SerializedName("invitee_email") val inviteeEmail: String,
    @SerializedName("invitee_first_name") val inviteeFirstName: String?,
    @SerializedName("invitee_last_name") val inviteeLastName: String?
) {
    fun getFullName(): String {
        // Either name may be null, and trim removes the leftover space; with both null the result
        // is an empty string, not the email.
        return "${inviteeFirstName ?: ""} ${inviteeLastName ?: ""}".trim()
    }
}
