package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The theme's values the screens read outside MaterialTheme: dark mode and the header gradient. */
object ThemeValues {
    val isDark: Boolean
        @Composable get() = isSystemInDarkTheme()

    val colors = ThemeColors(gradientStart = Color(0xFF0D6E4F), gradientEnd = Color(0xFFFFFFFF))
}

class ThemeColors(val gradientStart: Color, val gradientEnd: Color)
