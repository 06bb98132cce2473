package com.beldavik.android.stocks

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.core.view.WindowInsetsControllerCompat
import automation.AutomationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.format.preloadImage
import theme.StocksTheme as PFWTheme
import ui.StockAppBarContent
import ui.StockOnboardingScreen
import viewmodel.OnboardingViewModel
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class StockOnboardingActivity : BaseActivity() {

    /**
     * Activity-scoped ViewModels outlive configuration changes, so their state survives the
     * recreations that skip the first-launch block in onCreate.
     */
    private val onboardingViewModel by viewModels<OnboardingViewModel>()
    private val orderViewModel by viewModels<AutomationViewModel>()

    /**
     * Creates the top-level Compose content shell for this activity.
     *
     * @param activity The hosting activity used to resolve collaborators.
     */
    @Composable
    private fun buildRootContent(activity: StockOnboardingActivity) {
        PFWTheme {
            buildScaffold(activity)
        }
    }

    /**
     * Builds the scaffold and shared top app bar for the onboarding screen.
     *
     * @param activity The hosting activity used by callbacks.
     */
    @Composable
    private fun buildScaffold(activity: StockOnboardingActivity) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { buildTopAppBar(activity) },
            content = { paddingValues -> buildScreenContent(activity, paddingValues) }
        )
    }

    /**
     * Creates the onboarding top app bar with finish navigation.
     *
     * @param activity The hosting activity supplying finish callbacks.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun buildTopAppBar(activity: StockOnboardingActivity) {
        TopAppBar(
            title = StockAppBarContent.onboardingTitle,
            navigationIcon = { buildNavigationIcon(activity) }
        )
    }

    /**
     * Builds the back action icon for the onboarding top app bar.
     *
     * @param activity The hosting activity that handles back navigation.
     */
    @Composable
    private fun buildNavigationIcon(activity: StockOnboardingActivity) {
        IconButton(
            onClick = { activity.finish() },
            content = StockAppBarContent.backIcon
        )
    }

    /**
     * Builds the main onboarding body content within the scaffold padding.
     *
     * @param activity The hosting activity that wires ViewModels and collaborators.
     * @param paddingValues The padding supplied by the scaffold so content is not hidden behind the top bar.
     */
    @Composable
    private fun buildScreenContent(
        activity: StockOnboardingActivity,
        paddingValues: PaddingValues
    ) {
        // Collaborators are passed as lambdas so they are looked up only when the screen calls
        // them. Only start, top and end scaffold padding go on the modifier, with start and end
        // resolved for the layout direction; bottom padding is passed separately for the screen to
        // apply where it needs it.
        StockOnboardingScreen(
            viewModel = activity.onboardingViewModel,
            orderViewModel = activity.orderViewModel,
            fragmentManager = { activity.supportFragmentManager },
            navigator = { activity.getStockNavigator() },
            stockRouter = { activity.getStockRouter() },
            onFinish = { activity.finish() },
            bottomPadding = paddingValues.calculateBottomPadding(),
            modifier = Modifier
                .padding(
                    start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(LocalLayoutDirection.current)
                )
                .fillMaxSize()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar icons are drawn in their light form.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // Runs only on first creation. After recreation with saved state, onboarding is not
        // reopened and the image is not fetched again, so the restored flow is kept.
        if (savedInstanceState == null) {
            getStockNavigator().openOnboarding(
                onboardingViewModel.getOnboardingType(),
                onboardingViewModel.getOnboardingSource()
            )

            // Preload the coins image
            preloadImage(
                "https://firebasestorage.googleapis.com/v0/b/app-bucket.example/o/stocks%2Fcoins.png?alt=media"
            )
        }

        // Content is set on every creation, including restores, so the UI is rebuilt even when the
        // first-launch block above is skipped.
        setContent {
            buildRootContent(this)
        }
    }
}
