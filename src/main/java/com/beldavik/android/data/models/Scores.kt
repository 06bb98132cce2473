/*
 * Score values read from JSON; the fraud score is an integer, while saving and financial scores
 * stay strings as received.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class Scores(
	@field:SerializedName("fraud_score")
	val fraudScore: Int,

	@field:SerializedName("saving_score")
	val savingScore: String,

	@field:SerializedName("financial_score")
	val financialScore: String,

	@field:SerializedName("financial_score_title")
	val financialScoreTitle: String,

	@field:SerializedName("financial_score_message")
	val financialScoreMessage: String
)
