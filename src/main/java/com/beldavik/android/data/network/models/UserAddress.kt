package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Only userId is required, and any address part may be null.
 */
data class UserAddress(
  @c_2("user_id") val userId: String,
  @c_2("address_city") val addressCity: String?,
  @c_2("address_country") val addressCountry: String?,
  @c_2("address_state") val addressState: String?,
  @c_2("address_street") val addressStreet: String?,
  @c_2("postal_address") val postalAddress: String?
)
