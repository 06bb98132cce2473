package app.data.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.beldavik.android.data.models.ManagedPortfolio
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.data.models.ManagedPortfolioTransaction
import com.beldavik.android.data.models.PlanBalanceHistory
import com.beldavik.android.data.models.RemoteKey

interface ManagedPortfolioService {
    suspend fun insertPortfolios(portfolios: List<ManagedPortfolio>)

    suspend fun insertInvestments(investments: List<ManagedPortfolioInvestment>)

    suspend fun insertInvestment(investment: ManagedPortfolioInvestment)

    suspend fun insertTransactions(transactions: List<ManagedPortfolioTransaction>)

    suspend fun insertBalanceHistories(histories: List<PlanBalanceHistory>)

    suspend fun insertRemoteKey(key: RemoteKey)

    suspend fun deleteAllPortfolios()

    suspend fun deleteAllInvestments()

    suspend fun deleteInvestment(planId: String)

    suspend fun deletePendingTransactions(planId: String)

    suspend fun deleteTransactionPage(planId: String, limit: Int, offset: Int)

    suspend fun deleteBalanceHistory(planId: String, date: String?)

    fun getAllPortfolios(): LiveData<List<ManagedPortfolio>>

    fun getAllInvestments(): LiveData<List<ManagedPortfolioInvestment>>

    fun getInvestmentById(planId: String): LiveData<ManagedPortfolioInvestment>

    fun getPortfolioById(planId: String): LiveData<ManagedPortfolio>

    fun getBalanceHistory(planId: String, date: String?): LiveData<List<PlanBalanceHistory>>

    fun getTransactionsPagingSource(planId: String): PagingSource<Int, ManagedPortfolioTransaction>

    fun getPendingTransactions(planId: String): LiveData<List<ManagedPortfolioTransaction>>

    suspend fun getRemoteKeyByLabel(label: String): RemoteKey?

    suspend fun markInvestmentPlanExists(planId: String)

    // Replaces the plan's pending transactions with the given ones (requestStatus names the
    // rows the caller fetched; only pending rows are stored this way).
    suspend fun replaceTransactions(planId: String, requestStatus: String, transactions: List<ManagedPortfolioTransaction>) {
        deletePendingTransactions(planId)
        insertTransactions(transactions)
    }

    // Replaces all stored investments with the given ones.
    suspend fun replaceInvestments(investments: List<ManagedPortfolioInvestment>) {
        deleteAllInvestments()
        insertInvestments(investments)
    }

    // Replaces all stored portfolios with the given ones.
    suspend fun replacePortfolios(portfolios: List<ManagedPortfolio>) {
        // Delete runs first so the inserted rows are the only ones left. Swapping the order would
        // clear the new rows too.
        deleteAllPortfolios()
        insertPortfolios(portfolios)
    }

    // Replaces the plan's whole balance history with the given rows.
    suspend fun replaceBalanceHistory(planId: String, history: List<PlanBalanceHistory>) {
        deleteBalanceHistory(planId, null)
        insertBalanceHistories(history)
    }

    // Stores the next page key, drops the rows this page replaces, then inserts the page.
    // Without a next key the limit is -1, so every row from the page offset on is removed.
    suspend fun replaceTransactionPage(
        planId: String,
        transactions: List<ManagedPortfolioTransaction>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The key label carries the portfolio id, so each portfolio keeps its own next page key.
        insertRemoteKey(RemoteKey("managed_portfolio_activity_$planId", nextKey))
        // Offset counts the rows before this page. Page 3 with pageSize 20 skips 40 rows and
        // replaces the next 20. Pages start at 1, so page 1 starts at offset 0.
        deleteTransactionPage(planId, if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        insertTransactions(transactions)
    }
}
