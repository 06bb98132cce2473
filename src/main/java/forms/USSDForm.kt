/*
 * Shows a form for changing the user's phone number with their PIN, sends the change through the
 * view model and reacts to the outcome. The current user, observed from LiveData, fills the phone
 * field. Pressing Update replaces the observed request LiveData with the one updatePhoneNumber
 * returns. A LaunchedEffect keyed on that request's latest value then closes the form on data,
 * shows a snackbar on error, or opens the no-internet sheet on a dialog state. Only the intro line
 * differs for the stocks flow.
 */
package forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.beldavik.android.data.models.User
import app.util.showNoInternetSheet
import automation.AutomationViewModel
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

/**
 * The phone number USSD payments are made from: the number on the account, changed with the PIN.
 * The stocks flow asks for it before a USSD payment for shares.
 */
@Composable
fun USSDForm(
    viewModel: AutomationViewModel,
    fragmentManager: () -> FragmentManager,
    showSnackbar: suspend (String) -> Unit,
    isNGStocksFlow: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null until the LiveData first emits, so the phone field starts empty.
    val user by viewModel.user.observeAsState()
    // Keyed on user, so each new user value resets the field to that user's number and drops
    // anything typed; a null user or number gives "".
    var phone by remember(user) { mutableStateOf(user?.phoneNumber.orEmpty()) }
    // The PIN lives only in this composition and starts empty each time the form opens.
    var pin by remember { mutableStateOf("") }
    // An empty LiveData that never emits. Observing it before any request keeps result null, so
    // the effect below does nothing at first.
    val noRequest = remember { MutableLiveData<Resource<User>>() }
    // Each Update tap swaps in a new request. Results of an earlier request stop reaching result
    // once it is replaced.
    var request by remember { mutableStateOf<LiveData<Resource<User>>>(noRequest) }
    val result by request.observeAsState()
    // Runs again for each new resource of the current request. A null message on error falls back
    // to a fixed text; loading and null values fall to the else branch and do nothing.
    LaunchedEffect(result) {
        when (val resource = result) {
            is DataResource -> onDismissRequest()
            is ErrorState -> showSnackbar(resource.message ?: "Your phone number could not be updated.")
            is DialogState -> showNoInternetSheet(fragmentManager())
            else -> Unit
        }
    }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Update your phone number", style = MaterialTheme.typography.titleMedium)
        // The wording changes only with isNGStocksFlow; the fields and actions are the same in
        // both flows.
        Text(
            if (isNGStocksFlow) "Pay for your shares by USSD from this phone number."
            else "Pay by USSD from this phone number."
        )
        OutlinedTextField(
            value = phone, onValueChange = { phone = it }, label = { Text("Phone number") }, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone), modifier = Modifier.fillMaxWidth(),
        )
        // The PIN is masked on screen and typed on a numeric password keyboard.
        OutlinedTextField(
            value = pin, onValueChange = { pin = it }, label = { Text("PIN") }, singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword), modifier = Modifier.fillMaxWidth(),
        )
        // The phone is trimmed before sending and the PIN is sent as typed. The button stays
        // disabled while either field is blank or while the current request is loading, so a
        // second tap cannot start a parallel update.
        Button(
            onClick = { request = viewModel.updatePhoneNumber(phone.trim(), pin) },
            enabled = phone.isNotBlank() && pin.isNotBlank() && result !is LoadingState<*>,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Update") }
        // Cancel calls onDismissRequest directly, without sending anything.
        TextButton(onClick = onDismissRequest, modifier = Modifier.fillMaxWidth()) { Text("Cancel") }
    }
}
