package models

import com.google.gson.annotations.SerializedName

/** A user the signed-in user has sent stash money to. */
data class TransferUser(
    @SerializedName("id") val id: String,
    @SerializedName("avatar_firebase_reference") val avatar: String?,
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("username") val username: String,
    @SerializedName("phone_number") val phoneNumber: String
)
