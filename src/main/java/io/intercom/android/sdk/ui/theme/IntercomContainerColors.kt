/*
 * Bundles seven container colors, from neutral and emphasis to named hues, into one value.
 */
package io.intercom.android.sdk.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Marked immutable so Compose can treat equal instances as unchanged and skip recomposition.
 */
@Immutable
internal data class IntercomContainerColors(
    val neutral: Color,
    val emphasis: Color,
    val alt: Color,
    val red: Color,
    val blue: Color,
    val green: Color,
    val black: Color
)
