package kf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The screens of a Compose flow, first one at the bottom; onScreenChanged hears each screen that
 * comes to the top.
 */
@Composable
fun <T : Any> rememberBackStack(initial: T, onScreenChanged: (T) -> Unit): SnapshotStateList<T> {
    val backStack = remember { mutableStateListOf(initial) }
    val top = backStack.last()
    LaunchedEffect(top) { onScreenChanged(top) }
    return backStack
}

/** The same, starting with several screens, the last one on top. */
@Composable
fun <T : Any> rememberBackStack(initial: Array<T>, onScreenChanged: (T) -> Unit): SnapshotStateList<T> {
    val backStack = remember { mutableStateListOf(*initial) }
    val top = backStack.last()
    LaunchedEffect(top) { onScreenChanged(top) }
    return backStack
}
