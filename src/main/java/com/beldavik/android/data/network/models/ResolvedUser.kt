package com.beldavik.android.data.network.models

import com.beldavik.android.data.models.Contact
import format.capitalizeWords
import ln.c_2

data class ResolvedUser(
        @c_2("avatar_firebase_reference")
        val avatar: String?,

        @c_2("email")
        private val email: String?,

        @c_2("first_name")
        private val firstName: String?,

        @c_2("id")
        private val id: String,

        @c_2("last_name")
        private val lastName: String?,

        @c_2("phone_number")
        val phoneNumber: String,

        @c_2("username")
        val username: String?,

        @c_2("is_private")
        val isPrivate: Boolean,

        @c_2("is_bvn_verified")
        private val isBvnVerified: Boolean
) {
        /**
         * Spaces are stripped from the phone number and hyphens from the id, e.g. "a1-b2" becomes
         * "a1b2". Missing names and email become empty strings. Visibility is the inverse of
         * isPrivate.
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
