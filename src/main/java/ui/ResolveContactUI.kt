/*
 * Keeps the typed text in local state and passes it to viewModel.resolve when Continue is tapped.
 * The screen observes resolvedUser, and a LaunchedEffect keyed on each new result acts on it: a
 * found user is handed on as a Contact, an error shows its message or a fallback, and a
 * DialogState opens the no-internet sheet. The contacts button only calls onRequestChooseContact
 * and leaves the field alone.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.util.showNoInternetSheet
import com.beldavik.android.data.models.Contact
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import viewmodel.ResolveContactViewModel

/**
 * A field for a partner's e-mail address or username: Continue looks the user up and hands on the
 * contact found; the contacts button asks for the phone's contacts instead.
 */
@Composable
fun ResolveContactUI(
    viewModel: ResolveContactViewModel,
    title: String,
    onRequestChooseContact: () -> Unit,
    onContactSelected: (Contact) -> Unit,
    fragmentManagerProvider: () -> FragmentManager,
    showInAppMessage: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps the text across recompositions but not across recreation of the activity.
    var text by remember { mutableStateOf("") }
    val result by viewModel.resolvedUser.observeAsState()
    LaunchedEffect(result) {
        // A DataResource without data does nothing; loading and null fall to the else branch.
        when (val resource = result) {
            is DataResource -> resource.data?.let { onContactSelected(it.toContact()) }
            is ErrorState -> showInAppMessage(resource.message ?: "No user was found with these details.")
            is DialogState -> showNoInternetSheet(fragmentManagerProvider())
            else -> Unit
        }
    }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.fillMaxWidth(), singleLine = true)
        // Enabled only for text with a non-space character and when no lookup is loading; the text
        // is sent untrimmed, so " ann " goes as typed.
        Button(
            onClick = { viewModel.resolve(text) },
            enabled = text.isNotBlank() && result !is LoadingState,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Continue") }
        TextButton(onClick = onRequestChooseContact, modifier = Modifier.fillMaxWidth()) { Text("Choose from contacts") }
    }
}
