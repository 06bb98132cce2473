/*
 * Wraps investment-plan operations over three API clients and one DAO, handing back either a
 * wrapped network call or a paging flow. Most methods pass a network lambda, and sometimes a save
 * lambda, to networkOnlyResource. The cached reads use networkBoundResource, pairing a DAO
 * observer with the server fetch and a save step. The three paged lists build a Pager whose
 * NetworkRemoteMediator reads a stored remote key, fetches a page and writes rows through the DAO,
 * while the paging source reads those rows back from the DAO.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.RemoteMediator
import app.api.InvestmentApi
import app.api.PlanApi
import app.api.RateApi
import app.data.dao.InvestmentDao
import app.util.AccountType
import app.util.UserSessionHelper
import com.beldavik.android.data.models.FundPriceChange
import com.beldavik.android.data.models.FundTransactionDetail
import com.beldavik.android.data.models.FundWithPriceChange
import com.beldavik.android.data.models.Investment
import kotlinx.coroutines.flow.Flow
import resource.networkBoundResource
import resource.networkOnlyResource

class InvestmentRepository2(
    private val investmentClient: InvestmentApi,
    private val planClient: PlanApi,
    private val rateClient: RateApi,
    private val investmentDao: InvestmentDao,
    private val customDataSource: UserSessionHelper,
) {
    /**
     * activeOnly is not sent to the server; it only chooses which DAO flag is set after a non-null
     * response is stored.
     */
    fun createInvestment(
        fundID: String, pinned: Boolean, type: String?,
        frequency: String, start: String, score: String?,
        sortKey: String?, activeOnly: Boolean, version: Boolean, notify: Boolean,
    ) = networkOnlyResource(
        networkCall = { investmentClient.createInvestment(fundID, pinned, type, frequency, start, score, sortKey, version, notify) },
        saveResourceCall = { response: Investment? ->
            if (response != null) {
                investmentDao.insertInvestment(response)
                // The session helper's refreshToken value is the argument both DAO flag calls
                // receive.
                val prefs = customDataSource.refreshToken
                // Both branches mark the session's balance summary row. activeOnly (the eurobond
                // flag) picks the dollar or the naira investment plan.
                if (activeOnly) {
                    investmentDao.dollarPlanExist(prefs)
                } else {
                    investmentDao.nairaPlanExist(prefs)
                }
            }
        },
    )

    /**
     * Despite the name, this calls the delete endpoint and then removes the local row with the
     * same id.
     */
    fun fetchInvestment(id: String) = networkOnlyResource(
        networkCall = { investmentClient.deleteInvestment(id) },
        saveResourceCall = { investmentDao.deleteInvestmentById(id) },
    )

    /** The user's fund investment plans (the first page), from the server. */
    fun fetchInvestments() = networkOnlyResource(networkCall = { investmentClient.getAllInvestment(1) })

    fun getPlan(planId: String) = networkBoundResource(
        databaseCall = { investmentDao.observeInvestmentsByKey(planId) },
        networkCall = { investmentClient.getInvestment(planId) },
        saveResourceCall = { investmentDao.insertInvestment(it) },
    )

    /**
     * The saved row's id is overwritten with fundId, so it carries the same key that
     * observeFundPriceChange is queried with.
     */
    fun getFundPrice(fundId: String) = networkBoundResource(
        databaseCall = { investmentDao.observeFundPriceChange(fundId) },
        networkCall = { investmentClient.getFundPriceChange(fundId) },
        saveResourceCall = {
            it.id = fundId
            investmentDao.insertFundPriceChange(it)
        },
    )

    /**
     * Returns the raw server response with no caching, unlike getFundPrice.
     */
    suspend fun loadInvestmentDetails(key: String) =
        investmentClient.getFundPriceChange(key)

    /**
     * Results are not saved locally, since no save lambda is passed.
     */
    fun getExchangeRate(currencyCode: String) = networkOnlyResource(
        networkCall = { rateClient.getExchangeRate(currencyCode) },
    )

    fun observeInvestment(investmentId: String) = investmentDao.observeInvestmentsByKey(investmentId)

    /**
     * The remote key is scoped per investment, so id "42" stores its page key as
     * "investment_activity_42" and lists for different investments do not share paging progress.
     */
    fun observeActivity(investmentId: String): Flow<PagingData<FundTransactionDetail>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = { investmentDao.getRemoteKey("investment_activity_$investmentId") },
                networkCall = { page -> investmentClient.getInvestmentActivity(investmentId, page) },
                databaseCall = { results, type, metadata, limit -> investmentDao.replaceTransactions(investmentId, results, type, metadata, limit) },
            ),
            pagingSourceFactory = { investmentDao.fetchTransactions(investmentId) },
        ).flow
    }

    /**
     * The key embeds remark as text, giving "investment_true", "investment_false" or
     * "investment_null". email is not sent to the server; it only filters the rows the paging
     * source reads.
     */
    fun observeInvestments(email: String, remark: Boolean?): Flow<PagingData<Investment>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = { investmentDao.getRemoteKey("investment_$remark") },
                networkCall = { page -> investmentClient.getAllInvestment(page, remark, "asc") },
                databaseCall = { results, type, metadata, limit -> investmentDao.replaceInvestments(results, remark, type, metadata, limit) },
            ),
            pagingSourceFactory = { investmentDao.fetchInvestments(email, remark) },
        ).flow
    }

    /**
     * This makes the same server call as observeInvestments, but its key prefix differs, so the
     * two lists track their page keys separately.
     */
    fun observeInvestmentsByFund(email: String, active: Boolean) = Pager(
        config = PagingConfig(pageSize = 20),
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = { investmentDao.getRemoteKey("investment_by_fund_name_$active") },
            networkCall = { page -> investmentClient.getAllInvestment(page, active, "asc") },
            databaseCall = { results, type, metadata, limit -> investmentDao.getInvestmentsFiltered(results, active, type, metadata, limit) },
        // The mediator stores Investment rows and never reads the paging state, so it serves the
        // rows paired with their price change.
        ) as RemoteMediator<Int, FundWithPriceChange>,
        pagingSourceFactory = { investmentDao.fetchInvestmentsWithPriceChange(email, active) },
    ).flow

    /**
     * The activity is fetched with only the id and no page, and the result is written through
     * updateInvestmentStatus rather than inserted.
     */
    fun getInvestmentDetails(id: String) = networkBoundResource(
        databaseCall = { investmentDao.observePendingTransactions(id) },
        networkCall = { investmentClient.getInvestmentActivity(id) },
        saveResourceCall = { investmentDao.updateInvestmentStatus(id, it) },
    )

    /**
     * The source type is always AccountType.PLAN as text, and planClient.transfer receives the
     * amount before the destination.
     */
    fun transferFunds(source: String, dest: String, amount: String) = networkOnlyResource(
        networkCall = { planClient.transfer(source, AccountType.PLAN.toString(), amount, dest) },
    )

    /**
     * Writes straight to the DAO with no network call.
     */
    suspend fun savePriceChange(change: FundPriceChange) {
        investmentDao.insertFundPriceChange(change)
    }

    /**
     * The network call made here is sellInvestment, and its result is not saved.
     */
    fun observeTransactions(investmentId: String, flags: String, metadata: Boolean?) = networkOnlyResource(
        networkCall = { investmentClient.sellInvestment(investmentId, flags, metadata) },
    )

    fun fundInvestment(investmentId: String, amount: String, cardId: String) = networkOnlyResource(
        networkCall = { planClient.topUp(investmentId, amount, cardId) },
    )

    /**
     * This uses the same topUp endpoint as fundInvestment, passing null where the card goes plus
     * two extra arguments.
     */
    fun withdrawInvestment(investmentId: String, amount: String, originalLocation: String?, classInit: Boolean) = networkOnlyResource(
        networkCall = { planClient.topUp(investmentId, amount, null, originalLocation, classInit) },
    )

    /**
     * The server call is updateInvestment, and a non-null returned Investment replaces the cached
     * row through insertInvestment.
     */
    fun createPlan(planID: String, planName: String, status: String, frequency: String, previousFieldName: Int?, periodicAmount: String, priority: String?, elementKind: Boolean) = networkOnlyResource(
        networkCall = { investmentClient.updateInvestment(planID, planName, status, frequency, previousFieldName, periodicAmount, priority, elementKind) },
        saveResourceCall = { response: Investment? ->
            if (response != null) {
                investmentDao.insertInvestment(response)
            }
        },
    )
}
