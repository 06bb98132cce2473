/*
 * Top-level forms of the common package's SnackbarHost and showSnackbarMessage; a null message
 * shows nothing.
 */
package core

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.SnackbarHost
import common.showSnackbarMessage as show

@Composable
fun CustomSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) = SnackbarHost(hostState, modifier)

suspend fun showSnackbarMessage(hostState: SnackbarHostState, message: String?) = hostState.show(message)
