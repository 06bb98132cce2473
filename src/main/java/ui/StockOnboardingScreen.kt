/*
 * Shows three fixed lines about stock trading and one button. Tapping the button asks stockRouter
 * for a navigator, opens the stock listing through it, and then calls onFinish, so the caller
 * decides what happens to this screen afterwards.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import automation.AutomationViewModel
import com.beldavik.android.stocks.StockNavigator
import viewmodel.OnboardingViewModel

/** What stock trading offers, and the way on to the stock listing. */
@Composable
fun StockOnboardingScreen(
    viewModel: OnboardingViewModel,
    orderViewModel: AutomationViewModel,
    fragmentManager: () -> FragmentManager,
    navigator: () -> StockNavigator,
    stockRouter: () -> StockNavigator,
    onFinish: () -> Unit,
    bottomPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // The bottom inset adds 24dp to the caller's bottomPadding, so 56dp becomes 80dp.
    Column(
        modifier.padding(start = 24.dp, end = 24.dp, bottom = bottomPadding + 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("Own shares in Nigerian companies")
        Text("Buy and sell stocks listed on the Nigerian Exchange, from as little as one share.")
        Text("Earn dividends when the companies you own pay them.")
        // The listing is opened before onFinish runs.
        Button({
            stockRouter().openListing()
            onFinish()
        }, Modifier.fillMaxWidth()) { Text("Explore stocks") }
    }
}
