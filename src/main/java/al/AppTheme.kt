/*
 * Wraps the given content in MaterialTheme with its default colours, typography and shapes.
 */
package al

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
