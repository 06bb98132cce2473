/*
 * Holds account details Gson maps for a user; the flags and referral amount arrive as strings, not
 * booleans or numbers.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class UserID(
    @SerializedName("email") var email: String,
    @SerializedName("is_new_account") var isNewAccount: String,
    @SerializedName("is_referred_user") var isReferredUser: String,
    @SerializedName("referral_amount") var referralAmount: String,
    @SerializedName("is_npower_account") var isNPowerAccount: String,
    @SerializedName("user_id") var userID: String
)
