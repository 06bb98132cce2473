/*
 * Declares storage operations for index investments, their holdings and holding stats, and paged
 * activity records, with reads returned as LiveData or a PagingSource and writes as suspend calls.
 * The bodied members at the end build on the abstract ones, running a clear or bookkeeping step
 * before the insert that follows it. Activity refreshes also store a remote key per investment, so
 * paging can resume from the next page.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.Holding
import com.beldavik.android.data.models.HoldingInfo
import com.beldavik.android.data.models.HoldingStat
import com.beldavik.android.data.models.IndexActivity
import com.beldavik.android.data.models.IndexInvestment
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

interface IndexDao {

    // Keys & Pagination
    suspend fun insertRemoteKey(key: RemoteKey)

    suspend fun clearIndexActivities(investmentId: String)
    // Queries
    fun observeAllIndexes(): LiveData<List<IndexInvestment>>

    fun observeIndexCount(): LiveData<Int>

    fun observeIndexes(investmentId: String): LiveData<IndexInvestment>

    fun observeIndexByKey(
        investmentId: String,
        indexKey: String
    ): LiveData<IndexInvestment>

    fun observeIndexFlow(
        investmentId: String
    ): PagingSource<Int, IndexActivity>

    fun observePendingActivities(investmentId: String): LiveData<List<IndexActivity>>

    fun observeAllHoldings(): LiveData<List<Holding>>

    fun observeAllHoldingStats(): LiveData<List<HoldingStat>>

    /**
     * Unlike observeIndexes, the emitted value may be null, so observers must handle an investment
     * that is not stored.
     */
    fun observeIndex(investmentId: String): LiveData<IndexInvestment?>

    fun observeHoldings(investmentId: String): LiveData<List<Holding>>

    fun observeHoldingStats(investmentId: String): LiveData<HoldingStat>

    fun observeHoldingInfo(investmentId: String): LiveData<HoldingInfo>

    // Inserts
    suspend fun insertIndex(index: IndexInvestment)

    suspend fun insertIndexes(indexes: List<IndexInvestment>)

    suspend fun insertHoldings(holdings: List<Holding>)

    suspend fun insertHoldingStat(stat: HoldingStat)

    suspend fun insertHoldingInfo(info: HoldingInfo)

    suspend fun insertHoldingStats(stats: List<HoldingStat>)
    // Deletes
    suspend fun clearIndexes()

    suspend fun clearHoldingStats()

    suspend fun clearHoldingsFor(investmentId: String)
    suspend fun deleteIndexes(investmentId: String)

    suspend fun deleteHoldingsFor(investmentId: String): RemoteKey?
    // Activities (Paginated)
    suspend fun fetchActivityPage(
        investmentId: String,
        limit: Int,
        offset: Int
    )
    suspend fun insertAllIndexes(activities: List<IndexInvestment>)

    suspend fun insertActivities(activities: List<IndexActivity>)

    // Transactions
    suspend fun replaceIndexes(indexes: List<IndexInvestment>) {
        // Clearing first means the inserted list is what remains; swapping the two calls would
        // delete the rows just written.
        clearIndexes()
        insertIndexes(indexes)
    }

    suspend fun replaceHoldingStats(stats: List<HoldingStat>) {
        clearHoldingStats()
        insertHoldingStats(stats)
    }

    suspend fun saveIndexActivities(investmentId: String, activities: List<IndexActivity>) {
        // Clear old activities for this investment
        clearIndexActivities(investmentId)
        // If this insert throws, the clear above is not undone by this method.
        insertActivities(activities)
    }

    suspend fun refreshIndexActivities(
        investmentId: String,
        indexInvestment: List<IndexActivity>,
        page: Int,
        nextPage: Int?,
        pageSize: Int
    ) {
        // The key name embeds the investment id, so each investment keeps its own paging position;
        // a null nextPage is stored as it is to mark the last page.
        insertRemoteKey(RemoteKey("index_activity_$investmentId", nextPage))

        // No next page: -1 lifts the limit for the last page
        val limit = if (nextPage == null) -1 else pageSize
        // Pages are 1-based: page 1 gives offset 0, and page 3 with pageSize 20 gives offset 40,
        // with limit 20 while a next page exists.
        val offset = (page - 1) * pageSize

        fetchActivityPage(investmentId, limit, offset)
        insertActivities(indexInvestment)
    }

    suspend fun updateHoldings(investmentId: String, holdings: List<Holding>) {
        // Clears this investment's holdings first, so entries missing from the new list do not
        // linger; an empty list leaves the investment with none.
        clearHoldingsFor(investmentId)
        for (holding in holdings) {
            // Overwrites each holding's investmentId in place, so the caller's objects are changed
            // and every inserted row carries this investment's id, whatever id it arrived with.
            holding.investmentId = investmentId
        }
        insertHoldings(holdings)
    }
}
