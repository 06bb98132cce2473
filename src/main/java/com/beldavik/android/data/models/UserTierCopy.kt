/*
 * Holds optional display text for the exclusive-products section, mapped by Gson.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class UserTierCopy(
    @SerializedName("exclusive_products_section_title") val exclusiveProductsSectionTitle: String?
)
