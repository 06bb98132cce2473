/*
 * Hosts an upload-information step as a Compose fragment. onCreateView hands the composable tree
 * to content, which wraps a Scaffold in AppScaffold, puts a snackbar host at the bottom and fills
 * the body with UploadInfoScreen. The upload and automation view models come from the activity, so
 * every fragment of that activity shares them, while the portfolio view model belongs to this
 * fragment alone. The screen gets callbacks instead of the fragment itself: one returns the route,
 * one finishes the host activity, and one submits the upload, opens CreateJalroTiaActivity and
 * finishes the host.
 */
package com.beldavik.android.jalrotia.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.lifecycleScope
import portfolio.PortfolioViewModel
import com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import upload.UploadInfoScreen
import upload.UploadViewModel
import automation.AutomationViewModel
import snackbar.AppSnackbarHost as UploadInfoCard
import theme.AppTheme as AppScaffold
import upload.fragmentRoute

class GlobalPortfolioOnboardingDocumentUploadInfoFragment : Hilt_GlobalPortfolioOnboardingDocumentUploadInfoFragment() {

    /**
     * Activity-scoped, so every fragment in the same activity gets this same instance.
     */
    private val uploadViewModel: UploadViewModel by activityViewModels()
    private val onboardingViewModel: AutomationViewModel by activityViewModels()
    /**
     * Fragment-scoped: created per fragment instance and cleared when the fragment is destroyed.
     */
    private val portfolioViewModel: PortfolioViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content { composeScreen() }

    @Composable
    private fun composeScreen() {
        AppScaffold {
            composeScaffoldContent()
        }
    }

    @Composable
    private fun composeScaffoldContent() {
        // remember keeps one SnackbarHostState across recompositions, so queued snackbars survive
        // redraws.
        val snackbarHostState = remember { SnackbarHostState() }

        Scaffold(
            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
            snackbarHost = { composeUploadInfoCard(snackbarHostState) },
        ) { paddingValues -> composeBodyContent(paddingValues) }
    }

    @Composable
    private fun composeUploadInfoCard(state: SnackbarHostState) {
        // UploadInfoCard is the imported alias of AppSnackbarHost; the 24dp bottom inset lifts
        // snackbars off the screen edge.
        UploadInfoCard(
            state = state,
            modifier =
                androidx.compose.ui.Modifier.padding(
                    start = 8.dp,
                    end = 8.dp,
                    bottom = 24.dp,
                ),
        )
    }

    @Composable
    private fun composeBodyContent(paddingValues: PaddingValues) {
        // Only the Scaffold's bottom padding is used, then 24dp is added on every side, so with
        // 16dp of bottom padding the body ends 40dp above the bottom.
        UploadInfoScreen(
            uploadViewModel = uploadViewModel,
            activityViewModel = onboardingViewModel,
            portfolioViewModel = portfolioViewModel,
            fragmentRoute = { getFragmentRoute(this@GlobalPortfolioOnboardingDocumentUploadInfoFragment) },
            onActivityFinished = { finishHostActivity(this@GlobalPortfolioOnboardingDocumentUploadInfoFragment) },
            createJalroTia = { launchCreateJalroTia() },
            modifier =
                androidx.compose.ui.Modifier
                    .padding(bottom = paddingValues.calculateBottomPadding())
                    .padding(24.dp)
                    .fillMaxSize(),
        )
    }

    // Submits the upload in the background, then opens USD asset creation and closes this flow.
    private fun launchCreateJalroTia() {
        // launch returns at once, so the steps below run without waiting for submit; the coroutine
        // is bound to this fragment's view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            uploadViewModel.submit()
        }
        
        // context is null when the fragment is detached, and then no activity is started.
        context?.let {
            Intent(context, CreateJalroTiaActivity::class.java).also { intent ->
                intent.putExtra("entryPoint", "invest_list_screen")
                it.startActivity(intent)
            }
        }
        
        // Runs even when no activity was started above; with a null activity it does nothing.
        activity?.finish()
    }

    private fun getFragmentRoute(fragment: GlobalPortfolioOnboardingDocumentUploadInfoFragment) =
        fragment.fragmentRoute()

    private fun finishHostActivity(fragment: GlobalPortfolioOnboardingDocumentUploadInfoFragment) {
        // Does nothing when the fragment is not attached to an activity.
        fragment.activity?.finish()
    }
}
