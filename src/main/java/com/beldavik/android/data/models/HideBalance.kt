/*
 * Holds a single hide-balance flag, with id defaulting to 1 when omitted.
 */
package com.beldavik.android.data.models

data class HideBalance(
    val hide: Boolean,
    val id: Int = 1
)
