package com.beldavik.android.data.models

import ln.c_2

/**
 * userId is the only mutable field, and mobileVerdictMessage the only nullable one.
 */
data class RiskAppetite(
	@field:c_2("userId")
	var userId: String,

	@field:c_2("score")
	val score: Double,

	@field:c_2("verdict_message")
	val verdictMessage: String,

	@field:c_2("mobile_verdict_message")
	val mobileVerdictMessage: String?,

	@field:c_2("verdict_title")
	val verdictTitle: String,

	@field:c_2("risk_appetite")
	val riskAppetite: Int
)
