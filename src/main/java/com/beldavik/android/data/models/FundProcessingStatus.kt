/*
 * Lists the fund processing states as Gson reads them from JSON.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

enum class FundProcessingStatus {
    /**
     * Both "pending" and "Pending" map to this constant, and the same holds for the processed pair
     * below.
     */
    @SerializedName(value = "pending", alternate = ["Pending"])
    PENDING,
    @SerializedName(value = "processed", alternate = ["Processed"])
    PROCESSED
}
