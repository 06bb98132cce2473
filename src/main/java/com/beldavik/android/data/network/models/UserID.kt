package com.beldavik.android.data.network.models

import ln.c_2

/**
 * The is_ flags and referral amount are strings, not Boolean or numeric values.
 */
data class UserID(
    @c_2("email") var email: String,
    @c_2("is_new_account") var isNewAccount: String,
    @c_2("is_referred_user") var isReferredUser: String,
    @c_2("referral_amount") var referralAmount: String,
    @c_2("is_npower_account") var isNPowerAccount: String,
    @c_2("user_id") var userID: String
)
