/*
 * Holds one emergency savings plan, filled by Gson from the JSON keys named in each annotation,
 * and presents it through IPlan. Amounts and the balance arrive as strings, while triggersBalance
 * is a Double and interestRate a Float. Four fields are private and reachable only through IPlan
 * getters that are computed on each access. Fields typed nullable may be missing from the JSON,
 * and recurrence, earnings and triggers then stay null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import app.util.SavingsPlanType

data class EmergencyFund(
    @SerializedName(value = "id")
    override val id: String,

    @SerializedName(value = "name")
    override val name: String,

    @SerializedName(value = "description")
    val description: String,

    @SerializedName(value = "email")
    val email: String,

    @SerializedName(value = "amount")
    val amount: String,

    @SerializedName(value = "goal_amount")
    val goalAmount: String,

    @SerializedName(value = "frequency")
    val frequency: Frequency,

    @SerializedName(value = "recurrence")
    val recurrence: Recurrence?,

    @SerializedName(value = "start_date")
    val startDate: String?,

    @SerializedName(value = "last_charge_date")
    val lastChargeDate: String?,

    @SerializedName(value = "next_charge_date")
    val nextChargeDate: String?,

    @SerializedName(value = "status")
    val status: PlanStatus,

    @SerializedName(value = "interest_rate")
    private val interestRate: Float,

    @SerializedName(value = "available_balance")
    private val balance: String,

    @SerializedName(value = "created_on")
    val createdOn: String,

    @SerializedName(value = "owner_id")
    val ownerID: String,

    @SerializedName(value = "created_human_date")
    val createdHumanDate: String,

    @SerializedName(value = "is_interest_free")
    val isInterestFree: Boolean,

    @SerializedName(value = "owner_name")
    val ownerName: String?,

    @SerializedName(value = "is_deleted")
    val isDeleted: Boolean,

    @SerializedName(value = "debit_card")
    private val debitCard: String?,

    @SerializedName(value = "created_relative_date")
    val createdRelativeDate: String?,

    @SerializedName(value = "triggers_balance")
    val triggersBalance: Double,

    @SerializedName(value = "earnings")
    val earningPeriod: EarningPeriod?,

    @SerializedName(value = "triggers")
    val triggers: List<TriggerConnection>?
) : IPlan {
    // Every instance reports EMERGENCY, whatever the JSON holds.
    override val planType: SavingsPlanType
        get() = SavingsPlanType.EMERGENCY
    // Returns the private debit_card value, so it is null when that key is absent.
    override val subtitle: String?
        get() = debitCard
    // Always true, since no field is read.
    override val isAvailable: Boolean
        get() = true
    // Exposes the private value read from interest_rate.
    override val rate: Float
        get() = interestRate
    // Returns the private string read from available_balance.
    override val category: String
        get() = balance
}
