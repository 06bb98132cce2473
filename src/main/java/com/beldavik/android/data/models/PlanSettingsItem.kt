/*
 * Holds one settings row: an icon Int, a title, and an optional badge that defaults to null.
 */
package com.beldavik.android.data.models

data class PlanSettingsItem(
    val icon: Int,
    val title: String,
    val badge: String? = null
)
