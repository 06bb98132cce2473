package responses

import com.google.gson.annotations.SerializedName

/** A server answer that carries only a message. */
data class ApiMessage(
    @SerializedName("message")
    val message: String?
)
