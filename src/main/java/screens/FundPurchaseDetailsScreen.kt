/*
 * Collects a purchase amount for a plan's fund and offers three ways to go on. The plan comes from
 * the view model's investment state and the message from its message LiveData, while the typed
 * amount lives only in this composable's remembered state. The transfer button passes the amount
 * to viewModel.payWithBankTransfer, whose callback supplies koboAmount and the account; these are
 * forwarded together with the plan's asset type. The other two buttons hand control back without
 * calling the view model.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.util.InvestmentProductType
import com.beldavik.android.R
import com.beldavik.android.data.models.VirtualAccountDetails
import viewmodels.FundPurchaseDetailsViewModel

/**
 * A purchase into the plan's fund: the amount, then paying it by bank transfer into the account the server gives,
 * entering it on the top-up screen, or buying through the plan's top-up.
 */
@Composable
fun FundPurchaseDetailsScreen(
    viewModel: FundPurchaseDetailsViewModel,
    onPurchaseFund: () -> Unit,
    onAmountEntered: (String) -> Unit,
    onPayWithBankTransfer: (String, InvestmentProductType, VirtualAccountDetails) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Investment stays null until the state carries data; until then the title is hidden and the
    // transfer button does nothing.
    val investment = viewModel.investmentState.observeAsState().value?.data
    val message by viewModel.message.observeAsState()
    // remember keeps the typed text across recompositions but not when the activity is recreated.
    var amount by remember { mutableStateOf("") }
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        investment?.let { Text(it.name, style = MaterialTheme.typography.titleLarge) }
        // The decimal keyboard only suggests keys and nothing here filters the text, so whatever
        // is typed reaches the callbacks unchanged.
        OutlinedTextField(
            value = amount,
            onValueChange = { amount = it },
            label = { Text(stringResource(R.string.fund_purchase_amount)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )
        // Any message from the view model is shown in the error colour, whatever its content.
        message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The raw typed text goes to the view model; the koboAmount the caller receives is
        // whatever the view model's callback supplies.
        Button(onClick = {
            investment?.let { plan ->
                viewModel.payWithBankTransfer(amount) { koboAmount, account -> onPayWithBankTransfer(koboAmount, plan.assetType, account) }
            }
        }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.fund_purchase_pay_by_transfer)) }
        // onAmountEntered gets the raw text, which is an empty string if nothing was typed.
        OutlinedButton(onClick = { onAmountEntered(amount) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.fund_purchase_enter_amount))
        }
        // onPurchaseFund is called without the amount.
        TextButton(onClick = onPurchaseFund, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.fund_purchase_buy)) }
    }
}
