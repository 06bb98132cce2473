/*
 * Hosts a navigation graph with a single page. That page collects a child's first name, last name
 * and date of birth into creationViewModel and submits them through nestViewModel.createNest. The
 * text fields write straight into the adapter's properties, so a submit sends whatever was typed
 * last. The LiveData that comes back is observed with the page's lifecycle. While it reports
 * loading, the button stays disabled; data moves on through goToSuccessPage, and an error or
 * dialog state shows a snackbar.
 */
package nest

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import bank.LinkableBankAdapter
import kotlinx.coroutines.launch
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import zh.ManagedPortfolioPresenter

/**
 * The Nest creation form: the child's names and date of birth. The server opens the Nest; once it has, the success
 * page follows, and its error shows in the snackbar.
 */
@Composable
fun CreateNestScreen(
    nestViewModel: NestViewModel,
    creationViewModel: LinkableBankAdapter,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    setupScreenLogging: (NavHostController) -> Unit,
    getFragmentManager: () -> FragmentManager,
    getPresenter: () -> ManagedPortfolioPresenter,
    goToSuccessPage: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
) {
    // Keyed on the controller, so setupScreenLogging runs once after the first composition and
    // runs again only if a different controller instance is passed in.
    LaunchedEffect(navController) { setupScreenLogging(navController) }
    // "nest_details" is the only registered route, so the start destination has to name it
    // exactly.
    NavHost(navController, startDestination = "nest_details", modifier = modifier) {
        composable("nest_details") {
            // Inside a composable destination this is the destination's back stack entry, so the
            // observer added on submit is tied to this page rather than to the host.
            val lifecycleOwner = LocalLifecycleOwner.current
            // Snackbar coroutines run in this scope and are cancelled when the page leaves
            // composition.
            val scope = rememberCoroutineScope()
            // Kept with remember rather than rememberSaveable, so the flag starts false again
            // after a configuration change.
            var creating by remember { mutableStateOf(false) }
            // Padding is applied after verticalScroll, so contentPadding lies inside the scrolling
            // area and scrolls with the fields.
            Column(
                modifier = Modifier.verticalScroll(scrollState).padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text("Save for your child's future. Tell us about them.", style = MaterialTheme.typography.bodyLarge)
                // Each keystroke is written straight into the adapter, and the next recomposition
                // reads it back as the field's value.
                OutlinedTextField(
                    value = creationViewModel.firstName,
                    onValueChange = { creationViewModel.firstName = it },
                    label = { Text("First name") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = creationViewModel.lastName,
                    onValueChange = { creationViewModel.lastName = it },
                    label = { Text("Last name") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The expected format is only shown in the label; the text is passed to createNest
                // exactly as typed.
                OutlinedTextField(
                    value = creationViewModel.dateOfBirth,
                    onValueChange = { creationViewModel.dateOfBirth = it },
                    label = { Text("Date of birth (YYYY-MM-DD)") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The flag is set before the call, so the button disables at once. Every click
                // starts a new createNest call and adds a new observer on the LiveData it returns.
                Button(
                    onClick = {
                        creating = true
                        nestViewModel.createNest(
                            creationViewModel.firstName, creationViewModel.lastName, creationViewModel.dateOfBirth
                        ).observe(lifecycleOwner) { result ->
                            creating = result is LoadingState
                            // Any result other than LoadingState re-enables the button. A loading
                            // result matches none of the branches, so it only keeps the button
                            // disabled. An error without a message falls back to the fixed text.
                            when (result) {
                                is DataResource -> goToSuccessPage()
                                is ErrorState -> scope.launch { snackbarHostState.showSnackbar(result.message ?: "Your Nest could not be created.") }
                                is DialogState -> scope.launch { snackbarHostState.showSnackbar("Check your connection and try again.") }
                            }
                        }
                    },
                    enabled = !creating,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The label follows the same flag that disables the button.
                    Text(if (creating) "Please wait..." else "Create my Nest")
                }
            }
        }
    }
}
