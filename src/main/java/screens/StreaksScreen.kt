/*
 * Shows the savings streak from the automation view model's streak and history LiveData, and
 * enqueues a refresh job when first composed. Until the streak arrives, only a loading text
 * appears. After that it shows the duration and the streak text, then one row per month of this
 * calendar year's history, each marked saved or missed. A buy-back offer appears when it is
 * allowed, and a share button is always shown. The buy-back and share buttons each start their own
 * activity.
 */
package screens

import analytics.AnalyticsTracker
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import automation.AutomationViewModel
import com.beldavik.android.R
import com.beldavik.android.streaks.StreakBuybackActivity
import com.beldavik.android.streaks.StreaksPromptActivity
import com.beldavik.android.workers.StreaksRefreshWorker
import java.util.Calendar

/**
 * The savings streak: how many months in a row the user has saved, this year's months, the offer to
 * buy back a missed month and sharing the streak. Opening it refreshes the streak (StreaksRefreshWorker).
 */
@Composable
fun StreaksScreen(
    viewModel: AutomationViewModel,
    tracker: () -> AnalyticsTracker,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on Unit, so the work is enqueued once per entry into composition and not on
    // recomposition. The unique name with KEEP leaves a refresh that is still pending or running
    // alone instead of queueing a second one.
    LaunchedEffect(Unit) {
        WorkManager.getInstance(context).enqueueUniqueWork("streaksRefresh", ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(StreaksRefreshWorker::class.java).build())
    }
    val streaks by viewModel.streaks.observeAsState()
    // Starts as an empty list, so the year lookup below has a list to search before the history
    // loads.
    val history by viewModel.streakHistory.observeAsState(emptyList())
    // The history's year field is text, so the current year number is turned into its decimal text
    // for the comparison.
    val year = Calendar.getInstance().get(Calendar.YEAR).toString()

    Column(modifier.padding(horizontal = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Copied into a local so the smart cast to non-null holds after the check; a delegated
        // property cannot be smart-cast.
        val current = streaks
        if (current == null) {
            Text(stringResource(R.string.streaks_loading))
            // Leaves only the Column's lambda, so nothing below is composed while the streak is
            // null.
            return@Column
        }
        Text("${current.duration} ${current.timeSpan}", style = MaterialTheme.typography.headlineMedium)
        Text(current.text)
        // When no history entry matches this year, the year heading and the month rows are
        // skipped.
        history.firstOrNull { it.year == year }?.let { thisYear ->
            Text(year, style = MaterialTheme.typography.titleMedium)
            thisYear.streaks.forEach { month ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(month.month)
                    Text(stringResource(if (month.isActive()) R.string.streaks_month_saved else R.string.streaks_month_missed))
                }
            }
        }
        val buyBack = current.streakBuyBack
        // Both conditions must hold: the flag without buy-back details, or details without the
        // flag, shows nothing.
        if (current.canBuybackStreak && buyBack != null) {
            Text(buyBack.title, style = MaterialTheme.typography.titleMedium)
            Button(onClick = { context.startActivity(Intent(context, StreakBuybackActivity::class.java)) }) {
                Text(buyBack.cta)
            }
        }
        OutlinedButton(onClick = {
            context.startActivity(Intent(context, StreaksPromptActivity::class.java)
                .putExtra("share", true).putExtra("entryPoint", "streaks"))
        }) {
            Text(stringResource(R.string.streaks_share))
        }
    }
}
