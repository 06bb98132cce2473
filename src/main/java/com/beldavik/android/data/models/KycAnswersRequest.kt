/*
 * Request body wrapping a list of KYC answers under user_responses.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class KycAnswersRequest(
    @SerializedName("user_responses")
    val userResponse: List<KycAnswer>
)
