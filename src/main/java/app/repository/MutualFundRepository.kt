/*
 * Supplies mutual fund data by combining a remote investment API with a local DAO cache. Cached
 * queries go through networkBoundResource, which takes a database observer, a network fetch and a
 * save step. getFund and getDollarFunds use networkOnlyResource and never touch the DAO. The paged
 * methods build a Pager whose NetworkRemoteMediator fetches pages over the network and hands them
 * to the DAO under a "mutual_fund_" query key. Their paging source reads back from the DAO,
 * filtered by the session's halal-account flag.
 */
package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.InvestmentApi
import app.data.dao.MutualFundDao
import app.util.AppHelper
import app.util.UserSessionHelper
import com.beldavik.android.data.models.MutualFund
import kotlinx.coroutines.flow.Flow
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * customDataSource is used only for isHalalAccount(), which is called inside the lambdas, so it is
 * read each time a query runs.
 */
class MutualFundRepository(
    private val investmentClient: InvestmentApi,
    private val mutualFundDao: MutualFundDao,
    private val customDataSource: UserSessionHelper
) {
    fun getFund(id: String) = networkOnlyResource ({
        investmentClient.getCurrentFundPrice(id)
    })

    fun fetchFund(id: String) = networkBoundResource(
        databaseCall = {
            mutualFundDao.observeFundsByCategory(id)
        },
        networkCall = {
            investmentClient.getMutualFund(id)
        },
        saveResourceCall = { fund ->
            mutualFundDao.insertFund(fund)
        }
    )

    /**
     * The page argument is fixed for the whole Pager: it suffixes the query key, is the third API
     * argument and is passed to the DAO, while nextPage is the value that changes per load. For
     * example, page 3 gives the key "mutual_fund_3".
     */
    fun getPagedFunds(page: Int) = Pager(
        config = PagingConfig(20),
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = { mutualFundDao.deleteFundsByQuery("mutual_fund_$page") },
            networkCall = { nextPage ->
                investmentClient.getMutualFunds(nextPage, null, page)
            },
            databaseCall = { records, offset, nextPage, window ->
                mutualFundDao.fetchPage(
                    "mutual_fund_$page", page, customDataSource.isHalalAccount(),
                    records, offset, nextPage, window
                )
            },
        ),
        pagingSourceFactory = {
            mutualFundDao.fundsCountSource(page, customDataSource.isHalalAccount())
        }
    ).flow

    /** The dollar (Eurobond) funds, from the network only. */
    fun getDollarFunds() = networkOnlyResource({ investmentClient.getMutualFunds(1, true) })

    /**
     * Both the network call and the DAO observer use page 1, so only the first page is cached
     * here.
     */
    fun getAllFunds() = networkBoundResource(
        databaseCall = {
            mutualFundDao.observeFunds(1, customDataSource.isHalalAccount())
        },
        networkCall = {
            investmentClient.getMutualFunds(1)
        },
        saveResourceCall = { funds ->
            mutualFundDao.saveFunds(funds)
        }
    )

    /**
     * With days null the whole cached history is observed. Otherwise the range starts at
     * AppHelper.dateAfterDays(-days), so days = 30 passes -30. The API receives days unchanged,
     * including null.
     */
    fun getFundHistory(fundID: String, days: Int?) = networkBoundResource(
        databaseCall = {
            if (days == null) {
                mutualFundDao.observeFundsQuery(fundID)
            } else {
                mutualFundDao.observeFundsByRange(fundID, AppHelper.dateAfterDays(-days))
            }
        },
        networkCall = {
            investmentClient.getFundPriceHistory(fundID, days)
        },
        saveResourceCall = {
            mutualFundDao.deleteFundsByIds(fundID, it)
        }
    )

    fun getFilteredFunds(filter: Boolean, category: Int? = null): Flow<PagingData<MutualFund>> {
        // filter true and category 2 give "mutual_fund_true2", while a null category gives
        // "mutual_fund_true".
        val queryID = buildString {
            // key for the cached records of this filter and category
            append("mutual_fund_")
            append(filter)
            append(category ?: "")
        }
        return Pager(
            config = PagingConfig(20),
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = {
                    mutualFundDao.deleteFundsByQuery(queryID)
                },
                networkCall = { nextPage ->
                    investmentClient.getMutualFunds(nextPage, filter, category)
                },
                databaseCall = { records, offset, nextPage, window ->
                    mutualFundDao.fetchFilteredPage(
                        filter, category, customDataSource.isHalalAccount(), queryID,
                        records, offset, nextPage, window
                    )
                },
            ),
            pagingSourceFactory = {
                mutualFundDao.fundsPagingSource(
                    filter, category, customDataSource.isHalalAccount()
                )
            }
        ).flow
    }

    /**
     * Observes the same DAO query as fetchFund's databaseCall without starting a network request.
     */
    fun getStoredFund(fundID: String) = mutualFundDao.observeFundsByCategory(fundID)
}
