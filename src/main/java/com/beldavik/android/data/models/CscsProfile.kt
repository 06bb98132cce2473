/*
 * Gson fills this from snake_case JSON keys; every field defaults to null, so absent keys stay
 * null.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class CscsProfile(
	@SerializedName("cscs_number")
	val cscsNumber: String? = null,
	@SerializedName("chn")
	val chnNumber: String? = null,
	@SerializedName("has_triggered")
	val hasTriggered: Boolean? = null,
	@SerializedName("is_tradeable")
	val isTradeable: Boolean? = null
)
