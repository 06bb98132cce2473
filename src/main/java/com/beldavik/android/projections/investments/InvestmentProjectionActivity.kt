/*
 * Hosts the investment projection screen and hands it an activity-scoped ProjectionViewModel, a
 * remembered snackbar state and the fragment manager. The screen's back requests go through the
 * back-press dispatcher, and signing up closes the activity.
 */
package com.beldavik.android.projections.investments

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import dagger.hilt.android.AndroidEntryPoint
import projectionscreens.ProjectionScreen
import theme.AppTheme
import projectionviewmodels.ProjectionViewModel

@AndroidEntryPoint
class InvestmentProjectionActivity : Hilt_InvestmentProjectionActivity() {
    /**
     * The viewModels() delegate creates the view model lazily, scoped to this activity, so it
     * survives configuration changes.
     */
    private val viewModel: ProjectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val snackbarHostState = remember { SnackbarHostState() }
                // The snackbar state and fragment manager are passed as lambdas, so the screen
                // reads them only when it needs them. Back goes through the dispatcher, so any
                // registered back callbacks run before the default behaviour.
                ProjectionScreen(
                    viewModel = viewModel,
                    snackbarHostStateProvider = { snackbarHostState },
                    fragmentManagerProvider = { supportFragmentManager },
                    onNavigateBack = { onBackPressedDispatcher.onBackPressed() },
                    onSignUp = { finish() },
                )
            }
        }
    }
}
