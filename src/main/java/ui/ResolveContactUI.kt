package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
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
import androidx.fragment.app.FragmentManager
import app.util.showNoInternetSheet
import com.beldavik.android.data.models.Contact
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import viewmodel.ResolveContactViewModel

/**
 * Asks for an e-mail address ([title]) and looks its user up: a user found is handed to
 * [onContactSelected]; otherwise the server's message is shown. The phone's contacts are offered
 * through [onRequestChooseContact].
 */
@Composable
fun ResolveContactUI(
    viewModel: ResolveContactViewModel,
    title: String,
    onRequestChooseContact: () -> Unit,
    onContactSelected: (Contact) -> Unit,
    fragmentManagerProvider: () -> FragmentManager,
    showInAppMessage: suspend (String) -> Unit,
    modifier: Modifier = Modifier
) {
    var email by remember { mutableStateOf("") }
    // The address being looked up; each Continue with a valid address starts a new lookup.
    var lookup by remember { mutableStateOf<String?>(null) }
    var invalid by remember { mutableStateOf(0) }

    Column(modifier) {
        Text(title)
        OutlinedTextField(value = email, onValueChange = { email = it.trim() }, label = { Text("Email") }, modifier = Modifier.fillMaxWidth())
        Button(
            onClick = { if (email.contains("@")) lookup = email else invalid++ },
            enabled = lookup == null,
            modifier = Modifier.fillMaxWidth()
        ) { Text("Continue") }
        TextButton(onClick = onRequestChooseContact) { Text("Choose from contacts") }
    }

    if (invalid > 0) LaunchedEffect(invalid) { showInAppMessage("Enter a valid email address") }

    lookup?.let { address ->
        val result by remember(address) { viewModel.resolve(address) }.observeAsState()
        LaunchedEffect(result) {
            when (val state = result) {
                is DataResource -> {
                    val user = state.data
                    if (user != null && user.status == "1") {
                        onContactSelected(
                            Contact(
                                number = "", firstName = user.firstName.orEmpty(), lastName = user.lastName.orEmpty(),
                                avatar = user.avatar, email = user.email ?: address, userName = user.username, isUser = true
                            )
                        )
                    } else showInAppMessage(user?.message ?: "No user has this email address")
                    lookup = null
                }
                is ErrorState -> {
                    showInAppMessage(state.message ?: "No user has this email address")
                    lookup = null
                }
                is DialogState -> {
                    fragmentManagerProvider().showNoInternetSheet()
                    lookup = null
                }
                is LoadingState, null -> {}
            }
        }
    }
}
