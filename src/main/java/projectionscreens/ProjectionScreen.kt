/*
 * A savings calculator screen that keeps its two inputs as local Compose state and mirrors the
 * view model's projection LiveData into state through an observer that it adds and removes itself.
 * Pressing Calculate hands the digits-only amount and month count to
 * ProjectionViewModel.calculate. Each new Resource that comes back either raises a snackbar (error
 * or no connection) or, on success, shows the projected future value. Back navigation and sign-up
 * are left to the caller's callbacks.
 */
package projectionscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.util.AppHelper
import com.beldavik.android.data.network.models.FVResponse
import projectionviewmodels.ProjectionViewModel
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.Resource

/**
 * The savings calculator: a monthly amount and a number of months give the projected savings;
 * "Sign up" starts an account.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProjectionScreen(
    viewModel: ProjectionViewModel,
    snackbarHostStateProvider: () -> SnackbarHostState,
    fragmentManagerProvider: () -> FragmentManager,
    onNavigateBack: () -> Unit,
    onSignUp: () -> Unit,
) {
    // Holds only digits, because the field's filter drops everything else; while it is empty the
    // Calculate button stays disabled.
    var amount by remember { mutableStateOf("") }
    // Starts at 12, so the button is enabled as soon as an amount is typed.
    var months by remember { mutableStateOf("12") }
    // Copied from months only when Calculate is pressed, so the result text names the months that
    // were actually sent: calculate with 12, then type 24, and it still reads "In 12 months" until
    // the next calculation.
    var calculatedMonths by remember { mutableStateOf(months) }
    var projection by remember { mutableStateOf<Resource<FVResponse>?>(null) }
    // observeForever is not tied to a lifecycle, so removing the observer in onDispose is what
    // stops updates once the screen leaves composition; keying on viewModel swaps the observer if
    // a different view model is passed in.
    DisposableEffect(viewModel) {
        val observer = Observer<Resource<FVResponse>> { projection = it }
        viewModel.projection.observeForever(observer)
        onDispose { viewModel.projection.removeObserver(observer) }
    }
    val snackbarHostState = snackbarHostStateProvider()

    // Restarts for each new Resource, and a restart cancels any snackbar still waiting from the
    // previous result. Loading and data states show nothing, and an error without a message falls
    // back to the generic text.
    LaunchedEffect(projection) {
        when (val result = projection) {
            is ErrorState -> snackbarHostState.showSnackbar(result.message ?: "Something went wrong")
            is DialogState -> snackbarHostState.showSnackbar("No internet connection")
            else -> {}
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Savings calculator") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(24.dp).fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Filtering to digits turns a pasted "1,500" into "1500", which calculate then reads
            // as a whole number of naira.
            OutlinedTextField(
                value = amount,
                onValueChange = { amount = it.filter(Char::isDigit) },
                label = { Text("Monthly savings (₦)") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = months,
                onValueChange = { months = it.filter(Char::isDigit) },
                label = { Text("Months") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                modifier = Modifier.fillMaxWidth(),
            )
            // onClick runs only while the button is enabled, and enabled needs months to parse to
            // a number above zero, so months.toInt() cannot fail here.
            Button(
                onClick = {
                    calculatedMonths = months
                    viewModel.calculate(amount, months.toInt())
                },
                enabled = amount.isNotEmpty() && (months.toIntOrNull() ?: 0) > 0,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Calculate")
            }
            (projection as? DataResource)?.data?.let {
                // Shown only for a DataResource with data; while a new request loads, projection
                // is a LoadingState, so the previous figure disappears.
                Text("In $calculatedMonths months you could have ₦${AppHelper.formatAmount(it.futureValue)}")
            }
            OutlinedButton(onClick = onSignUp, modifier = Modifier.fillMaxWidth()) {
                Text("Sign up")
            }
        }
    }
}
