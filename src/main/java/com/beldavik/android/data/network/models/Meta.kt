/*
 * Wraps optional pagination data, and pagination stays null when the JSON lacks that key.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("pagination")
    val pagination: MetaPagination?
)
