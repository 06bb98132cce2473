/*
 * Maps payment methods to display labels held in value. Gson reads constants that have no
 * @SerializedName by their constant name, such as "CARD", and not by their label.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

enum class TransactionPaymentMethod(val value: String) {
    CARD("Card"),
    BANK("Bank transfer"),
    LINKED_BANK("Linked Bank"),
    @SerializedName(value = "Support credit", alternate = ["supportcredit"])
    SUPPORT_CREDIT("Support credit"),
    @SerializedName(value = "Reinvestment")
    REINVESTMENT("Reinvestment"),
    @SerializedName(value = "TRANSFER", alternate = ["INTERPLAN_TRANSFER"]) TRANSFER("Transfer"),
}
