/*
 * Shows a plan's paged transactions as a lazy list and opens a details activity when a row is
 * tapped. The view model's paging flow is collected into lazy paging items. The refresh load state
 * drives a snackbar effect. Each row reads its item by index, which is also what lets paging fetch
 * further pages. The tap builds an intent from the host's fragment arguments first and then adds
 * per-transaction extras, so the latter win when keys clash.
 */
package rm

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.format.removeTrailingZeros
import app.util.AppHelper
import com.beldavik.android.savings.details.viewmodels.PlanTransactionsViewModel
import com.beldavik.android.user.transactions.details.TransactionDetailsActivity

/**
 * A product plan's transactions, newest first as the server pages them: date, what happened and the amount.
 * A tap opens the transaction's details, as the savings plan's transactions tab does; a failed load shows its message.
 */
@Composable
fun TransactionsContent(
    planViewModel: PlanTransactionsViewModel,
    topPadding: Dp,
    getFragmentArguments: () -> Bundle?,
    getChildFragmentManager: () -> FragmentManager,
    getSnackbarHostState: () -> SnackbarHostState,
) {
    // collectAsLazyPagingItems ties the paging flow to this composition; reading
    // transactions[index] below is what tells paging to load more pages as the list nears its end.
    val transactions = planViewModel.transactions.collectAsLazyPagingItems()
    val context = LocalContext.current
    // Only the refresh load is watched, so failures while appending later pages are not reported
    // by this screen.
    val refresh = transactions.loadState.refresh
    // Keyed on the refresh state, so the snackbar runs once per change of load state rather than
    // on every recomposition; an error whose message is null shows nothing.
    LaunchedEffect(refresh) {
        if (refresh is LoadState.Error) refresh.error.message?.let { getSnackbarHostState().showSnackbar(it) }
    }
    LazyColumn(contentPadding = PaddingValues(top = topPadding)) {
        // A null item, a placeholder not yet loaded, renders nothing for that index.
        items(transactions.itemCount) { index ->
            val transaction = transactions[index] ?: return@items
            // The comparison ignores case, so "Credit" or "CREDIT" counts as credit; any other
            // entry value, including an empty one, is labelled a withdrawal.
            val isCredit = transaction.transactionEntry.equals("credit", true)
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        context.startActivity(Intent(context, TransactionDetailsActivity::class.java).apply {
                            // The host's arguments are copied first, so the txnId, planID and
                            // reference extras put after them overwrite any same-named keys.
                            getFragmentArguments()?.let { putExtras(it) }
                            putExtra("txnId", transaction.id)
                            putExtra("planID", transaction.planId)
                            putExtra("reference", transaction.transactionReference)
                        })
                    }
                    .padding(16.dp)
            ) {
                Text(if (isCredit) "Top up" else "Withdrawal")
                Text(transaction.transactionHumanDate)
                Text("\u20A6 ${AppHelper.formatKobo(transaction.amountString).removeTrailingZeros()}")
            }
        }
    }
}
