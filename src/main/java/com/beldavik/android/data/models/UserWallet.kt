/*
 * Represents a wallet read from JSON and presents it through IPlan by mapping plan properties onto
 * wallet data. The rate comes from the private interestRate, and both category and balance return
 * availableBalance.
 */
package com.beldavik.android.data.models

import app.util.SavingsPlanType
import com.google.gson.annotations.SerializedName

data class UserWallet(
    @SerializedName("id") override val id: String,
    @SerializedName("name") override val name: String,
    @SerializedName("principal") val principal: String,
    @SerializedName("book_balance") val bookBalance: String,
    @SerializedName("available_balance") val availableBalance: String,
    @SerializedName("interest_rate") private val interestRate: Float,
    @SerializedName("currency") val currency: String,
    @SerializedName("virtual_numbers") val virtualNumbers: List<VirtualNumbers>?,
    @SerializedName("warning_threshold_flag") val warningThresholdFlag: Boolean,
    @SerializedName("withdrawal_intents")
    val withdrawalIntents: List<WithdrawalIntent>?,
    @SerializedName("intent_threshold") val intentThreshold: String
) : IPlan {
    override val rate: Float
        get() = interestRate
    override val category: String
        get() = availableBalance
    val balance: String
        get() = availableBalance
    /**
     * Every wallet reports the STASH plan type, no subtitle and always available.
     */
    override val planType: SavingsPlanType
        get() = SavingsPlanType.STASH

    override val subtitle: String?
        get() = null

    override val isAvailable: Boolean
        get() = true
}
