package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.util.AppHelper
import common.ViewUtils
import portfolio.GlobalPortfolioOnboardingViewModel
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

/**
 * The Global Portfolio's agreements, each opening its document; I agree accepts them all on the
 * server, then onBackClick moves on.
 */
@Composable
fun GlobalPortfolioTermsOfUseScreen(
    viewModel: GlobalPortfolioOnboardingViewModel,
    state: SnackbarHostState,
    onBackClick: () -> Unit,
    childFragmentManager: () -> FragmentManager,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Null until the first tap, so result is null and the effect matches no branch; each tap
    // replaces it, and observation moves to the new call's LiveData.
    var acceptance by remember { mutableStateOf<LiveData<Resource<Any>>?>(null) }
    val result = acceptance?.observeAsState()?.value

    // Keyed on result, so each outcome is handled once rather than on every recomposition; loading
    // and any other state fall through the when.
    LaunchedEffect(result) {
        when (result) {
            is DataResource -> onBackClick()
            is ErrorState -> state.showSnackbar(result.message ?: "Something went wrong. Please try again.")
            is DialogState -> ViewUtils.showEmptyStateDialog(childFragmentManager())
        }
    }

    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text("Terms of use", style = MaterialTheme.typography.headlineSmall)
        Text("Read the agreements of your Global Portfolio. By tapping I agree, you accept them all.")
        viewModel.agreements.forEach { agreement ->
            TextButton(onClick = { AppHelper.openWebUrl(context, agreement.url) }) {
                // Turns a type such as TERMS_OF_USE into "Terms Of Use": split on underscores,
                // lowercase each word, uppercase its first letter, join with spaces.
                Text(agreement.type.split('_').joinToString(" ") { it.lowercase().replaceFirstChar(Char::uppercase) })
            }
        }
        viewModel.onboardingConstants?.advisoryFee?.let { Text("Advisory fee: $it a year") }
        // Disabled while the latest call is loading, so a second acceptance is not sent while one
        // is pending.
        Button(onClick = { acceptance = viewModel.acceptAgreements() }, enabled = result !is LoadingState) {
            Text("I agree")
        }
    }
}
