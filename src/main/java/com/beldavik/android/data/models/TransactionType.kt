/*
 * Maps server transaction type codes to constants that carry display labels in value. Gson writes
 * the @SerializedName value, so TRANSACTION_TYPE_WITHDRAWAL serializes as
 * "TRANSACTION_TYPE_WITHDRAW", and Gson also accepts "WITHDRAWAL" on read.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

enum class TransactionType(val value: String) {
    @SerializedName(value = "TRANSACTION_TYPE_ONE_TIME")
    TRANSACTION_TYPE_ONE_TIME("One-time"),
    @SerializedName(value = "TRANSACTION_TYPE_REINVESTMENT")
    TRANSACTION_TYPE_REINVESTMENT("Reinvestment"),
    @SerializedName(value = "TRANSACTION_TYPE_RECURRENT")
    TRANSACTION_TYPE_RECURRENT("Periodic"),
    @SerializedName(value = "TRANSACTION_TYPE_WITHDRAW", alternate = ["WITHDRAWAL"])
    TRANSACTION_TYPE_WITHDRAWAL("Withdrawal"),
    @SerializedName(value = "TRANSACTION_TYPE_GIFT_REDEMPTION")
    TRANSACTION_TYPE_GIFT_REDEMPTION("Gift redemption"),
    /**
     * The label "One time" differs from the "One-time" label above, so a label does not identify a
     * constant.
     */
    @SerializedName(value = "DEPOSIT")
    TRANSACTION_TYPE_DEPOSIT("One time"),
    @SerializedName(value = "PAYOUT")
    TRANSACTION_TYPE_PAYOUT("Payout"),
}
