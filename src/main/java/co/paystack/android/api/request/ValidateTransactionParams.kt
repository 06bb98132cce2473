/*
 * Holds a transaction id with an optional token and device id, and maps them to the request keys
 * trans, token and device.
 */
package co.paystack.android.api.request

import com.squareup.moshi.JsonClass
import utils.pruneNulls

@JsonClass(generateAdapter = true)
data class ValidateTransactionParams(
    val transactionId: String,
    val token: String? = null,
    val deviceId: String? = null
) {
    fun toMap(): Map<String, String?> {
        return mapOf(
            "token" to token,
            "device" to deviceId,
            "trans" to transactionId
        ).pruneNulls()
    }

    companion object
}
