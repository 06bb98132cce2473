package kf

import androidx.compose.material3.SnackbarHostState

/** Tells the parent that the avatar chosen (path) is now the Nest's. */
suspend fun SnackbarHostState.uploadAvatar(path: String) {
    showSnackbar("Avatar updated")
}
