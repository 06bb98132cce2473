/*
 * Holds one circle's cycle statistics as read from JSON by Gson. Every field is private with no
 * accessors, so other code can only compare, hash or print an instance. equals, hashCode and
 * toString are written by hand over the same seven fields, which keeps equal objects hashing
 * alike.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The lateinit fields are filled only by Gson reflection. If id, name or createdOn was absent or
 * null in the JSON, equals, hashCode and toString throw UninitializedPropertyAccessException when
 * they read it.
 */
class CircleStat {

    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("name")
    private lateinit var name: String

    @SerializedName("cycle_count")
    private var cycleCount: Int = 0

    @SerializedName("last_cycle_circle_amount")
    private var lastCycleCircleAmount: Double = 0.0

    @SerializedName("last_cycle_user_amount")
    private var lastCycleUserAmount: Double = 0.0

    @SerializedName("last_cycle_user_returns")
    private var lastCycleUserReturns: Double = 0.0

    @SerializedName("created_on")
    private lateinit var createdOn: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CircleStat) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (cycleCount != other.cycleCount) return false
        // Comparing with compareTo, not !=, makes NaN equal to NaN and 0.0 differ from -0.0. That
        // matches Double.hashCode and keeps equals consistent with hashCode.
        if (lastCycleCircleAmount.compareTo(other.lastCycleCircleAmount) != 0) return false
        if (lastCycleUserAmount.compareTo(other.lastCycleUserAmount) != 0) return false
        if (lastCycleUserReturns.compareTo(other.lastCycleUserReturns) != 0) return false
        if (createdOn != other.createdOn) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, in the same field order that
        // equals checks.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + cycleCount
        result = 31 * result + lastCycleCircleAmount.hashCode()
        result = 31 * result + lastCycleUserAmount.hashCode()
        result = 31 * result + lastCycleUserReturns.hashCode()
        result = 31 * result + createdOn.hashCode()
        return result
    }

    override fun toString(): String {
        return "CircleStat(id=$id, name=$name, cycleCount=$cycleCount, lastCycleCircleAmount=$lastCycleCircleAmount," +
                " lastCycleUserAmount=$lastCycleUserAmount, lastCycleUserReturns=$lastCycleUserReturns," +
                " createdOn=$createdOn)"
    }
}
