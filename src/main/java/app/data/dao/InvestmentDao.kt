/*
 * Caches paged investments, fund transaction details and fund price changes for paging sources and
 * LiveData observers. The three default loaders, replaceInvestments, replaceTransactions and
 * getInvestmentsFiltered, share one sequence. Each stores a RemoteKey holding nextKey under a
 * label built from the call's arguments. It then deletes one window of cached rows computed from
 * page and pageSize, and finally inserts the fresh rows. updateInvestmentStatus keeps the same
 * delete-then-insert order, with a fixed window.
 */
package app.data.dao

import com.beldavik.android.data.models.FundTransactionDetail
import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.FundPriceChange
import com.beldavik.android.data.models.FundWithPriceChange
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

interface InvestmentDao {

    fun observePendingTransactions(planId: String): LiveData<List<FundTransactionDetail>>

    fun observeInvestmentsByKey(investmentID: String): LiveData<Investment>

    suspend fun insertInvestments(investments: List<Investment>)

    suspend fun deleteTransactionsPage(
        planId: String,
        limit: Int,
        offset: Int
    )

    suspend fun nairaPlanExist(id: String)

    suspend fun insertRemoteKey(remoteKey: RemoteKey)

    suspend fun deleteInvestmentsPage(
        isEurobond: Boolean?,
        limit: Int,
        offset: Int
    )

    fun fetchTransactions(planId: String): PagingSource<Int, FundTransactionDetail>

    fun fetchInvestmentsWithPriceChange(email: String, isEurobond: Boolean): PagingSource<Int, FundWithPriceChange>

    suspend fun deleteInvestmentById(id: String)

    suspend fun getRemoteKey(label: String): RemoteKey?

    fun observeFundPriceChange(id: String): LiveData<FundPriceChange>

    suspend fun dollarPlanExist(id: String)

    suspend fun insertFundPriceChange(fund: FundPriceChange)

    suspend fun insertFundTransactionDetails(details: List<FundTransactionDetail>)

    /**
     * Takes a nullable flag, unlike fetchInvestmentsWithPriceChange, matching the nullable flag
     * that replaceInvestments builds its key from.
     */
    fun fetchInvestments(email: String, isEurobond: Boolean?): PagingSource<Int, Investment>

    suspend fun deleteInvestmentsPageByFlag(
        isEuroBond: Boolean,
        limit: Int,
        offset: Int
    )

    /**
     * fundName is passed in the planId position of deleteTransactionsPage.
     */
    suspend fun updateInvestmentStatus(fundName: String, investment: List<FundTransactionDetail>) {
        // Fixed window: limit 20 and offset 0, the first 20 rows of the plan, cleared before the
        // given transactions are stored.
        deleteTransactionsPage(fundName, 20, 0)
        insertFundTransactionDetails(investment)
    }

    suspend fun replaceInvestments(
        investment: List<Investment>,
        isEurobond: Boolean?,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // A null flag is templated as the text null, so true, false and null each keep a separate
        // key.
        insertRemoteKey(RemoteKey("investment_$isEurobond", nextKey))
        // A null nextKey marks the last page and sends -1 as the limit instead of pageSize; with
        // nextKey 4 and pageSize 20 the limit is 20.
        val newTransactionType: Int = if (nextKey == null) -1 else pageSize
        // Pages are numbered from 1
        val newTransactionType2: Int = (page - 1) * pageSize
        // Page 3 with pageSize 20 and a non-null nextKey gives limit 20 and offset 40.
        deleteInvestmentsPage(isEurobond, newTransactionType, newTransactionType2)
        insertInvestments(investment)
    }

    suspend fun replaceTransactions(
        planId: String,
        transactions: List<FundTransactionDetail>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The "investment_activity_" prefix keeps these keys apart from the status keys written by
        // replaceInvestments.
        insertRemoteKey(RemoteKey("investment_activity_$planId", nextKey))
        // Same rule as replaceInvestments: the limit is -1 on the last page and pageSize
        // otherwise.
        val newTransactionType: Int = if (nextKey == null) -1 else pageSize
        // Page 2 with pageSize 10 gives offset 10. Unlike the investment loaders, this one stores
        // transaction rows rather than investments.
        deleteTransactionsPage(planId, newTransactionType, (page - 1) * pageSize)
        insertFundTransactionDetails(transactions)
    }

    suspend fun getInvestmentsFiltered(
        types: List<Investment>,
        isEurobond: Boolean,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // Each flag value keeps its own key, under the label observeInvestmentsByFund reads.
        insertRemoteKey(RemoteKey("investment_by_fund_name_$isEurobond", nextKey))
        val newTransactionType: Int = if (nextKey == null) -1 else pageSize
        val newTransactionType2: Int = (page - 1) * pageSize
        // Unlike replaceInvestments, the flag here is never null and the delete goes through
        // deleteInvestmentsPageByFlag; page 1 with pageSize 10 gives offset 0.
        deleteInvestmentsPageByFlag(isEurobond, newTransactionType, newTransactionType2)
        insertInvestments(types)
    }

    suspend fun insertInvestment(investment: Investment)
}
