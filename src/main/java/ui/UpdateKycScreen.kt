/*
 * Walks a KycStepNavigator through the profile steps, showing the current step's position, title
 * and text, and whether the loaded profile already satisfies it. Continue or Review launches that
 * step's activity; whatever it returns, the profile is reloaded and the navigator moves on. In the
 * first-time flow a step already done is passed over as soon as the profile shows it, while in
 * update mode every step waits for the user. When no step remains, a success dialog appears, and
 * closing it calls onDone.
 */
package ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.livenesscheck.LivenessCheckLandingActivity
import com.beldavik.android.user.nok.NextOfKinActivity
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.profile.KycActivity
import com.beldavik.android.user.profile.KycStepNavigator
import resource.DataResource
import viewmodels.KycStep
import viewmodels.UpdateKycViewModel

/**
 * One step of the profile at a time, each done by the screen that does it (BVN, next of kin, the
 * KYC questions, the selfie check); the next step follows when that screen returns. The first-time
 * flow passes over what the profile already holds; a review shows every step.
 */
@Composable
fun UpdateKycScreen(
    viewModel: UpdateKycViewModel,
    onBack: () -> Unit,
    onDone: () -> Unit,
    fragmentManager: () -> FragmentManager,
    navigator: () -> KycStepNavigator,
    modifier: Modifier = Modifier,
) {
    val steps = navigator()
    val step = steps.current ?: return
    val context = LocalContext.current
    val profile by viewModel.profile.observeAsState()
    // Done only when the profile is a DataResource with data and step.isDone accepts it; loading,
    // errors and null count as not done.
    val done = profile?.takeIf { it is DataResource<*> }?.data?.let(step.isDone) == true

    fun advance() {
        // next() returning false means this was the last step.
        if (!steps.next()) {
            InfoDialogFragment.show(fragmentManager(), R.drawable.ic_success, "All done", "Thank you, your profile is up to date.", "Okay", onDismiss = onDone, primaryListener = onDone)
        }
    }

    // The result code is ignored, so a cancelled step screen also reloads and advances.
    val stepScreen = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.reload()
        advance()
    }
    // Keyed on step and done, so it runs again when the profile finishes loading or the step
    // changes; a profile with BVN already set moves straight past BVN.
    LaunchedEffect(step, done) {
        if (done && !steps.options.isUpdate) advance()
    }
    // Back goes to the previous step first and leaves the screen only when navigator.back()
    // reports none.
    BackHandler { if (!steps.back()) onBack() }

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(if (steps.options.isUpdate) "Review your profile" else "Fill your biodata", style = MaterialTheme.typography.headlineSmall)
        // indexOf is zero-based, hence the +1: the third of four steps reads "Step 3 of 4".
        Text("Step ${steps.steps.indexOf(step) + 1} of ${steps.steps.size}")
        Text(step.title, style = MaterialTheme.typography.titleMedium)
        Text(step.text)
        if (done) Text("Done")
        Button(onClick = { stepScreen.launch(step.intent(context)) }, modifier = Modifier.fillMaxWidth()) {
            Text(if (done) "Review" else "Continue")
        }
        TextButton(onClick = { advance() }, modifier = Modifier.fillMaxWidth()) { Text("Skip") }
    }
}

private fun KycStep.intent(context: Context) = Intent(
    context,
    when (this) {
        KycStep.BVN -> BvnActivity::class.java
        KycStep.NEXT_OF_KIN -> NextOfKinActivity::class.java
        KycStep.ABOUT_YOU -> KycActivity::class.java
        KycStep.SELFIE -> LivenessCheckLandingActivity::class.java
    },
)
