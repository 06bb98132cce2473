package app.data.dao

import com.beldavik.android.data.models.FundTransactionDetail
import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.FundPriceChange
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

interface InvestmentDao {

    fun observeInvestmentsByUser(limit: String?): LiveData<List<Investment?>?>?

    fun observeInvestmentsByKey(filter: String?): LiveData<Investment>

    suspend fun insertInvestments(limit: List<Investment?>?)

    suspend fun getInvestmentsPage(
        filter: String?,
        limit: Int,
        offset: Int
    ): List<Investment?>?

    suspend fun countInvestments(active: String?): Int

    suspend fun insertRemoteKey(key: RemoteKey?)

    suspend fun getInvestmentsByStatusPage(
        type: Boolean?,
        limit: Int,
        offset: Int
    ): List<Investment?>?

    fun getFilteredInvestments(filter: String?): PagingSource<Int, Investment>?

    fun getActiveInvestments(source: String?, type: Boolean): PagingSource<Int, Investment>?

    suspend fun deleteRemoteKey(source: String?)

    suspend fun getRemoteKey(label: String): RemoteKey?

    fun observeInvestment(source: String?): LiveData<Investment?>?

    suspend fun updateInvestment(investment: Investment?)

    suspend fun countInvestmentsByFund(fundName: String?): Int

    suspend fun insertFundPriceChange(fundPriceChange: FundPriceChange?)

    suspend fun getInvestmentById(threadId: String?): Investment?

    suspend fun replaceInvestments(investments: List<Investment?>?)

    fun fetchInvestments(limit: String?, filter: Boolean?): PagingSource<Int, Investment>?

    suspend fun getInvestmentsPageByFlag(
        filter: Boolean,
        limit: Int,
        offset: Int
    ): List<Investment?>?

    suspend fun replaceInvestmentsForFund(reference: String?, investments: List<Investment?>?) {
        // Fixed window: limit 20 and offset 0, the first 20 rows for reference, read before the
        // stored investments are replaced.
        getInvestmentsPage(reference, 20, 0)
        replaceInvestments(investments)
    }

    suspend fun fetchInvestmentsByStatus(
        investments: List<Investment?>?,
        status: Boolean?,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The Boolean goes through the string template, so true gives "investment_true" and null
        // gives "investment_null". Each status keeps its own key.
        insertRemoteKey(RemoteKey("investment_$status", nextKey))
        // A null nextKey marks the last page and switches the limit from pageSize to -1.
        val newTransactionType: Int = if (nextKey == null) -1 else pageSize
        // Pages are numbered from 1
        val newTransactionType2: Int = (page - 1) * pageSize
        getInvestmentsByStatusPage(status, newTransactionType, newTransactionType2)
        insertInvestments(investments)
    }

    suspend fun fetchInvestmentActivity(
        status: String?,
        investments: List<Investment?>?,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The "investment_activity_" prefix keeps these keys apart from the status keys written by
        // fetchInvestmentsByStatus.
        insertRemoteKey(RemoteKey("investment_activity_$status", nextKey))
        val newTransactionType: Int = if (nextKey == null) -1 else pageSize
        // Page 2 with pageSize 10 gives offset 10. Unlike the other loaders, this one ends with
        // replaceInvestments rather than insertInvestments.
        getInvestmentsPage(status, newTransactionType, (page - 1) * pageSize)
        replaceInvestments(investments)
    }

    suspend fun fetchInvestmentsByFundName(
        investments: List<Investment?>?,
        filters: Boolean,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // One fixed label for every filters value, so true and false share a single remote key.
        insertRemoteKey(RemoteKey("investment_by_fund_name", nextKey))
        val newTransactionType: Int = if (nextKey == null) -1 else pageSize
        // Page 1 gives offset 0, and a page below 1 gives a negative offset.
        val newTransactionType2: Int = (page - 1) * pageSize
        getInvestmentsPageByFlag(filters, newTransactionType, newTransactionType2)
        insertInvestments(investments)
    }

    suspend fun insertInvestment(investment: Investment)

    suspend fun updateInvestmentStatus(fundName: String, investment: List<FundTransactionDetail>)

    suspend fun getInvestmentsFiltered(
        types: List<Investment>,
        isEurobond: Boolean?,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    )
}
