/*
 * Hosts the Nest level screen as Compose content inside a Hilt-injected fragment. The screen reads
 * state from a view model scoped to the hosting activity, so other fragments of that activity can
 * share it. onCreateView builds a themed Scaffold with a padded snackbar host and passes the
 * Scaffold's top inset to the screen. onViewCreated starts the details load only on a first
 * creation.
 */
package com.beldavik.android.nest.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import f6.composeContent

import nest.NestLevelScreen
import nest.NestViewModel

import snackbar.AppSnackbarHost

import theme.AppTheme as ProvideNestDesignTheme

@AndroidEntryPoint
class NestAccountLevelFragment : Hilt_NestAccountLevelFragment() {
    /**
     * Scoped to the activity, not this fragment, so the same instance and its loaded details
     * outlive this fragment's view and are shared with sibling fragments.
     */
    private val nestViewModel: NestViewModel by activityViewModels()

    /**
     * The navigation controller goes to the screen as a function reference, so it is looked up
     * each time the screen calls it rather than once during composition.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
        ProvideNestDesignTheme {
            // remember keeps one SnackbarHostState across recompositions, so queued snackbars are
            // not lost when the content recomposes.
            val snackbarHostState = remember { SnackbarHostState() }
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                snackbarHost = {
                    AppSnackbarHost(
                        snackbarHostState,
                        Modifier.padding(start = 14.dp, end = 8.dp, bottom = 90.dp),
                    )
                },
            ) { paddingValues ->
                NestLevelScreen(
                    nestViewModel,
                    paddingValues.calculateTopPadding(),
                    this@NestAccountLevelFragment::findNavController,
                    { nestViewModel },
                    // Lets the compose scrolling cooperate with a scrolling parent view.
                    Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .fillMaxSize(),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bundle means a first creation. When the fragment is recreated with saved state,
        // the activity-scoped view model normally still holds its data, so a second load is
        // skipped.
        if (savedInstanceState == null) {
            nestViewModel.loadNestDetails()
        }
    }

}
