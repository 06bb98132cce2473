/*
 * Shows a streak prompt with share and close actions, combining LiveData from two view models:
 * streaks from the automation view model and the invite link from the referral results. Sharing
 * needs both a streak and a link, and until both exist the share button is hidden. With shareNow,
 * an effect calls onShare on its own as soon as both become available.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import automation.AutomationViewModel
import com.beldavik.android.R
import com.beldavik.android.referral.viewmodels.ReferralViewModel

/**
 * The streak prompt: the streak's prompt text with sharing it (with the user's invite link) or
 * leaving. With [shareNow] the share starts by itself once the streak and the link are known.
 */
@Composable
fun ReferralPromptScreen(
    promptViewModel: AutomationViewModel,
    referralViewModel: ReferralViewModel,
    shareNow: Boolean,
    onShare: (count: Int, timeSpan: String, referralLink: String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val streaks by promptViewModel.streaks.observeAsState()
    val referral by referralViewModel.results.observeAsState()
    val link = referral?.data?.inviteUrl
    // The delegated streaks property cannot be smart-cast, so it is copied into a local val for
    // the null checks below.
    val current = streaks
    // The key is the readiness boolean, so the effect runs again only when readiness flips; later
    // streak updates while it stays true do not share again, but going false and then true again
    // would.
    LaunchedEffect(shareNow && current != null && link != null) {
        if (shareNow && current != null && link != null) onShare(current.duration, current.timeSpan, link)
    }
    Column(modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // promptText is used unless it is blank, then text, then the loading string when there is
        // no streak; for example, a promptText of "  " with a text of "3 days" shows "3 days".
        Text(current?.promptText?.takeIf { it.isNotBlank() } ?: current?.text ?: stringResource(R.string.streaks_loading))
        if (current != null && link != null) {
            Button(onClick = { onShare(current.duration, current.timeSpan, link) }) {
                Text(stringResource(R.string.streaks_share))
            }
        }
        // Close is always offered, even before the streak or the link has loaded.
        TextButton(onClick = onClose) {
            Text(stringResource(R.string.streaks_not_now))
        }
    }
}
