/*
 * Payment account as returned by the API, parsed by Gson and Parcelable so screens can pass it
 * between them.
 */
package com.beldavik.android.data.network.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize needs every property parcelable; channels works because PaymentChannel is itself
 * Parcelable, and it may be null.
 */
@Parcelize
data class PaymentAccount(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("source_bank_code") val sourceBankCode: String?,
    @SerializedName("source_bank_logo") val sourceBankLogo: String?,
    @SerializedName("is_bank_supported") val isBankSupported: Boolean,
    @SerializedName("is_linkable") val isLinkable: Boolean,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("is_deleted") val isDeleted: Boolean,
    @SerializedName("channels") val channels: PaymentChannel?
): Parcelable
