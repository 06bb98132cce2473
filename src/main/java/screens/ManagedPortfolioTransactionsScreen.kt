/*
 * Lists the managed portfolio's paged transactions and opens a details destination when a row is
 * tapped. Rows are read from the paging flow by index. The refresh load state is watched: an
 * IOException opens the no-internet sheet, and other errors show their message in a snackbar. A
 * tapped transaction is written into the view model's transaction holder before navigating, so the
 * value is already set when the destination opens.
 */
package screens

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.format.formatAmount
import app.format.removeTrailingZeros
import app.util.navigateSafely
import app.util.showNoInternetSheet
import com.beldavik.android.R
import java.io.IOException
import portfolio.ManagedPortfolioDetailsViewModel

/**
 * The managed portfolio's transactions, newest first as the server pages them: what happened, when and the amount.
 * A tap opens that transaction's details; a failed load shows the no-internet sheet or the server's message.
 */
@Composable
fun ManagedPortfolioTransactionsScreen(
    viewModel: ManagedPortfolioDetailsViewModel,
    topPadding: Dp,
    findNavController: () -> NavController,
    fragmentManager: () -> FragmentManager,
    showSnackBar: () -> SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    val transactions = viewModel.transactions.collectAsLazyPagingItems()
    val refresh = transactions.loadState.refresh
    // Keyed on the refresh state, so each change is handled once; failures while appending later
    // pages are not reported here.
    LaunchedEffect(refresh) {
        if (refresh is LoadState.Error) {
            // IOException goes to the sheet; for any other error, a null message shows nothing.
            if (refresh.error is IOException) showNoInternetSheet(fragmentManager())
            else refresh.error.message?.let { showSnackBar().showSnackbar(it) }
        }
    }
    LazyColumn(modifier, contentPadding = PaddingValues(top = topPadding)) {
        // Null items, which are placeholders not yet loaded, render nothing for their index.
        items(transactions.itemCount) { index ->
            val transaction = transactions[index] ?: return@items
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        // This assignment must happen before navigating, so the destination finds
                        // the tapped transaction already set.
                        viewModel.transaction.value = transaction
                        findNavController().navigateSafely(R.id.action_managedPortfolioTransactionsFragment_to_managedPortfolioTransactionDetailsFragment)
                    }
                    .padding(16.dp)
            ) {
                // This is a prefix test that ignores case, so "CREDIT" and "Credited" both show as
                // Deposit; any other entry shows as Withdrawal.
                Text(if (transaction.transactionEntry.startsWith("Credit", ignoreCase = true)) "Deposit" else "Withdrawal")
                Text(transaction.transactionHumanDate)
                Text("\u20A6" + removeTrailingZeros(formatAmount(transaction.amountString)))
            }
        }
    }
}
