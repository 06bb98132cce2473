/*
 * Models a circle savings plan read from JSON by Gson, with each key mapped through
 * @SerializedName. It implements ISavingsPlan so shared code can handle it beside other plan
 * kinds; the JSON key available_balance feeds the shared balance. The pause, type and availability
 * values are worked out on each read, not stored.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import app.util.SavingsPlanType

/**
 * Generated equals, hashCode, copy and toString use only the constructor parameters, so
 * pendingRequestId does not affect equality and is lost by copy(). Gson sets fields reflectively,
 * so a missing key can leave a non-null-typed property such as planGroup holding null.
 */
data class CirclePlan(
    @SerializedName("id")
    override val id: String,

    @SerializedName("name")
    override val name: String,

    @SerializedName("email")
    val email: String?,

    @SerializedName("amount")
    val amount: String,

    @SerializedName("goal_amount")
    val goalAmount: String?,

    @SerializedName("frequency")
    val frequency: Frequency?,

    @SerializedName("recurrence")
    val recurrence: Recurrence?,

    @SerializedName("start_date")
    val startDate: String?,

    @SerializedName("withdrawal_date")
    val withdrawalDate: String?,

    @SerializedName("last_charge_date")
    val lastChargeDate: String?,

    @SerializedName("next_charge_date")
    val nextChargeDate: String?,

    @SerializedName("pending_cycle")
    val pendingCycle: Boolean,

    @SerializedName("new_cycle")
    val newCycle: Boolean,

    @SerializedName("status")
    val status: PlanStatus?,

    @SerializedName("historical_balance")
    val historicalBalance: String?,

    @SerializedName("available_balance")
    override val balance: String,

    @SerializedName("historical_returns")
    val historicalReturns: String?,

    @SerializedName("created_on")
    val createdOn: String?,

    @SerializedName("owner_id")
    val ownerId: String?,

    @SerializedName("created_human_date")
    val createdHumanDate: String?,

    @SerializedName("interest_rate")
    override val interestRate: Float,

    @SerializedName("is_interest_free")
    val isInterestFree: Boolean?,

    @SerializedName("owner_name")
    val ownerName: String?,

    @SerializedName("days_to_maturity")
    val daysToMaturity: Int,

    @SerializedName("locked")
    val locked: Boolean,

    @SerializedName("is_deleted")
    val isDeleted: Boolean?,

    @SerializedName("debit_card")
    override val debitCard: String?,

    @SerializedName("plan_group")
    val planGroup: PlanGroup

) : ISavingsPlan {

    /** A transfer request still waiting on the plan, if any. */
    @SerializedName("pending_request_id")
    val pendingRequestId: String? = null

    /** Whether the plan is on hold (any status but Active); null while the status is unknown. */
    val isPaused: Boolean?
        get() = status?.value?.let { !it.equals("active", ignoreCase = true) }

    // A fixed tag, so callers can branch on the plan kind without checking the class.
    override val planType: SavingsPlanType
        get() = SavingsPlanType.CIRCLE

    // True only when no withdrawal date is set (null or "") and the plan is not locked. For
    // example, withdrawalDate "" with locked false gives true, while any date string gives false.
    override val isAvailable: Boolean
        get() = withdrawalDate.isNullOrEmpty() && !locked
}
