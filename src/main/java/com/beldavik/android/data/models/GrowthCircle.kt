/*
 * Pairs an optional mobile image and action with the GrowthSubCircle that Gson reads from the
 * nested JSON key circle.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class GrowthCircle(
    @JsonField("id") val id: Int,
    @JsonField("image_url_mobile") val imageUrlMobile: String?,
    @JsonField("action") val action: String?,
    @JsonField("circle") val circle: GrowthSubCircle
)
