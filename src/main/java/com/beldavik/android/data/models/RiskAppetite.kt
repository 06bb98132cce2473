/*
 * Maps a risk appetite result from JSON; userId is the only var, so it can be reassigned after
 * parsing, and the mobile verdict message may be absent.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class RiskAppetite(
	@field:SerializedName("userId")
	var userId: String,

	@field:SerializedName("score")
	val score: Double,

	@field:SerializedName("verdict_message")
	val verdictMessage: String,

	@field:SerializedName("mobile_verdict_message")
	val mobileVerdictMessage: String?,

	@field:SerializedName("verdict_title")
	val verdictTitle: String,

	@field:SerializedName("risk_appetite")
	val riskAppetite: Int
)
