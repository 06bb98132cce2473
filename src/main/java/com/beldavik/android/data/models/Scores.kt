package com.beldavik.android.data.models

import ln.c_2

/**
 * fraudScore is an Int, while the other scores arrive as strings.
 */
data class Scores(
	@field:c_2("fraud_score")
	val fraudScore: Int,

	@field:c_2("saving_score")
	val savingScore: String,

	@field:c_2("financial_score")
	val financialScore: String,

	@field:c_2("financial_score_title")
	val financialScoreTitle: String,

	@field:c_2("financial_score_message")
	val financialScoreMessage: String
)
