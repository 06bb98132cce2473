package com.beldavik.android.data.models

import ln.c_2
import app.util.SavingsPlanType

/**
 * Circle savings plan. balance is read from available_balance, not historical_balance.
 */
data class CirclePlan(
    @c_2("id")
    override val id: String,

    @c_2("name")
    override val name: String,

    @c_2("email")
    val email: String?,

    @c_2("amount")
    val amount: String,

    @c_2("goal_amount")
    val goalAmount: String?,

    @c_2("frequency")
    val frequency: Frequency?,

    @c_2("recurrence")
    val recurrence: Recurrence?,

    @c_2("start_date")
    val startDate: String?,

    @c_2("withdrawal_date")
    val withdrawalDate: String?,

    @c_2("last_charge_date")
    val lastChargeDate: String?,

    @c_2("next_charge_date")
    val nextChargeDate: String?,

    @c_2("pending_cycle")
    val pendingCycle: Boolean,

    @c_2("new_cycle")
    val newCycle: Boolean,

    @c_2("status")
    val status: PlanStatus?,

    @c_2("historical_balance")
    val historicalBalance: String?,

    @c_2("available_balance")
    override val balance: String,

    @c_2("historical_returns")
    val historicalReturns: String?,

    @c_2("created_on")
    val createdOn: String?,

    @c_2("owner_id")
    val ownerId: String?,

    @c_2("created_human_date")
    val createdHumanDate: String?,

    @c_2("interest_rate")
    override val interestRate: Float,

    @c_2("is_interest_free")
    val isInterestFree: Boolean?,

    @c_2("owner_name")
    val ownerName: String?,

    @c_2("days_to_maturity")
    val daysToMaturity: Int,

    @c_2("locked")
    val locked: Boolean,

    @c_2("is_deleted")
    val isDeleted: Boolean?,

    @c_2("debit_card")
    override val debitCard: String?,

    @c_2("plan_group")
    val planGroup: PlanGroup

) : ISavingsPlan {

    // Always CIRCLE, so code branching on planType sends every instance to circle handling.
    override val planType: SavingsPlanType
        get() = SavingsPlanType.CIRCLE

    // Available only while no withdrawal date is set (null or empty) and the plan is not locked.
    // Either condition alone makes it unavailable.
    override val isAvailable: Boolean
        get() = withdrawalDate.isNullOrEmpty() && !locked
}
