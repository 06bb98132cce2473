package app.repository

import androidx.lifecycle.LiveData
import app.api.WalletApi
import app.data.dao.CacheDao
import app.data.dao.TransactionStore
import com.beldavik.android.data.models.Transaction
import resource.networkBoundResource
import androidx.paging.Pager
import androidx.paging.PagingConfig

class TransactionRepository(
    private val transactionDao: TransactionStore,
    val stashService: WalletApi,
    private val contactDao: CacheDao
) {

    fun observeStashTransaction(
        txnID: String,
        stashId: String
    ): LiveData<Transaction> = transactionDao.observeTransactionCount(txnID, stashId)

    /**
     * Observes the locally stored stash transactions, fetching the first page
     * from the network and saving it for the given stash.
     *
     * @param email The user's email, used to read the locally stored transactions.
     * @param stashId The ID of the stash to fetch transactions for.
     * @return A [LiveData] of the stash transactions.
     */
    fun pagedStashTransactions(email: String, stashId: String) = networkBoundResource(
        {
            // Reads by email and stash, while the save below is keyed by stash only.
            transactionDao.observeTransactions(email, stashId)
        },
        {
            // Only page 1 is requested; this resource never asks for later pages.
            stashService.getWalletTransactions(stashId, 1)
        },
        { result ->
            transactionDao.stashTransactions(result, stashId)
        }
    )

    /**
     * Creates a Paging [Flow] for stash transactions.
     *
     * This flow uses a [Pager] to manage the loading of paginated data from the network
     * and the local database. It handles initial data fetching, pagination, and
     * error states.
     *
     * @param email The user's email, passed down to the DAO for data filtering and user-specific contexts.
     * @param stashId The unique identifier for the stash service, used as a key for the remote data source.
     * @return A [Flow] of [PagingData] containing the stream of paged data.
     */
    fun pagedStashTransactionsFlow(email: String, stashId: String) = Pager(
        PagingConfig(
            pageSize = 20
        ),
        null,
        NetworkRemoteMediator(
            { transactionDao.deleteRemoteKeys("stash_transactions_$stashId") },
            {
                // it is the page number passed in by the mediator.
                stashService.getWalletTransactions(stashId, it)
            },
            { result, page, nextPage, pagination ->
                transactionDao.fetchStashedTransactions(
                    result,
                    stashId,
                    page,
                    nextPage, pagination
                )
            }
        )
    ) {
        // The UI pages from the database only. The network feeds it through the mediator, whose
        // keys are scoped per stash as "stash_transactions_$stashId".
        transactionDao.pagedTransactions(email, stashId)
    }.flow
}
