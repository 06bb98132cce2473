/*
 * Provides the settled-shares top-bar title and close icon, and a body that shows the symbol and
 * the settlement message, with a Done button calling onDoneClick.
 */
package ok

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The top bar of the settled-holding screen. */
object SettledIcons {
    /**
     * Functions in the nested Default object return new composable lambdas on each call.
     */
    object Default {
        fun titleContent(): @Composable () -> Unit = { Text("Shares settled") }

        fun navigationIconContent(): @Composable () -> Unit = {
            Icon(Icons.Filled.Close, contentDescription = "Close")
        }
    }
}

/**
 * Tells the user that their shares of a stock have settled into their portfolio.
 */
@Composable
fun SettledBody(
    symbol: String,
    name: String,
    imageUrl: String,
    snackbarHostState: SnackbarHostState,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the caller's modifier applies; the column adds no padding of its own.
    Column(modifier) {
        Text(symbol)
        Text("Your $name shares have settled and are now in your stock portfolio.")
        // The 24 dp top padding separates the button from the message.
        Button(onClick = onDoneClick, modifier = Modifier.padding(top = 24.dp)) { Text("Done") }
    }
}
