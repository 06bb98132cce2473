/*
 * Holds one note as Gson decodes it from JSON, with each property bound to its snake_case key, and
 * presents it through the IInvestment interface. Money values stay as strings. The derived getters
 * read those values back: balance mirrors currentValue, isTopUp parses it, and the remaining
 * getters fix the asset type, code and image URL.
 */
package com.beldavik.android.data.models

import app.util.InvestmentProduct
import com.google.gson.annotations.SerializedName as JsonField

data class BloomNote(
    @JsonField("id") override val id: String,
    @JsonField("name") override val name: String,
    @JsonField("description") override val description: String,
    @JsonField("email") val email: String,
    @JsonField("amount") val amount: String,
    @JsonField("goal_amount") val goalAmount: String,
    @JsonField("frequency") val frequency: Frequency,
    @JsonField("recurrence") val recurrence: Recurrence?,
    @JsonField("start_date") val startDate: String?,
    @JsonField("last_charge_date") val lastChargeDate: String?,
    @JsonField("next_charge_date") val nextChargeDate: String?,
    @JsonField("status") val status: PlanStatus,
    @JsonField("interest_rate") val interestRate: Float,
    @JsonField("principal") val principal: String,
    @JsonField("available_balance") val currentValue: String,
    @JsonField("book_returns") val bookReturns: String?,
    @JsonField("available_returns") val availableReturns: String,
    @JsonField("created_on") val createdOn: String,
    @JsonField("owner_id") val ownerID: String,
    @JsonField("created_human_date") val createdHumanDate: String,
    @JsonField("is_interest_free") val isInterestFree: Boolean,
    @JsonField("owner_name") val ownerName: String?,
    @JsonField("is_deleted") val isDeleted: Boolean,
    @JsonField("debit_card") val debitCard: String?,
    @JsonField("triggers_balance") val triggersBalance: Double,
    @JsonField("withdrawal_info") val withdrawalInfo: WithdrawalInfo
) : IInvestment {
    /**
     * Always BLOOM_NOTE whatever the JSON holds, since no key feeds this getter.
     */
    override val assetType: InvestmentProduct
        get() = InvestmentProduct.BLOOM_NOTE
    /**
     * Another name for currentValue, which comes from the available_balance key and not from
     * principal.
     */
    val balance: String
        get() = currentValue
    /** A note that already holds money is topped up; an empty one is invested in afresh. */
    val isTopUp: Boolean
        get() = (currentValue.toDoubleOrNull() ?: 0.0) > 0
    /**
     * The IInvestment code is taken from debit_card, so it is null whenever that key decodes as
     * null.
     */
    override val code: String?
        get() = debitCard
    /**
     * Returns an empty string for every note, so no image source ever comes from the JSON.
     */
    override val imageUrl: String
        get() = ""
}
