/*
 * Presents a two-person pod plan read from JSON through the IPlan interface, so it can be handled
 * like other plan types. Some IPlan members come from its own fields and others from the nested
 * owner plan group.
 */
package com.beldavik.android.data.models

import app.util.SavingsPlanType
import com.google.gson.annotations.SerializedName

data class PodPlan(
    @field:SerializedName("id") val podId: String,
    @field:SerializedName("name") override val name: String,
    @field:SerializedName("user_first_name") val userFirstName: String,
    @field:SerializedName("partner_first_name") val partnerFirstName: String,
    @field:SerializedName("preset") val preset: PodPreset?,
    @field:SerializedName("avatars") val avatars: DuoAvatar?,
    @field:SerializedName("balance") val duoBalance: DuoBalance?,
    @field:SerializedName("target") val target: String?,
    @field:SerializedName("created_on") val createdOn: String?,
    @field:SerializedName("interest_rate") val interestRate: Float,
    @field:SerializedName("is_interest_free") val isInterestFree: Boolean?,
    @field:SerializedName("is_deleted") val isDeleted: Boolean?,
    @field:SerializedName("duo_id") val duoId: String?,
    @field:SerializedName("duo_name") val duoName: String?,
    @field:SerializedName("owner_plan") val ownerPlan: PodPlanGroup
) : IPlan {

    /**
     * Every pod reports DUO, whatever the JSON holds.
     */
    override val planType: SavingsPlanType
        get() = SavingsPlanType.DUO
    override val rate: Float
        get() = interestRate
    /**
     * A null balance yields the text "null", because Kotlin's toString on a null receiver returns
     * that string.
     */
    override val category: String
        get() = duoBalance?.totalBalance.toString()
    override val subtitle: String?
        get() = ownerPlan.subtitle
    override val isAvailable: Boolean
        get() = true
    /**
     * Taken from the owner plan group, so it can differ from podId, which is read from the JSON id
     * key.
     */
    override val id: String
        get() = ownerPlan.id
}
