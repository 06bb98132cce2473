/*
 * UI model for one portfolio slice. It has no JSON mapping and carries a Compose color for
 * drawing.
 */
package com.beldavik.android.data.models

import androidx.compose.ui.graphics.Color

data class PortfolioComposition(
    val title: String,
    val balance: String,
    val percentageComposition: Int,
    val isExpandable: Boolean,
    val backgroundColor: Color
)
