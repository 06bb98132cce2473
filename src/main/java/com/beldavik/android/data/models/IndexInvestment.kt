/*
 * Maps one USD index plan from JSON and presents it through IInvestment, so it can sit beside
 * other investment kinds. Every interface member and alias below is a getter computed from the
 * stored fields, holding no state of its own, so each one always matches the deserialized values.
 */
package com.beldavik.android.data.models

import app.util.InvestmentProduct
import com.google.gson.annotations.SerializedName as JsonField

data class IndexInvestment(
    @field:JsonField("id")
    override val id: String,
    @field:JsonField("name")
    override val name: String,
    @field:JsonField("email")
    val email: String,
    @field:JsonField("amount")
    val amount: String,
    @field:JsonField("status")
    val status: PlanStatus,
    @field:JsonField("frequency")
    val frequency: Frequency,
    @field:JsonField("recurrence")
    val recurrence: Recurrence?,
    @field:JsonField("start_date")
    val startDate: String?,
    @field:JsonField("last_charge_date")
    val lastChargeDate: String?,
    @field:JsonField("next_charge_date")
    val nextChargeDate: String?,
    @field:JsonField("created_on")
    val createdOn: String,
    @field:JsonField("created_human_date")
    val createdHumanDate: String,
    @field:JsonField("debit_card")
    val debitCard: String?,
    @field:JsonField("is_deleted")
    val isDeleted: Boolean,
    @field:JsonField("owner_name")
    val ownerName: String?,
    @field:JsonField("owner_id")
    val ownerID: String,
    @field:JsonField("usd_index")
    val usdIndex: UsdIndex,
) : IInvestment {
    /**
     * Constant for every instance, since this type models only the USD index product.
     */
    override val assetType: InvestmentProduct
        get() = InvestmentProduct.USD_INDEX

    /**
     * The description is the nested index's current value, read afresh on each access.
     */
    override val description: String
        get() = usdIndex.currentValue

    /**
     * The code is the linked debit card, so it is null when no card is attached.
     */
    override val code: String?
        get() = debitCard

    /**
     * Always returns an empty string, so no image URL is supplied for this product.
     */
    override val imageUrl: String
        get() = ""

    /** The names the plan screen reads these fields by. */
    val cardId: String? get() = debitCard
    /**
     * balance and description both return usdIndex.currentValue, so the two never differ.
     */
    val balance: String get() = usdIndex.currentValue
    val nextInvestmentDate: String? get() = nextChargeDate
    val recurringAmount: String get() = amount
    val automation: Recurrence? get() = recurrence
}
