/*
 * Models one withdrawal from a circle, read from JSON by Gson. Getters are public but setters are
 * private, so after parsing, other code can read the values but not change them. equals, hashCode
 * and toString are written by hand over all seven fields, following the same pattern as
 * CircleStat.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

class CircleWithdrawal {

    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("amount")
    var amount: Double = 0.0
        private set

    /**
     * Reading any lateinit property whose key was missing from the JSON throws, whereas a missing
     * id or amount just stays at 0 or 0.0.
     */
    @SerializedName("circle_id")
    lateinit var circleId: String
        private set

    @SerializedName("owner_email")
    lateinit var ownerEmail: String
        private set

    @SerializedName("owner_name")
    lateinit var ownerName: String
        private set

    @SerializedName("transaction_date")
    lateinit var transactionDate: String
        private set

    @SerializedName("transaction_status")
    lateinit var transactionStatus: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircleWithdrawal) return false

        if (id != other.id) return false
        // compareTo treats NaN as equal to itself and tells 0.0 from -0.0, which matches how
        // Double.hashCode behaves.
        if (amount.compareTo(other.amount) != 0) return false
        if (circleId != other.circleId) return false
        if (ownerEmail != other.ownerEmail) return false
        if (ownerName != other.ownerName) return false
        if (transactionDate != other.transactionDate) return false
        if (transactionStatus != other.transactionStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // The int id serves directly as the seed, and each later field is combined by multiplying
        // by 31 and adding its hash.
        var result = id
        result = 31 * result + amount.hashCode()
        result = 31 * result + circleId.hashCode()
        result = 31 * result + ownerEmail.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + transactionDate.hashCode()
        result = 31 * result + transactionStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "CircleWithdrawal(id=$id, amount=$amount, circleId=$circleId, ownerEmail=$ownerEmail," +
                " ownerName=$ownerName, transactionDate=$transactionDate, transactionStatus=$transactionStatus)"
    }
}
