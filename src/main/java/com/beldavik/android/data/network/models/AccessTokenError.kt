/*
 * Holds an error body with three text fields, each nullable so any of them may be missing;
 * @Parcelize lets it travel in a Bundle.
 */
package com.beldavik.android.data.network.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class AccessTokenError(
    @field:SerializedName("error") val error: String?,
    @field:SerializedName("error_description") val errorDescription: String?,
    @field:SerializedName("message") val message: String?
): Parcelable
