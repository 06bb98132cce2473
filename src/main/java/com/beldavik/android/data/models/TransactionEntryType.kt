/*
 * Maps the JSON strings "Credit" and "Debit" to entry direction constants through Gson.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

enum class TransactionEntryType {
    @SerializedName(value = "Credit")
    CREDIT,

    @SerializedName(value = "Debit")
    DEBIT,
}
