package com.beldavik.android.data.models

import ln.c_2

/**
 * amount and date are kept as the raw strings received, unparsed.
 */
data class ReferralPayout(
	@field:c_2("amount")
	val amount: String,

	@field:c_2("date")
	val date: String,

	@field:c_2("email")
	val email: String,

	@field:c_2("id")
	val id: Int,

	@field:c_2("reference")
	val reference: String
)
