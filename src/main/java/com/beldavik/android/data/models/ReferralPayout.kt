/*
 * Holds one referral payout record read from JSON, with amount and date kept as strings as
 * received.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class ReferralPayout(
	@field:SerializedName("amount")
	val amount: String,

	@field:SerializedName("date")
	val date: String,

	@field:SerializedName("email")
	val email: String,

	@field:SerializedName("id")
	val id: Int,

	@field:SerializedName("reference")
	val reference: String
)
