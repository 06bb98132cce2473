package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

/** An in-screen back stack that starts at [start] and logs each destination that comes on top. */
@Composable
fun <T : Any> rememberTrackedBackStack(start: T, logScreen: (String) -> Unit): SnapshotStateList<T> {
    val stack = remember { mutableStateListOf(start) }
    val top = stack.last()
    LaunchedEffect(top) { logScreen(top.toString()) }
    return stack
}
