/*
 * Hosts the Nest plan preference screen as Compose content inside a Hilt-injected fragment. It
 * wires two view models from the hosting activity into the screen, so state is shared with other
 * fragments of that activity. An automation flag is read from the fragment arguments. Unlike the
 * level fragment, it starts no load of its own and passes the Scaffold's bottom inset instead of
 * the top. The screen also receives the snackbar host state, so it can post its own messages.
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

import dagger.hilt.android.AndroidEntryPoint

import f6.composeContent

import nest.NestPlanPreferenceScreen as NestPreferenceScreen
import nest.NestViewModel

import kj.NestPlanPreferenceViewModel

import snackbar.AppSnackbarHost

import theme.AppTheme as ProvideNestDesignTheme

@AndroidEntryPoint
class NestAccountPreferenceFragment : Hilt_NestAccountPreferenceFragment() {

    private val nestViewModel: NestViewModel by activityViewModels()

    /**
     * Activity-scoped like nestViewModel, so preference edits stay available after this fragment's
     * view is destroyed.
     */
    private val preferenceViewModel: NestPlanPreferenceViewModel by activityViewModels()

    /**
     * The child fragment manager is passed as a lambda, so the screen gets it only when it needs
     * one, while the fragment is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
        ProvideNestDesignTheme {
            val snackbarHostState = remember { SnackbarHostState() }
            // Read once per composition lifetime. If there are no arguments or the key is absent,
            // the value is false, and automation stays off.
            val shouldEnableAutomation = remember { arguments?.getBoolean("shouldEnableAutomation") ?: false }
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                snackbarHost = {
                    AppSnackbarHost(
                        snackbarHostState,
                        Modifier.padding(start = 14.dp, end = 8.dp, bottom = 90.dp),
                    )
                },
            ) { paddingValues ->
                NestPreferenceScreen(
                    nestViewModel = nestViewModel,
                    preferenceViewModel = preferenceViewModel,
                    shouldEnableAutomation = shouldEnableAutomation,
                    snackbarHostState,
                    fragmentManagerProvider = { childFragmentManager },
                    paddingValues.calculateBottomPadding(),
                    // Lets the compose scrolling cooperate with a scrolling parent view.
                    modifier = Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .fillMaxSize(),
                )
            }
        }
    }

}
