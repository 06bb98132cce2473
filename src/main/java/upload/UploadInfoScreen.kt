/*
 * fragmentRoute reports the id of the nav controller's current destination, or null when there is
 * none. The screen reads the completion link from the onboarding resource and launches the web
 * view activity with it in the "url" extra. A RESULT_OK return sets the view model's uploaded
 * flag, which swaps the upload button for Continue, and Continue calls createJalroTia. "Do this
 * later" calls onActivityFinished in every state.
 */
package upload

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import automation.AutomationViewModel
import com.beldavik.android.jalrotia.onboarding.GlobalPortfolioWebViewActivity
import portfolio.PortfolioViewModel

/** The nav destination the fragment shows. */
fun Fragment.fragmentRoute(): Int? = findNavController().currentDestination?.id

/**
 * What documents the Global Portfolio needs; uploading them opens the onboarding's completion link
 * in GlobalPortfolioWebViewActivity, and once that page reports them uploaded, Continue goes on.
 */
@Composable
fun UploadInfoScreen(
    uploadViewModel: UploadViewModel,
    activityViewModel: AutomationViewModel,
    portfolioViewModel: PortfolioViewModel,
    fragmentRoute: () -> Int?,
    onActivityFinished: () -> Unit,
    createJalroTia: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val onboarding by uploadViewModel.onboarding.observeAsState()
    // Starts as false so the upload button, not Continue, shows until the LiveData delivers;
    // keeping the flag in the view model keeps it for as long as the view model lives.
    val uploaded by uploadViewModel.uploaded.observeAsState(false)
    val uploadPage = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // Closing the page before it is done leaves the documents to upload.
        if (result.resultCode == Activity.RESULT_OK) uploadViewModel.uploaded.value = true
    }
    // Null while loading, after an error or without a link; then only "Do this later" is offered.
    val link = onboarding?.data?.completionLink

    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Verify your identity", style = MaterialTheme.typography.headlineSmall)
        Text("Upload a valid government ID and a proof of address from the last 3 months to open your Global Portfolio.")
        // A finished upload wins over the link, so Continue replaces the upload button.
        if (uploaded) {
            Text("Your documents are uploaded.")
            Button(onClick = createJalroTia) { Text("Continue") }
        } else if (link != null) {
            Button(onClick = {
                uploadPage.launch(Intent(context, GlobalPortfolioWebViewActivity::class.java).putExtra("url", link))
            }) { Text("Upload documents") }
        }
        TextButton(onClick = onActivityFinished) { Text("Do this later") }
    }
}
