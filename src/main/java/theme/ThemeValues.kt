package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The theme's values the screens read outside MaterialTheme: dark mode, the header gradient and secondary text. */
object ThemeValues {
    val isDark: Boolean
        @Composable get() = isSystemInDarkTheme()

    val colors = ThemeColors(gradientStart = Color(0xFF0D6E4F), gradientEnd = Color(0xFFFFFFFF))
}

class ThemeColors(val gradientStart: Color, val gradientEnd: Color, val secondaryText: Color = Color(0xFF6B7280))
