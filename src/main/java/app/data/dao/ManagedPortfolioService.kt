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

    suspend fun deleteAllPortfolios()

    // Replaces all stored portfolios with the given ones.
    suspend fun replacePortfolios(portfolios: List<ManagedPortfolio>) {
        // Delete runs first so the inserted rows are the only ones left. Swapping the order would
        // clear the new rows too.
        deleteAllPortfolios()
        insertPortfolios(portfolios)
    }

    suspend fun insertInvestment(investment: ManagedPortfolioInvestment)

    suspend fun insertInvestments(investments: List<ManagedPortfolioInvestment>)

    suspend fun deleteAllInvestments()

    // Replaces all stored investments with the given ones.
    suspend fun replaceInvestments(investments: List<ManagedPortfolioInvestment>) {
        deleteAllInvestments()
        insertInvestments(investments)
    }

    suspend fun markInvestmentPlanExists(planId: String)

    suspend fun deleteInvestment(planId: String)

    fun getAllPortfolios(): LiveData<List<ManagedPortfolio>>
    fun getPortfolioById(planId: String): LiveData<ManagedPortfolio>
    fun getAllInvestments(): LiveData<List<ManagedPortfolioInvestment>>
    fun getInvestmentById(planId: String): LiveData<ManagedPortfolioInvestment>

    fun getTransactionsPagingSource(planId: String): PagingSource<Int, ManagedPortfolioTransaction>

    suspend fun insertRemoteKey(key: RemoteKey)

    suspend fun getRemoteKeyByLabel(label: String): RemoteKey?

    suspend fun deleteTransactionPage(planId: String, limit: Int, offset: Int)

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

    suspend fun deletePendingTransactions(planId: String)

    suspend fun insertTransactions(transactions: List<ManagedPortfolioTransaction>)

    // Replaces the stored pending transactions of a portfolio with the given ones.
    suspend fun replaceTransactions(planId: String, transactions: List<ManagedPortfolioTransaction>) {
        // Only this portfolio's pending transactions are deleted before the insert.
        deletePendingTransactions(planId)
        insertTransactions(transactions)
    }

    fun getBalanceHistory(planId: String, date: String?): LiveData<List<PlanBalanceHistory>>
    fun getPendingTransactions(planId: String): LiveData<List<ManagedPortfolioTransaction>>

    suspend fun deleteBalanceHistory(planId: String, date: String?)

    suspend fun insertBalanceHistories(histories: List<PlanBalanceHistory>)

    // Replaces the stored balance history from the given date on with the given entries.
    suspend fun replaceBalanceHistory(planId: String, date: String?, history: List<PlanBalanceHistory>) {
        // Only rows for this portfolio and date range are cleared before the insert.
        deleteBalanceHistory(planId, date)
        insertBalanceHistories(history)
    }

}
