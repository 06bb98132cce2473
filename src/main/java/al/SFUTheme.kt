/*
 * Applies the default MaterialTheme to the given composable content.
 */
package al

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun SFUTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
