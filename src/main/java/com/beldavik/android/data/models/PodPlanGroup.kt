/*
 * Holds one plan record as read from JSON by Gson and presents it through the IPlan interface.
 * Each constructor parameter is bound to a JSON key by its SerializedName annotation, and most are
 * nullable where the key may be absent or null. The IPlan members are computed getters that read
 * stored fields or return fixed values, so nothing here changes after construction.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import app.format.capitalizeWords
import app.util.SavingsPlanType

/**
 * JvmOverloads gives Java callers extra constructors that leave out the trailing defaulted
 * parameters, from maturityDate through isJoined.
 */
data class PodPlanGroup @JvmOverloads constructor (
    @SerializedName("id")
    override val id: String,

    @SerializedName("name")
    private val _name: String,

    @SerializedName("email")
    val email: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("amount")
    val amount: String,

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
    val balance: String,

    @SerializedName("historical_returns")
    val historicalReturns: String?,

    @SerializedName("created_on")
    val createdOn: String?,

    @SerializedName("owner_id")
    val ownerId: String?,

    @SerializedName("locked")
    val locked: Boolean,

    @SerializedName("has_onboarded_pod")
    val hasOnboardedPod: Boolean,

    @SerializedName("created_human_date")
    val createdHumanDate: String?,

    @SerializedName("interest_rate")
    val interestRate: Float,

    @SerializedName("is_interest_free")
    val isInterestFree: Boolean?,

    @SerializedName("owner_name")
    val ownerName: String?,

    @SerializedName("days_to_maturity")
    val daysToMaturity: Int,

    @SerializedName("is_deleted")
    val isDeleted: Boolean?,

    @SerializedName("debit_card")
    val debitCard: String?,

    @SerializedName("maturity_date")
    val maturityDate: String? = null,

    @SerializedName("activated_on")
    val activatedOn: String? = null,

    @SerializedName("cancelled_on")
    val cancelledOn: String? = null,

    @SerializedName("is_joined")
    val isJoined: Boolean = false
) : IPlan {
    // Display name is derived from the raw name on every access
    override val name: String
        get() = _name.capitalizeWords()

    // Returns DUO for every instance, whatever the stored fields hold.
    override val planType: SavingsPlanType
        get() = SavingsPlanType.DUO
    // Category reports the available balance string (the "available_balance" key), not a category
    // label.
    override val category: String?
        get() = balance
    // Returns true for every instance; locked, status and isDeleted are not consulted.
    override val isAvailable: Boolean
        get() = true
    // Subtitle could be debit card number
    override val subtitle: String?
        get() = debitCard
    // Forwards interestRate unchanged, even when isInterestFree is true.
    override val rate: Float
        get() = interestRate
}
