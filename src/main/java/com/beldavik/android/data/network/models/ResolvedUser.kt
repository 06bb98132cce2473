/*
 * Maps a user looked up on the server from Gson JSON. toContact turns it into the app's Contact
 * model, normalising the formats and filling in defaults for missing fields.
 */
package com.beldavik.android.data.network.models

import com.beldavik.android.data.models.Contact
import app.format.capitalizeWords
import com.google.gson.annotations.SerializedName

data class ResolvedUser(
        @SerializedName("avatar_firebase_reference")
        val avatar: String?,

        @SerializedName("email")
        private val email: String?,

        @SerializedName("first_name")
        private val firstName: String?,

        @SerializedName("id")
        private val id: String,

        @SerializedName("last_name")
        private val lastName: String?,

        @SerializedName("phone_number")
        val phoneNumber: String,

        @SerializedName("username")
        val username: String?,

        @SerializedName("is_private")
        val isPrivate: Boolean,

        @SerializedName("is_bvn_verified")
        private val isBvnVerified: Boolean
) {
        /**
         * Strips spaces from the phone number and hyphens from the id, so "ab-12" becomes "ab12".
         * Missing names and email become empty strings, and the names are word-capitalised. isUser
         * is the inverse of isPrivate.
         */
        fun toContact(): Contact {
                return Contact(
                        number = phoneNumber.replace(" ",""),
                        firstName = firstName?.capitalizeWords() ?: "",
                        lastName = lastName?.capitalizeWords() ?: "",
                        avatar = avatar,
                        email = email ?: "",
                        id = id.replace("-",""),
                        userName = username,
                        isUser = !isPrivate,
                        isBvnVerified = isBvnVerified
                )
        }
}
