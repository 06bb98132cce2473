/*
 * Two composable lambdas, a fixed title text and a back-arrow icon whose content description is
 * "Back", ready to pass as app bar slots.
 */
package ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The stock screens' top app bar parts. */
object StockAppBarContent {
    val onboardingTitle: @Composable () -> Unit = { Text("Stocks") }

    val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
}
