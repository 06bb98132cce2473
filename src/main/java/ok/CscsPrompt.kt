/*
 * Provides the CSCS prompt's top-bar title and back icon as composable lambdas, and a body
 * explaining the CSCS account whose Continue button calls onClick.
 */
package ok

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The top bar of the CSCS prompt. */
object LinkableBankAdapter {
    /**
     * Each call returns a new lambda.
     */
    fun titleContent(): @Composable () -> Unit = { Text("Stock investing") }

    fun navigationIconContent(): @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}

/**
 * What the CSCS account is, and the action that continues to the stock list.
 */
@Composable
fun PromptButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The 24 dp padding is added after the caller's modifier.
    Column(modifier.padding(24.dp)) {
        Text("Your shares are held in your name with the CSCS, Nigeria's central securities depository.")
        // The top padding separates the button from the explanation.
        Button(onClick = onClick, modifier = Modifier.padding(top = 24.dp)) { Text("Continue") }
    }
}
