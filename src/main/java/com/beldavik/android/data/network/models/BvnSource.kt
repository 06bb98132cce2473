/*
 * Gson model of a BVN source: the channel, the contact on that channel, and a message.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class BvnSource(
    @SerializedName("channel") val channel: String,
    @SerializedName("contact") val contact: String,
    @SerializedName("message") val message: String,
)
