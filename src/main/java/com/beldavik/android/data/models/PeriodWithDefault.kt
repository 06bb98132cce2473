/*
 * Pairs a period string with a flag that marks the default and may be null.
 */
package com.beldavik.android.data.models

data class PeriodWithDefault(
    val period: String,
    val default: Boolean?
)
