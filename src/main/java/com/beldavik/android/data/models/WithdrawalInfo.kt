package com.beldavik.android.data.models

import ln.c_2

/**
 * Holds the can_withdraw and holding_period_days fields as received, with no checks.
 */
data class WithdrawalInfo(
    @c_2("can_withdraw") val canWithdraw: Boolean,
    @c_2("holding_period_days") val holdingPeriodDays: Int
)
