/*
 * Shows a withdrawal form as a bottom sheet with rounded top corners, using the activity-scoped
 * NestViewModel. The form posts messages to a snackbar host drawn over it in the same Box. When
 * the form calls onSuccess with a message, an info dialog is shown on the parent fragment manager
 * and this sheet then dismisses itself.
 */
package com.beldavik.android.nest.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels

import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment

import f6.composeContent as composeView

import snackbar.AppSnackbarHost as AppScrollbar
import com.beldavik.android.R
import res.StringIds

import nest.NestViewModel

import theme.AppTheme

class NestPlanWithdrawalFragment : BaseBottomSheetDialogFragment() {
    private val nestViewModel: NestViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the bottom sheet theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeView {
        AppTheme {
            val snackbarHostState = remember { SnackbarHostState() }

            Surface(
                modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            ) {
                // Box stacks its children, so the snackbar host, drawn after the form, appears on
                // top of it.
                Box {
                    NestPlanWithdrawForm(
                        nestViewModel = nestViewModel,
                        snackbarHostState = snackbarHostState,
                        fragmentManagerProvider = { childFragmentManager },
                        onSuccess = ::showSuccessDialog,
                        modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 36.dp),
                    )

                    AppScrollbar(
                        snackbarHostState,
                        Modifier.padding(start = 8.dp, end = 8.dp, bottom = 100.dp),
                    )
                }
            }
        }
    }

    /**
     * The dialog goes on parentFragmentManager because this sheet is dismissed right after. A
     * dialog added to childFragmentManager would be removed along with the sheet.
     */
    private fun showSuccessDialog(message: String) {
        InfoDialogFragment.show(
            fragmentManager = parentFragmentManager,
            imageResId = StringIds.success,
            title = "Withdrawal Successful",
            subText = message,
            primaryCtaLabel = "Done",
            primaryListener = ::onDialogDismissed,
            onDismiss = ::onDialogDismissed,
        )
        // Runs after show() so the success dialog is already queued before the sheet goes away.
        dismiss()
    }

    /**
     * Passed as both the button listener and the dismiss callback, so either way of closing the
     * dialog reaches this same handler.
     */
    private fun onDialogDismissed() {
        // Nothing to do once the dialog closes.
    }
}
