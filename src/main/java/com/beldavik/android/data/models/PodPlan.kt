package com.beldavik.android.data.models

import app.util.SavingsPlanType
import ln.c_2

data class PodPlan(
    @field:c_2("id") val podId: String,
    @field:c_2("name") override val name: String,
    @field:c_2("user_first_name") val userFirstName: String,
    @field:c_2("partner_first_name") val partnerFirstName: String,
    @field:c_2("preset") val preset: PodPreset?,
    @field:c_2("avatars") val avatars: DuoAvatar?,
    @field:c_2("balance") val duoBalance: DuoBalance?,
    @field:c_2("target") val target: String?,
    @field:c_2("created_on") val createdOn: String?,
    @field:c_2("interest_rate") val interestRate: Float,
    @field:c_2("is_interest_free") val isInterestFree: Boolean?,
    @field:c_2("is_deleted") val isDeleted: Boolean?,
    @field:c_2("duo_id") val duoId: String?,
    @field:c_2("duo_name") val duoName: String?,
    @field:c_2("owner_plan") val ownerPlan: PodPlanGroup
) : IPlan {

    /**
     * Every pod is typed DUO, whatever its preset.
     */
    override val planType: SavingsPlanType
        get() = SavingsPlanType.DUO
    override val rate: Float
        get() = interestRate
    /**
     * If duoBalance or totalBalance is null, toString() gives the text "null", not an empty
     * category.
     */
    override val category: String
        get() = duoBalance?.totalBalance.toString()
    override val subtitle: String?
        get() = ownerPlan.subtitle
    override val isAvailable: Boolean
        get() = true
    /**
     * Exposes the owner plan's id, not podId.
     */
    override val id: String
        get() = ownerPlan.id
}
