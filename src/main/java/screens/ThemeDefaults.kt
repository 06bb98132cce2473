/*
 * Holds composable factories for the streak screen's top bar. title() yields a lambda that draws
 * the title string. background() yields one that draws the auto-mirrored back arrow with its
 * content description.
 */
package screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beldavik.android.R

/** The streak screen's top-bar parts: its title and the back arrow. */
object ThemeDefaults {
    object Default {
        fun title(): @Composable () -> Unit = { Text(stringResource(R.string.streaks_title)) }

        fun background(): @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.streaks_back))
        }
    }
}
