/*
 * Shows a full-screen dialog whose Compose content is a USSD form, with a snackbar host layered
 * over it. The form works with the AutomationViewModel shared at activity scope. The companion
 * show() builds or reuses the fragment and stores the isNGStocksFlow flag in its arguments.
 * onCreateView reads that flag back when it composes the form. Messages from the form are sent
 * through a remembered SnackbarHostState to the host drawn in the same Box.
 */
package com.beldavik.android.user.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import dagger.hilt.android.AndroidEntryPoint
import snackbar.AppSnackbarHost
import com.beldavik.android.R
import snackbar.showSnackbarMessage
import forms.USSDForm
import theme.AppTheme
import automation.AutomationViewModel

@AndroidEntryPoint
class UpdatePhoneNumberDialogFragment : Hilt_UpdatePhoneNumberDialogFragment() {

    /**
     * Scoped to the hosting activity, so this dialog shares one AutomationViewModel instance with
     * the activity and its other fragments, and that instance outlives the dialog's dismissal.
     */
    private val viewModel by activityViewModels<AutomationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment-compose content builder returns a ComposeView, and that view's composition
        // follows the fragment's view lifecycle.
        return content {
            AppTheme {
                // remember keeps one SnackbarHostState across recompositions, so the form's
                // showSnackbar callback and AppSnackbarHost below work on the same state.
                val snackbarHostState = remember { SnackbarHostState() }

                // Only the top corners are rounded, as the dialog sits at the bottom of the screen
                Surface(
                    modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                ) {
                    // The snackbar host comes after the form in this Box, so it is drawn over the
                    // form at the bottom.
                    Box(
                        contentAlignment = Alignment.BottomCenter
                    ) {

                        // childFragmentManager is passed through a lambda, so it is read only when
                        // the form calls it. A missing arguments bundle makes isNGStocksFlow
                        // false. dismissAllowingStateLoss lets the form close the dialog even
                        // after instance state has been saved.
                        USSDForm(
                            viewModel = viewModel,
                            fragmentManager = { childFragmentManager },
                            showSnackbar = { message ->
                                snackbarHostState.showSnackbarMessage(message)
                            },
                            isNGStocksFlow = arguments?.getBoolean("isNGStocksFlow") ?: false,
                            onDismissRequest = ::dismissAllowingStateLoss,
                            modifier = Modifier
                                .padding(
                                    start = 24.dp,
                                    end = 24.dp,
                                    bottom = 36.dp
                                )
                                .wrapContentHeight()
                                .fillMaxWidth()
                        )

                        AppSnackbarHost(modifier = Modifier
                            .padding(
                                start = 8.dp,
                                end = 8.dp,
                                bottom = 4.dp
                            ), state = snackbarHostState)
                    }
                }
            }
        }
    }

    companion object {

        // Reuses an instance already registered under the tag and always refreshes its arguments
        fun show(
            fragmentManager: FragmentManager,
            isNGStocksFlow: Boolean
        ) {
            fragmentManager.let { fm ->
                val fragment =
                    fm.findFragmentByTag(UpdatePhoneNumberDialogFragment::class.java.simpleName)
                (fragment as? UpdatePhoneNumberDialogFragment ?: UpdatePhoneNumberDialogFragment()).apply {
                    arguments = bundleOf(
                        "isNGStocksFlow" to isNGStocksFlow
                    )
                }.let {
                    // If the tagged instance is already added, only its arguments are replaced,
                    // and show is skipped so the fragment is not added twice.
                    if (!it.isAdded) it.show(fm, UpdatePhoneNumberDialogFragment::class.java.simpleName)
                }
            }
        }
    }
}
