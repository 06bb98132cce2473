/*
 * Wraps a ServiceAgreement with its id and accepted flag, as Gson maps them from one JSON object.
 */
package com.beldavik.android.data.network.models

import com.google.gson.annotations.SerializedName

data class ServiceAgreementResponse(
  @SerializedName("id") var id: String,
  @SerializedName("accepted") var accepted: Boolean,
  @SerializedName("service_agreement")
  var serviceAgreement: ServiceAgreement
)
