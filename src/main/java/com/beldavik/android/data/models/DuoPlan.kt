package com.beldavik.android.data.models

import ln.c_2
import app.util.SavingsPlanType

data class DuoPlan(
    @c_2("id")
    override val id: String,

    @c_2("name")
    override val name: String,

    @c_2("user_first_name")
    val userFirstName: String,

    @c_2("partner_first_name")
    val partnerFirstName: String,

    @c_2("avatars")
    val avatars: DuoAvatar?,

    @c_2("balance")
    val duoBalance: DuoBalance,

    @c_2("earnings")
    val earnings: EarningPeriod,

    @c_2("pods")
    val pods: List<PodPlan>?,

    @c_2("created_on")
    val createdOn: String,

    @c_2("is_deleted")
    val isDeleted: Boolean
) : IPlan {
    override val planType: SavingsPlanType
        get() = SavingsPlanType.DUO

    override val subtitle: String?
        get() = null

    override val isAvailable: Boolean
        get() = true

    /**
     * category does not hold a category name here: it is duoBalance.userBalance turned into text
     * with toString.
     */
    override val category: String
        get() = duoBalance.userBalance.toString()

    /**
     * Duo plans always report a rate of 0.
     */
    override val rate: Float
        get() = 0F
}
