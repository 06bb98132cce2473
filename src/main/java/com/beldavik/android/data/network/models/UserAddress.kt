/*
 * Holds a user's address as Gson maps it; only userId is non-null, so callers must handle each
 * address part being null.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class UserAddress(
  @SerializedName("user_id") val userId: String,
  @SerializedName("address_city") val addressCity: String?,
  @SerializedName("address_country") val addressCountry: String?,
  @SerializedName("address_state") val addressState: String?,
  @SerializedName("address_street") val addressStreet: String?,
  @SerializedName("postal_address") val postalAddress: String?
)
