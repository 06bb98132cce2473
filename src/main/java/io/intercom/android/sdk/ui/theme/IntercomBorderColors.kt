/*
 * Holds a neutral and an emphasis border color as one immutable Compose value.
 */
package io.intercom.android.sdk.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
internal data class IntercomBorderColors(
    val neutral: Color,
    val emphasis: Color
)
