package com.beldavik.android.data.models

/**
 * Section title row of an action-card list.
 */
data class ActionCardHeader(val title: String) : ActionCard()
