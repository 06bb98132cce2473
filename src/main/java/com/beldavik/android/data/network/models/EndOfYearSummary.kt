/*
 * Year-end summary for one user, parsed by Gson from snake_case keys and made Parcelable through
 * Parcelize so it can travel in Intents or Bundles.
 */
package com.beldavik.android.data.network.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the two image fields are declared nullable.
 */
@Parcelize
data class EndOfYearSummary(
    @SerializedName("user_id") val userId: String,
    @SerializedName("spirit_animal") val spiritAnimal: String,
    @SerializedName("animal_image") val animalImage: String?,
    @SerializedName("card_image") val cardImage: String?,
    @SerializedName("summary_copy") val summaryCopy: String,
    @SerializedName("personalized_summary_copy") val personalizedSummaryCopy: String,
    @SerializedName("share_summary") val shareSummary: String
) : Parcelable
