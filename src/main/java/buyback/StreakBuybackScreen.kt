/*
 * Reads the saved streak from AutomationViewModel.streaks and shows either a no-buyback message or
 * the buy-back offer's title, text, expiry and a button. The button passes the offer's ctaUrl out
 * through onCtaClick instead of opening it, so the caller chooses how to follow it.
 */
package buyback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import automation.AutomationViewModel
import com.beldavik.android.R

/** The offer to buy back a missed streak month; its button hands the offer's link to [onCtaClick]. */
@Composable
fun StreakBuybackScreen(
    viewModel: AutomationViewModel,
    onCtaClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is null until the streak has been fetched, and a null streak lands in the no-buyback
    // branch below.
    val streaks by viewModel.streaks.observeAsState()
    val buyBack = streaks?.streakBuyBack
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Both checks are needed: canBuybackStreak may be null or false, and without an offer
        // object there is nothing to show.
        if (streaks?.canBuybackStreak != true || buyBack == null) {
            Text(stringResource(R.string.streaks_no_buyback))
            return@Column
        }
        Text(buyBack.title, style = MaterialTheme.typography.headlineSmall)
        Text(buyBack.subtext)
        Text(stringResource(R.string.streaks_buyback_expires, buyBack.expiresOn))
        Button(onClick = { onCtaClick(buyBack.ctaUrl) }) {
            Text(buyBack.cta)
        }
    }
}
