package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.ManagedPortfolio
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.data.models.RemoteKey

interface ManagedPortfolioService {

    suspend fun insertPortfolios(portfolios: List<*>)

    suspend fun deletePortfolios()

    // Replaces all stored portfolios with the given ones.
    suspend fun replacePortfolios(portfolios: List<ManagedPortfolio>) {
        // Delete runs first so the inserted rows are the only ones left. Swapping the order would
        // clear the new rows too.
        deletePortfolios()
        insertPortfolios(portfolios)
    }

    suspend fun upsertInvestment(investment: ManagedPortfolioInvestment)

    suspend fun insertInvestments(investments: List<ManagedPortfolioInvestment>)

    suspend fun deleteInvestments()

    // Replaces all stored investments with the given ones.
    suspend fun replaceInvestments(investments: List<ManagedPortfolioInvestment>) {
        deleteInvestments()
        insertInvestments(investments)
    }

    suspend fun deletePortfolio(portfolioId: String)

    suspend fun deleteInvestment(investmentId: String)

    fun getAllPortfolios(): LiveData<List<ManagedPortfolio>>
    fun getPortfolioById(planId: String): LiveData<ManagedPortfolio>
    fun getAllInvestments(): LiveData<List<ManagedPortfolioInvestment>>
    fun getInvestmentById(planId: String): LiveData<ManagedPortfolioInvestment>

    fun getPagingSource(portfolioId: String): androidx.paging.PagingSource<*, *>

    suspend fun insertRemoteKey(key: RemoteKey)

    suspend fun deleteRemoteKey(label: String): RemoteKey?

    suspend fun deleteActivityRange(portfolioId: String, limit: Int, offset: Int)

    // Stores the next page key, drops the rows this page replaces, then inserts the page.
    // Without a next key the limit is -1, so every row from the page offset on is removed.
    suspend fun insertPage(
        portfolioId: String,
        activities: List<*>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The key label carries the portfolio id, so each portfolio keeps its own next page key.
        insertRemoteKey(RemoteKey("managed_portfolio_activity_$portfolioId", nextKey))
        // Offset counts the rows before this page. Page 3 with pageSize 20 skips 40 rows and
        // replaces the next 20. Pages start at 1, so page 1 starts at offset 0.
        deleteActivityRange(portfolioId, if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        insertActivities(activities)
    }

    suspend fun deleteActivities(portfolioId: String)

    suspend fun insertActivities(activities: List<*>)

    // Replaces the stored activities of a portfolio with the given ones.
    suspend fun cacheActivities(portfolioId: String, activities: List<*>) {
        // Only this portfolio's activities are deleted before the insert.
        deleteActivities(portfolioId)
        insertActivities(activities)
    }

    fun observeFilteredActivities(portfolioId: String, filter: String): LiveData<*>
    fun observeActivities(portfolioId: String): LiveData<*>

    suspend fun deleteFilteredActivities(portfolioId: String, filter: String)

    suspend fun insertFilteredActivities(activities: List<*>)

    // Replaces the stored activities matching the filter with the given ones.
    suspend fun cacheFilteredActivities(portfolioId: String, filter: String, activities: List<*>) {
        // Only rows for this portfolio and filter are cleared before the insert.
        deleteFilteredActivities(portfolioId, filter)
        insertFilteredActivities(activities)
    }

}
