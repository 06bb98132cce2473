/*
 * Shows the mutual fund value breakdown through Compose and opens a platform alert dialog when the
 * content's info action fires. The view model comes from the activity scope, so every fragment in
 * the same activity that asks for this type gets the same instance. ValueBreakdownContent receives
 * that view model, a callback that opens the dialog, and the Scaffold's top inset as the padding
 * to scroll to.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import snackbar.AppSnackbarHost
import com.beldavik.android.R
import screens.ValueBreakdownContent
import theme.AppTheme
import viewmodels.MutualFundsValueBreakdownViewModel

/**
 * A [Fragment] subclass that displays the value breakdown screen for mutual funds.
 */
@AndroidEntryPoint
class MutualFundsValueBreakdownFragment : Hilt_MutualFundsValueBreakdownFragment() {
    /**
     * activityViewModels() returns the activity-scoped instance, so its state outlives this
     * fragment's view and survives configuration changes.
     */
    private val viewModel: MutualFundsValueBreakdownViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // content returns a ComposeView, so inflater and container are unused.
        return content {
            AppTheme {
                // remember keeps one host state across recompositions; here only AppSnackbarHost
                // receives it.
                val snackbarHostState = remember { SnackbarHostState() }
                // Only the top inset is passed on, as paddingToScrollTo. The content itself gets a
                // fixed 24dp of padding at the sides and bottom and none at the top.
                Scaffold(
                    modifier = Modifier
                        .fillMaxWidth(),
                    snackbarHost = {
                        AppSnackbarHost(
                            state = snackbarHostState,
                            modifier = Modifier
                                .padding(24.dp),
                        )

                    }) { innerPadding ->
                    ValueBreakdownContent(
                        viewModel = viewModel,
                        onInfoClick = { showInfoDialog() },
                        paddingToScrollTo = innerPadding.calculateTopPadding(),
                        modifier = Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
                            .animateContentSize()
                            .fillMaxWidth(),
                    )
                }
            }
        }
    }

    /**
     * requireContext() throws unless the fragment is attached, so this must only run while the
     * fragment is on screen. The OK listener does nothing itself, because the dialog already
     * closes when that button is pressed.
     */
    private fun showInfoDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(
                getString(
                    R.string.value_breakdown_info_title
                )
            )
            .setMessage(
                getString(
                    R.string.value_breakdown_info_message
                )
            )
            .setPositiveButton(getString(R.string.ok)) { _, _ -> /* Dialog dismissed */ }
            .show()
    }
}
