/*
 * Shows an avatar picker as a dialog fragment whose Compose content sits on a surface with rounded
 * top corners. A single remembered SnackbarHostState is shared by two composables: the upload
 * callback given to AvatarDialog calls uploadAvatar on it, and the snackbar host displays it. The
 * view model is scoped to the activity, so the dialog shares it with the activity and with other
 * fragments of that activity. The companion's show uses a fixed tag so that repeated calls reuse
 * the existing dialog instead of stacking new ones.
 */
package com.beldavik.android.nest.details

import al.AppTheme as NestTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import f6.composeContent
import snackbar.AppSnackbarHost as AvatarPickerContent
import res.EarningStyles
import kf.uploadAvatar
import xi.AvatarDialog
import xi.NestAccountAvatarViewModel

@AndroidEntryPoint
class NestAccountAvatarDialogFragment : Hilt_NestAccountAvatarDialogFragment() {

    /**
     * Because this is an activityViewModels delegate, the instance is owned by the activity and
     * outlives this dialog's dismissal.
     */
    private val viewModel: NestAccountAvatarViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here in onCreate, before the dialog and its view are built; applying
        // the theme later would have no effect on the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, EarningStyles.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeContent { AvatarDialogRoot() }

    @Composable
    private fun AvatarDialogRoot() {
        NestTheme {
            AvatarDialogSurface()
        }
    }

    @Composable
    private fun AvatarDialogSurface() {
        // This state is created once per composition and passed to both the upload callback and
        // the snackbar host below, so both work on the same snackbar queue.
        val sheetState = remember { SnackbarHostState() }
        Surface(
            color = MaterialTheme.colorScheme.surface,
            modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        ) {
            AvatarDialogColumn(sheetState = sheetState)
        }
    }

    @Composable
    private fun AvatarDialogColumn(sheetState: SnackbarHostState) {
        Box {
            val managerProvider = remember(this@NestAccountAvatarDialogFragment) { ::provideChildFragmentManager }
            // remember has no keys here, but the lambda only captures sheetState, which is itself
            // remembered and stays the same object, so the captured reference stays valid.
            val onSelect: suspend (String) -> Unit = remember { { path -> sheetState.uploadAvatar(path) } }
            AvatarDialog(
                viewModel = viewModel,
                fragmentManagerProvider = managerProvider,
                onAvatarSelected = onSelect,
                modifier = Modifier.Companion
                    .padding(start = 24.dp, end = 24.dp, bottom = 28.dp)
                    .wrapContentSize()
                    .fillMaxWidth(),
            )
            // Declared after AvatarDialog inside the Box, so snackbars draw on top of the dialog
            // content.
            AvatarPickerContent(
                state = sheetState,
                modifier = Modifier.Companion.padding(start = 8.dp, end = 8.dp, bottom = 4.dp),
            )
        }
    }

    private fun provideChildFragmentManager(): FragmentManager = childFragmentManager

    companion object {

        fun show(fragmentManager: FragmentManager) {
            // If a fragment with this tag is found and already added, nothing is shown; otherwise
            // the found instance, or a new one, is shown under the tag. For example, two quick
            // calls give one dialog.
            val existing = fragmentManager.findFragmentByTag(TAG) as? NestAccountAvatarDialogFragment
            val fragment = existing ?: NestAccountAvatarDialogFragment()
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
            }
        }

        /**
         * This tag is used both to look up the dialog and to show it, so the two must match.
         */
        private const val TAG = "NestAccountAvatarDialogFragment"
    }
}
