/*
 * Parcelable pair of channel entries keyed by the JSON currency codes NGN and USD.
 */
package com.beldavik.android.data.network.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentChannel(
    @SerializedName("NGN") val ngn: PaymentChannelType,
    @SerializedName("USD") val usd: PaymentChannelType
) : Parcelable
