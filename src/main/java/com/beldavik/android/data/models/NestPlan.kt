/*
 * Models one nest plan with its balance and totals from JSON, plus derived display values and a
 * list filter for transferred plans.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import vm.InvestmentType

data class NestPlan(
    @SerializedName("id") val id: String,
    @SerializedName("annual_return") val annualReturn: Double,
    @SerializedName("avatar_url") val avatarUrl: String?,
    @SerializedName("balance") val balance: Double,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("life_time_returns") val lifeTimeReturns: Double,
    @SerializedName("total_deposits") val totalDeposits: Double,
    @SerializedName("withdrawals") val withdrawals: Double,
    @SerializedName("parents") val parents: List<NestParent>? = null,
    @SerializedName("automation_settings") val automationSettings: AutomationSettings? = null,
    @SerializedName("is_transferred") val isTransferred: Boolean = false,
    @SerializedName("transfer_id") val transferId: String? = null
) {
    /**
     * Every plan reports NEST_PLAN whatever the JSON holds; as a body property it is left out of
     * equals, hashCode and copy.
     */
    val type: InvestmentType
        get() = InvestmentType.NEST_PLAN

    /**
     * Plain Double-to-string with no currency or rounding, so 1200.5 gives "1200.5" and 100.0
     * gives "100.0".
     */
    val balanceText: String
        get() = "$balance"

    /**
     * Built from firstName alone, so "Sam" gives "Sam's Nest"; lastName is not used.
     */
    val name: String
        get() = "$firstName's Nest"
}

/**
 * Returns a new list of the plans whose isTransferred is true, in their original order; an empty
 * list gives an empty list.
 */
fun List<NestPlan>.transferredPlans() = filter { it.isTransferred }
