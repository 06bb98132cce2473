/*
 * Applies status bar color and icon appearance to an optional Window through its insets
 * controller; with a null window both calls do nothing.
 */
package ui.statusbar

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarController(private val view: View, private val window: Window?) : EmptyResource {


    private val insetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setStatusBarColor(color: Color, setLightStatusBar:Boolean, transformColorForLightContent: (Color) -> Color) {

        setLightStatusBarIcons(setLightStatusBar)

        window?.let {
            // The icon flag was just set above, so the transform runs only when light icons were
            // requested yet the controller is missing or still reports dark appearance.
            val finalColor = if (setLightStatusBar && insetsController?.isAppearanceLightStatusBars != true) {
                transformColorForLightContent(color)
            } else {
                color
            }
            window.statusBarColor = finalColor.toArgb()
        }
    }

    override fun setLightStatusBarIcons(lightIcons: Boolean) {
        insetsController?.isAppearanceLightStatusBars = lightIcons
    }
}
