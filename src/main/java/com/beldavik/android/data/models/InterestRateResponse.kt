/*
 * Holds interest-rate settings from JSON. Every property has a default, so Kotlin generates a
 * no-argument constructor, and keys missing from the response keep 0 or an empty string.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class InterestRateResponse(
    @field:JsonField("days_duration")
    var daysDuration: Int = 0,
    @field:JsonField("emergency_interest_rate")
    var emergencyInterestRate: String = "",
    @field:JsonField("circle_interest_rate")
    var circleInterestRate: String = "",
    @field:JsonField("interest_rate")
    var interestRate: String = "",
    @field:JsonField("interest_tenure")
    var interestTenure: String = ""
)
