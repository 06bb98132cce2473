/*
 * Models one fixed-dollar savings plan that Gson decodes from JSON. Amounts and dates stay as
 * strings and are read through getters in the class body. For example, an available_balance of
 * "12550" yields a balance of 125.5, and unparsable text yields 0.0. Because this is a data class,
 * equals, hashCode, toString and copy cover only the constructor properties. The body getters are
 * recomputed on each access.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

import common.InvestmentType

data class FixedDollarInvestment(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("description") val description: String,
        @SerializedName("email") val email: String,
        @SerializedName("amount") val amount: String,
        @SerializedName("goal_amount") val goalAmount: String,
        @SerializedName("frequency") val frequency: Frequency,
        @SerializedName("start_date") val startDate: String?,
        @SerializedName("last_charge_date") val lastChargeDate: String?,
        @SerializedName("withdrawal_date") val withdrawalDate: String?,
        @SerializedName("status") val status: PlanStatus,
        @SerializedName("interest_rate") val interestRate: Float,
        @SerializedName("locked") val locked: Boolean,
        @SerializedName("currency") val currency: String?,
        @SerializedName("available_balance") val currentValue: String,
        @SerializedName("book_returns") val bookReturns: String?,
        @SerializedName("available_returns") val availableReturns: String,
        @SerializedName("created_on") val createdOn: String,
        @SerializedName("owner_id") val ownerID: String,
        @SerializedName("created_human_date") val createdHumanDate: String,
        @SerializedName("is_interest_free") val isInterestFree: Boolean,
        @SerializedName("duration_in_days") val durationInDays: Int,
        @SerializedName("owner_name") val ownerName: String?,
        @SerializedName("is_deleted") val isDeleted: Boolean,
        @SerializedName("has_made_deposit") val hasMadeDeposit: Boolean,
        @SerializedName("is_fixed_investment") val isFixedInvestment: Boolean,
        @SerializedName("triggers_balance") val triggersBalance: Double
) {
    // Always FIXED_DOLLAR, whatever value isFixedInvestment holds.
    val investmentType: InvestmentType
        get() = InvestmentType.FIXED_DOLLAR

    // True only when status.id is exactly "active"; the comparison is case-sensitive.
    val isActive: Boolean get() = status.id == "active"
    // Reads withdrawalDate, so it is null whenever no withdrawal date was sent.
    val maturityDate: String? get() = withdrawalDate
    /** The value in dollars (the server keeps cents). */
    val balance: Double get() = (currentValue.toDoubleOrNull() ?: 0.0) / 100
    /** The returns in dollars, as text. */
    val interestEarned: String get() = ((availableReturns.toDoubleOrNull() ?: 0.0) / 100).toString()
    // Another name for durationInDays; both read the same value.
    val durationDays: Int get() = durationInDays

}
