/*
 * Holds one nest savings plan as parsed from JSON by Gson, plus read-only values derived from it
 * for display. Optional sections such as parents, invites, automation and pending transfers
 * default to null, and isLocked to true, when the class is built in Kotlin without them.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import vm.InvestmentType
import xm.toAge

data class NestAccount(
    @SerializedName("plan_id")
    val planId: String,
    @SerializedName("annual_return")
    val annualReturn: Double,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("balance")
    val balance: Double,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("life_time_returns")
    val lifeTimeReturns: Double,
    @SerializedName("locked_until")
    val lockedUntil: String,
    @SerializedName("managed_by")
    val managedBy: String,
    @SerializedName("date_of_birth")
    val dateOfBirth: String?,
    @SerializedName("owner_id")
    val ownerId: String,
    @SerializedName("total_deposits")
    val totalDeposits: Double,
    @SerializedName("is_locked")
    val isLocked: Boolean = true,
    @SerializedName("parents")
    val parents: List<NestParent>? = null,
    @SerializedName("pending_invite")
    val pendingInvite: NestPendingInvite? = null,
    @SerializedName("automation_settings")
    val automationSettings: AutomationSettings? = null,
    @SerializedName("pending_transfer")
    val pendingTransfer: NestPendingTransfer? = null,
    @SerializedName("transfer_date")
    val transferDate: String? = null,
    @SerializedName("is_transferred")
    val isTransferred: Boolean = false,
    @SerializedName("sub_account_tracker_id")
    val subAccountTrackerId: String? = null,
    @SerializedName("metadata")
    val planMetadata: PlanMetadata?
) {
    // Always NEST_FUND, so every nest account reports the same investment type.
    val type: InvestmentType
        get() = InvestmentType.NEST_FUND

    // Age comes from dateOfBirth via toAge; a missing birth date gives 0 rather than null.
    val age: Int
        get() = if (dateOfBirth != null) dateOfBirth.toAge() else 0

    // First parent whose isPartner is exactly true; null when parents is null, empty, or has no
    // partner.
    val primaryParent: NestParent?
        get() = parents?.firstOrNull { it.isPartner == true }


    // Plain Double.toString with no currency formatting, e.g. 1500.0 gives "1500.0".
    val balanceText: String
        get() = balance.toString()

    val id: String
        get() = planId

    // For example, a firstName of Sam gives "Sam's Nest".
    val name: String
        get() = "$firstName's Nest"

}
