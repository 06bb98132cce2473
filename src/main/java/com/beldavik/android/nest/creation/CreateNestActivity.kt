/*
 * Runs the nest creation flow as a Compose screen and hands off to a success screen when it ends.
 * onCreate reports the start of creation to the presenter on a fresh launch, then builds a
 * scaffold with a top bar, a snackbar host and CreateNestScreen. The screen gets both view models,
 * a nav controller and callbacks, including gotoSuccessPage. At completion, gotoSuccessPage reads
 * the plan and owner ids from nestViewModel, so the screen must have filled them in before calling
 * it.
 */
package com.beldavik.android.nest.creation

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

import bank.LinkableBankAdapter

import com.beldavik.android.savings.createplan.PlanCreationSuccessActivity

import snackbar.AppSnackbarHost

import dagger.hilt.android.AndroidEntryPoint

import nest.CreateNestScreen
import nest.NestViewModel

import theme.AppTheme

@AndroidEntryPoint
class CreateNestActivity : Hilt_CreateNestActivity() {
    /**
     * Both view models come from viewModels(), so they are scoped to this activity, outlive
     * configuration changes, and are the same instances the screen reads and writes.
     */
    private val creationViewModel: LinkableBankAdapter by viewModels()
    private val nestViewModel: NestViewModel by viewModels()

    fun gotoSuccessPage() {
        // The created event is sent before leaving, using the nest details value current at this
        // moment.
        getPresenter().onNestCreated(
            nestViewModel.getEntrySource(),
            nestViewModel.getNestDetails().value,
            nestViewModel.getNestType()
        )

        // The intent carries plain string keys, so a key renamed here without a matching change on
        // the receiving side silently yields a missing extra.
        val intent = Intent(this, PlanCreationSuccessActivity::class.java)

        intent.putExtra("subText", "Your new Nest is ready. Check it out.")
        intent.putExtra("isNestPlan", true)
        intent.putExtra("planID", nestViewModel.getPlanId())
        intent.putExtra("ownerId", nestViewModel.getOwnerId())
        // With CLEAR_TOP, an instance of the success activity already on the task is brought
        // forward with the activities above it cleared, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(intent)
        // Finishing here keeps Back on the success screen from returning to the finished creation
        // form.
        finish()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // savedInstanceState is null only on a first launch, so the start event is not sent again
        // after a rotation or a restore.
        if (savedInstanceState == null) {
            getPresenter().onNestCreationStarted(
                nestViewModel.getEntrySource(),
                nestViewModel.getNestType()
            )
        }

        setContent {
            AppTheme {
                // The same padding is applied to the snackbar host and passed as the screen's
                // content padding, so both line up.
                val paddingValues = PaddingValues(top = 32.dp, bottom = 24.dp, start = 24.dp, end = 24.dp)
                val snackBarHostState = remember { SnackbarHostState() }
                val navController = rememberNavController()
                val scrollState = rememberScrollState()
                // The shadow is 4dp while the content can still scroll further down and animates
                // to 0dp once the bottom is reached.
                val emergencyElevation by animateDpAsState(
                    targetValue = if (scrollState.canScrollForward) 4.dp else 0.dp,
                    label = "emergencyElevation"
                )

                // The close button first pops the in-screen navigation; only when popBackStack
                // returns false, meaning nothing was left to pop, does it finish the activity.
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    text = "Create Nest",
                                    style = MaterialTheme.typography.headlineSmall
                                )
                            },
                            modifier = Modifier.shadow(emergencyElevation),
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        if (!navController.popBackStack())
                                            finish()
                                    }
                                ) {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = null
                                    )
                                }
                            }
                        )
                    },

                    snackbarHost = {
                        AppSnackbarHost(
                            state = snackBarHostState,
                            modifier = Modifier.padding(paddingValues)
                        )
                    },

                    content = {
                        CreateNestScreen(
                            nestViewModel = nestViewModel,
                            creationViewModel = creationViewModel,
                            navController = navController,
                            snackbarHostState = snackBarHostState,
                            setupScreenLogging = ::setupScreenLogging,
                            getFragmentManager = { supportFragmentManager },
                            getPresenter = { getPresenter() },
                            goToSuccessPage = ::gotoSuccessPage,
                            modifier = Modifier
                                .padding(it)
                                .fillMaxSize(),
                            contentPadding = paddingValues,
                            scrollState = scrollState
                        )
                    }
                )
            }
        }
    }
}
