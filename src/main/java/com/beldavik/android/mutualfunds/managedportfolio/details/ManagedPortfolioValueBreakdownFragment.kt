/*
 * Shows the managed portfolio value breakdown in a Fragment whose view is a Compose tree, sharing
 * the details view model with the other screens of the host activity. The screen is laid out in a
 * themed Scaffold with a snackbar host. Its callback for how the total is calculated leaves
 * Compose and opens a classic Material alert dialog built from string resources.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxSize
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

import portfolio.ManagedPortfolioDetailsViewModel

import screens.ValuesBreakdownScreen

import theme.AppTheme

import snackbar.AppSnackbarHost as AppSnackBarHost
import com.beldavik.android.R

@AndroidEntryPoint
class ManagedPortfolioValueBreakdownFragment : Hilt_ManagedPortfolioValueBreakdownFragment() {

    private val viewModel: ManagedPortfolioDetailsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            AppTheme {
                val snackbarHostState = remember { SnackbarHostState() }
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    snackbarHost = {
                        AppSnackBarHost(
                            snackbarHostState,
                            Modifier.padding(24.dp),
                        )
                    },
                ) { padding ->
                    ValuesBreakdownScreen(
                        viewModel = viewModel,
                        onHowTotalIsCalculated = {
                            showBreakdownDialog()
                        },
                        topPadding = padding.calculateTopPadding(),
                        modifier = Modifier
                            .nestedScroll(rememberNestedScrollInteropConnection())
                            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
                            .animateContentSize()
                            .fillMaxSize(),
                    )
                }
            }
        }
    }

    /**
     * Uses requireContext, so it must only run while the fragment is attached, which holds while
     * its composed screen can call back. The positive button's empty listener adds no action of
     * its own; pressing it simply closes the dialog.
     */
    private fun showBreakdownDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.portfolio_funds_details_breakdown_how_calculated))
            .setMessage(getString(R.string.portfolio_funds_details_breakdown_how_calculated_description))
            .setPositiveButton(getString(R.string.ok)) { _, _ -> }
            .show()
    }
}
