/*
 * Describes one member of a savings group as Gson reads it from JSON, each property bound to a
 * snake_case key through the aliased SerializedName annotation. The raw first and last names are
 * kept in private fields and exposed only through computed getters that clean them on every
 * access. The combined historical balance is likewise derived when read, not stored.
 */
package com.beldavik.android.data.models

import app.format.capitalizeWords
import com.google.gson.annotations.SerializedName as JsonField

data class GroupMember(
    @JsonField("id") val id: Int,
    @JsonField("user_id") val userId: String?,
    @JsonField("name") val name: String,
    @JsonField("avatar_id") val avatarId: String?,
    @JsonField("frequency") val frequency: String?,
    @JsonField("next_saving_date") val nextSavingDate: String?,
    @JsonField("balance") val balance: Double,
    @JsonField("historical_balance") val historicalBalance: Double,
    @JsonField("historical_returns") val historicalReturns: String?,
    @JsonField("periodic_amount") val periodicAmount: String,
    @JsonField("plan_status") val planStatus: String,
    @JsonField("is_deleted") val isDeleted: Boolean,
    @JsonField("is_admin") val isAdmin: Boolean,
    @JsonField("group_owner_id") val groupOwnerId: String,
    @JsonField("group_id") val groupId: String,
    @JsonField("is_request_owner") val isRequestOwner: Boolean,
    @field:JsonField("firstname") private val _firstName: String,
    @field:JsonField("lastname") private val _lastName: String,
    @JsonField("email") val email: String,
    @JsonField("phone") val phone: String,
    @JsonField("invite_accepted") val inviteAccepted: Boolean,
    @JsonField("rank") val rank: Int,
    @JsonField("is_withdrawal_approved") val withdrawalApproved: Boolean
) {

    // The API sends "None" when no name is set
    val firstName: String
        get() = if (_firstName == "None") "" else _firstName.capitalizeWords()

    /**
     * Same rule as firstName: only the exact string "None" becomes an empty string, and any other
     * value is passed through capitalizeWords.
     */
    val lastName: String
        get() = if (_lastName == "None") "" else _lastName.capitalizeWords()


    val totalHistoricalBalance: Double
        get() = historicalBalance + (historicalReturns?.toDouble() ?: 0.0)

}
