/*
 * Maps status strings to constants that carry a display label, and Gson accepts either
 * capitalisation. Pending and processing both read as PROCESSING. JSON names can differ from
 * labels: "Processed" reads as SUCCESSFUL, which displays as "Successful".
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

enum class TransactionStatus(val value: String) {
    @SerializedName(value = "Initiated", alternate = ["initiated"])
    INITIATED("Initiated"),

    @SerializedName(value = "Pending", alternate = ["pending", "processing", "Processing"])
    PROCESSING("Processing"),

    @SerializedName(value = "Processed", alternate = ["processed"])
    SUCCESSFUL("Successful"),

    @SerializedName(value = "Failed", alternate = ["failed"])
    FAILED("Failed"),

    @SerializedName(value = "Expired", alternate = ["expired"])
    EXPIRED("Expired"),
}
