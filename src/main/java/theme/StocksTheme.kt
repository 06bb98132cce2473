/*
 * Wraps content in MaterialTheme with its default colors, typography and shapes.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun StocksTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
