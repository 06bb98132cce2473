/*
 * Gson result that carries a single flag read from the triggered_onboarding key.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

data class CscsOnboardingResponse(
    @SerializedName("triggered_onboarding")
    var triggeredOnboarding: Boolean,
)
