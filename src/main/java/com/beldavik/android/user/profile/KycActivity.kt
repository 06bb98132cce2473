/*
 * Hosts the KYC flow as Compose content inside a themed Scaffold with a back-arrow top bar and a
 * snackbar host. The activity creates the scroll state and the snackbar host state once. It passes
 * each to both the top bar or snackbar slot and KycFlowScreen, so scrolling the flow raises the
 * bar's shadow and messages posted by the flow show in LoadingBarWithMessage. Both view models are
 * activity-scoped and passed in, and the fragment manager is handed over as a lambda so it is read
 * only when the screen calls it.
 */
package com.beldavik.android.user.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseActivity
import common.LoadingBarWithMessage
import kyc.KycFlowScreen
import theme.AppTheme
import com.beldavik.android.user.viewmodels.AccountViewModel
import viewmodel.KycViewModel

class KycActivity : BaseActivity() {

    /**
     * Obtained through viewModels, so the same instance is reused across configuration changes of
     * this activity, and KycFlowScreen receives this instance rather than creating its own.
     */
    private val profileViewModel by viewModels<AccountViewModel>()
    private val kycViewModel by viewModels<KycViewModel>()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                // Remembered so the same host survives recomposition; messages KycFlowScreen shows
                // through it appear in the snackbarHost slot below.
                val snackbarHostState = remember { SnackbarHostState() }
                // Hoisted here because the elevation animation and KycFlowScreen must share one
                // state: once the content scrolls down, canScrollBackward turns true and the bar's
                // shadow animates from 0 to 4 dp.
                val scrollState = rememberScrollState()
                // Top bar elevation follows the scroll state of the KYC content
                val elevation = animateDpAsState(
                    targetValue = if (scrollState.canScrollBackward) 4.dp else 0.dp,
                    label = "kycElevation"
                )

                // The back arrow calls finish, closing the activity directly, and the 90 dp bottom
                // padding lifts the snackbar messages well above the screen's lower edge.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = {},
                            modifier = Modifier.shadow(elevation.value),
                            navigationIcon = {
                                IconButton(onClick = ::finish) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.icon_angled_arrow_left),
                                        contentDescription = null
                                    )
                                }
                            }
                        )
                    },
                    snackbarHost = {
                        LoadingBarWithMessage(
                            snackbarHostState,
                            Modifier.padding(start = 14.dp, end = 8.dp, bottom = 90.dp)
                        )
                    },
                    content = { paddingValues ->
                        KycFlowScreen(
                            viewModel = kycViewModel,
                            profileViewModel = profileViewModel,
                            scrollState = scrollState,
                            snackbarHostState = snackbarHostState,
                            fragmentManagerProvider = { supportFragmentManager },
                            padding = paddingValues,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                )
            }
        }
    }
}
