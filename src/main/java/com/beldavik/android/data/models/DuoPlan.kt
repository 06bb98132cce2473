/*
 * Describes a duo savings plan read from JSON and exposes it through IPlan. Most IPlan members
 * return fixed values: type DUO, no subtitle, always available and rate 0. Only category reads the
 * data.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName
import app.util.SavingsPlanType

data class DuoPlan(
    @SerializedName("id")
    override val id: String,

    @SerializedName("name")
    override val name: String,

    @SerializedName("user_first_name")
    val userFirstName: String,

    @SerializedName("partner_first_name")
    val partnerFirstName: String,

    @SerializedName("avatars")
    val avatars: DuoAvatar?,

    @SerializedName("balance")
    val duoBalance: DuoBalance,

    @SerializedName("earnings")
    val earnings: EarningPeriod,

    @SerializedName("pods")
    val pods: List<PodPlan>?,

    @SerializedName("created_on")
    val createdOn: String,

    @SerializedName("is_deleted")
    val isDeleted: Boolean
) : IPlan {
    override val planType: SavingsPlanType
        get() = SavingsPlanType.DUO

    override val subtitle: String?
        get() = null

    override val isAvailable: Boolean
        get() = true

    /**
     * The category text is the user's own balance share, converted with toString, not a category
     * name.
     */
    override val category: String
        get() = duoBalance.userBalance.toString()

    override val rate: Float
        get() = 0F
}
