/*
 * A Compose form where the user types an amount and taps a button. The tap strips commas from the
 * text, calls nestViewModel.withdraw and observes the LiveData it returns. Each emission sets a
 * withdrawing flag that disables the button and swaps its label while the request loads. A data
 * result refreshes the view model and hands a message to onSuccess. Error and dialog results show
 * a snackbar through a coroutine scope, because showSnackbar suspends.
 */
package com.beldavik.android.nest.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.launch
import nest.NestViewModel
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

/** The amount to withdraw from a Nest plan; the server's answer shows in the snackbar, or its message on success. */
@Composable
fun NestPlanWithdrawForm(
    nestViewModel: NestViewModel,
    snackbarHostState: SnackbarHostState,
    fragmentManagerProvider: () -> FragmentManager,
    onSuccess: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The observer is bound to this owner, so LiveData stops delivering results once that
    // lifecycle is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current
    // The scope is cancelled when the form leaves composition, which also ends any snackbar still
    // waiting to show.
    val scope = rememberCoroutineScope()
    // The typed amount survives configuration changes because it uses rememberSaveable;
    // withdrawing uses plain remember, so it goes back to false after recreation.
    var amount by rememberSaveable { mutableStateOf("") }
    var withdrawing by remember { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Withdraw from Nest", style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(
            value = amount,
            onValueChange = { amount = it },
            label = { Text("Amount (₦)") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )
        // Each tap makes a new withdraw call and a new observer. For example, "1,500.00" is sent
        // as "1500.00".
        Button(
            onClick = {
                withdrawing = true
                nestViewModel.withdraw(amount.replace(",", "")).observe(lifecycleOwner) { result ->
                    withdrawing = result is LoadingState
                    // Any result other than loading sets withdrawing back to false, which enables
                    // the button again. A result of any other type changes only that flag.
                    when (result) {
                        is DataResource -> {
                            // The view model is refreshed before the caller hears of success. A
                            // null server message falls back to the fixed text.
                            nestViewModel.refresh()
                            onSuccess(result.message ?: "Your withdrawal is on its way.")
                        }
                        is ErrorState -> scope.launch { snackbarHostState.showSnackbar(result.message ?: "Your withdrawal failed.") }
                        is DialogState -> scope.launch { snackbarHostState.showSnackbar("Check your connection and try again.") }
                    }
                }
            },
            enabled = !withdrawing,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(if (withdrawing) "Please wait..." else "Withdraw now")
        }
    }
}
