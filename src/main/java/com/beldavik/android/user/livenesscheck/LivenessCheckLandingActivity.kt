/*
 * Hosts the liveness-check screen in a Compose activity and surrounds it with a top bar, a
 * snackbar host and two dialogs. The activity owns the view model, a scroll state that drives the
 * top bar's shadow, and a nav controller whose back stack decides whether Back stays in the flow
 * or ends the activity. The intent's "reason" extra and the device's video flag go both to the
 * screen and to the retry call of verifyLiveness. The caller gets RESULT_CANCELED on backing out
 * or cancelling a retry, and RESULT_OK when the exit dialog is confirmed or dismissed.
 */
package com.beldavik.android.user.livenesscheck

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.R
import snackbar.AppSnackbarHost
import dagger.hilt.android.AndroidEntryPoint
import theme.AppTheme
import design.DeviceFeatures
import screens.LivenessCheckScreen
import viewmodel.LivenessCheckViewModel

@AndroidEntryPoint
class LivenessCheckLandingActivity : Hilt_LivenessCheckLandingActivity() {

    /**
     * viewModels() ties the instance to this activity, so the screen and the retry dialog act on
     * the same view model.
     */
    private val viewModel: LivenessCheckViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // The snackbar host reuses this padding, so snackbars keep the same 24 dp inset as
                // the screen content.
                val contentPadding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp)
                // remember keeps one host state across recompositions, so snackbars shown by the
                // screen survive redraws.
                val snackbarHostState = remember { SnackbarHostState() }
                val navController = rememberNavController()
                // Creating the scroll state here rather than inside the screen lets the top bar
                // read it for its elevation.
                val scrollState = rememberScrollState()
                // Lift the top bar once the content has been scrolled.
                val elevation by animateDpAsState(
                    targetValue = if (scrollState.canScrollBackward) 4.dp else 0.dp,
                    label = "livenessCheckElevation",
                )

                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = {},
                            modifier = Modifier.shadow(elevation),
                            navigationIcon = {
                                IconButton(onClick = {
                                    // Leave the flow when there is nothing left to pop.
                                    if (!navController.popBackStack()) {
                                        // popBackStack() returned false, so the nav controller is
                                        // already at its start destination and Back cancels the
                                        // whole activity.
                                        setResult(Activity.RESULT_CANCELED, null)
                                        finish()
                                    }
                                }) {
                                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                                }
                            },
                        )
                    },
                    snackbarHost = {
                        AppSnackbarHost(snackbarHostState, Modifier.padding(contentPadding))
                    },
                ) { paddingValues ->
                    val allowVideo = DeviceFeatures.allowVideo

                    // Confirming and dismissing both finish with RESULT_OK, so the caller cannot
                    // tell which of the two the user chose.
                    val showExitDialog: () -> Unit = {
                        InfoDialogFragment.show(
                            supportFragmentManager,
                            R.drawable.ic_exit_verification,
                            getString(R.string.exit_verification_title),
                            getString(R.string.exit_verification_body),
                            getString(R.string.continue_label),
                            onDismiss = {
                                setResult(Activity.RESULT_OK, null)
                                finish()
                            },
                            primaryListener = {
                                setResult(Activity.RESULT_OK, null)
                                finish()
                            },
                        )
                    }

                    // The primary button reruns verifyLiveness with the same reason and video flag
                    // the screen received. The secondary button ends the activity with
                    // RESULT_CANCELED.
                    val showRetryDialog: () -> Unit = {
                        InfoDialogFragment.show(
                            supportFragmentManager,
                            R.drawable.ic_offline,
                            getString(R.string.offline_label),
                            getString(R.string.retry_label),
                            getString(R.string.try_again_label),
                            getString(R.string.cancel_label),
                            secondaryListener = {
                                setResult(Activity.RESULT_CANCELED, null)
                                finish()
                            },
                            primaryListener = {
                                viewModel.verifyLiveness(intent.getStringExtra("reason"), allowVideo)
                            },
                        )
                    }

                    // Arguments are positional, so their order must follow the screen's parameter
                    // list. The navigator, fragment manager and snackbar host state are wrapped in
                    // lambdas, so each is fetched only when the screen invokes it.
                    LivenessCheckScreen(
                        intent.getStringExtra("reason"),
                        allowVideo,
                        viewModel,
                        contentPadding,
                        scrollState,
                        showExitDialog,
                        showRetryDialog,
                        { screenNavigator() },
                        { supportFragmentManager },
                        { snackbarHostState },
                        Modifier.padding(paddingValues).fillMaxSize(),
                    )
                }
            }
        }
    }
}
