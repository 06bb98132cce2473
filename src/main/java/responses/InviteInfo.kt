package responses

import com.google.gson.annotations.SerializedName

/** A user search's answer: status "1" with the user found, else a message. */
data class InviteInfo(
    @SerializedName("status") val status: String?,
    @SerializedName("message") val message: String,
    @SerializedName("email") val email: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("avatar_firebase_reference") val avatar: String?
)
