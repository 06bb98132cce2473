package com.beldavik.android.data.network.models

import ln.c_2

/**
 * Not Parcelable itself, though its nested serviceAgreement is.
 */
data class ServiceAgreementResponse(
  @c_2("id") var id: String,
  @c_2("accepted") var accepted: Boolean,
  @c_2("service_agreement")
  var serviceAgreement: ServiceAgreement
)
