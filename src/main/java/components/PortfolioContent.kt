/*
 * Wraps AppSnackbarHost so that portfolio screens can place it as PortfolioContent.Body.
 */
package components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import snackbar.AppSnackbarHost

/** The portfolio screens' snackbar host. */
object PortfolioContent {
    @Composable
    fun Body(state: SnackbarHostState, modifier: Modifier = Modifier) = AppSnackbarHost(state, modifier)
}
