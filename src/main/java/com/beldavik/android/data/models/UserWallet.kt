package com.beldavik.android.data.models

import app.util.SavingsPlanType
import ln.c_2

data class UserWallet(
    @c_2("id") override val id: String,
    @c_2("name") override val name: String,
    @c_2("principal") val principal: String,
    @c_2("book_balance") val bookBalance: String,
    @c_2("available_balance") val availableBalance: String,
    @c_2("interest_rate") private val interestRate: Float,
    @c_2("currency") val currency: String,
    @c_2("virtual_numbers") val virtualNumbers: List<VirtualNumbers>?,
    @c_2("warning_threshold_flag") val warningThresholdFlag: Boolean,
    @c_2("withdrawal_intents")
    val withdrawalIntents: List<WithdrawalIntent>?,
    @c_2("intent_threshold") val intentThreshold: String
) : IPlan {
    /**
     * Exposes the private interestRate through IPlan.
     */
    override val rate: Float
        get() = interestRate
    /**
     * IPlan's category is filled with the available balance string.
     */
    override val category: String
        get() = availableBalance
    /**
     * Every wallet reports as a STASH plan, with no subtitle, and is always available.
     */
    override val planType: SavingsPlanType
        get() = SavingsPlanType.STASH

    override val subtitle: String?
        get() = null

    override val isAvailable: Boolean
        get() = true
}
