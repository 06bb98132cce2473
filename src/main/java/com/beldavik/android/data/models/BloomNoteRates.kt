/*
 * Pairs a rate map, whose NavigableMap type keeps keys sorted for nearest-key lookups, with an
 * integer holding period.
 */
package com.beldavik.android.data.models

import java.util.NavigableMap
import com.google.gson.annotations.SerializedName as JsonField

data class BloomNoteRates(
    @JsonField("rates") var rates: NavigableMap<Double, Double>,
    @JsonField("holding_period") var holdingPeriod: Int,
)
