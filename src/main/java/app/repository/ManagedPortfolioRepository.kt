/*
 * Wraps managed-portfolio operations from two remote APIs and one local store in
 * networkOnlyResource, networkBoundResource or a Pager. Writes go to the server first, and where a
 * saveResourceCall is given its result is then written to the local store. Reads pair a local
 * query with a network call and a matching replace or insert on the same key, such as a plan id,
 * so the query can pick up the refreshed rows. Activity paging keeps its page key in the store
 * under a label built from the id, and the pages are read back through the local transaction
 * paging source.
 */
package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.ManagedPortfolioApi
import app.api.PlanApi
import app.data.dao.ManagedPortfolioService
import app.util.AccountType
import app.util.AppHelper
import app.util.UserSessionHelper
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * Nothing is cached in the class itself, so each call builds a new resource or pager.
 */
class ManagedPortfolioRepository(
    private val planClient: PlanApi,
    private val managedPortfolioService: ManagedPortfolioApi,
    private val managedPortfolioDao: ManagedPortfolioService,
    private val customDataSource: UserSessionHelper
) {

    /**
     * Parameters are renamed on the way to the API: amount becomes periodicAmount, cardId becomes
     * debitCardId, reference becomes paymentReference and isDefault becomes defaultCard. byDay,
     * cardId and reference may be null.
     */
    fun createInvestment(
        managedPortfolioId: String,
        amount: String,
        frequency: String,
        byDay: Int?,
        status: String,
        cardId: String?,
        reference: String?,
        isDefault: Boolean,
    ) = networkOnlyResource(
        networkCall = {
            managedPortfolioService.createManagedPortfolio(
                managedPortfolioId = managedPortfolioId,
                periodicAmount = amount,
                frequency = frequency,
                byDay = byDay,
                status = status,
                debitCardId = cardId,
                paymentReference = reference,
                defaultCard = isDefault
            )
        },
        saveResourceCall = {
            it?.let {
                // Runs only for a non-null response. The investment is saved, then the user's
                // balance summary (keyed by the session user id) is marked as holding one.
                managedPortfolioDao.insertInvestment(it)
                // This runs after the insert, so the flag is set only once the investment has been
                // handed to the store.
                managedPortfolioDao.markInvestmentPlanExists(customDataSource.refreshToken)
            }
        }
    )

    /**
     * The local investment is deleted in saveRemoteData with the same planId, and the remote
     * response is not used.
     */
    fun fetchPlan(planId: String) = networkOnlyResource(
        networkCall = { managedPortfolioService.deleteManagedPortfolio(planId) },
        saveResourceCall = { managedPortfolioDao.deleteInvestment(planId) }
    )

    /**
     * The fetched list is passed whole to replacePortfolios, and getAllPortfolios supplies the
     * stored list.
     */
    fun fetchAllPlans() = networkBoundResource(
        databaseCall = { managedPortfolioDao.getAllPortfolios() },
        networkCall = { managedPortfolioService.getEvriFen() },
        saveResourceCall = { managedPortfolioDao.replacePortfolios(it) }
    )

    fun observeInvestments() = networkBoundResource(
        databaseCall = { managedPortfolioDao.getAllInvestments() },
        networkCall = { managedPortfolioService.getManagedPortfolioInvestments() },
        saveResourceCall = { managedPortfolioDao.replaceInvestments(it) }
    )

    /**
     * date is a day count. It is sent unchanged to the server, while the local query uses it
     * negated and turned into a date; for example, 30 gives dateAfterDays(-30). A null date stays
     * null on both paths.
     */
    fun fetchInvestments(planId: String, date: Int?) = run {
        // Cut-off date lying the given number of days in the past
        val after = date?.let { it1 -> AppHelper.dateAfterDays(-it1) }
        networkBoundResource(
            databaseCall = {
                managedPortfolioDao.getBalanceHistory(planId, after)
            },
            networkCall = { managedPortfolioService.getManagedPortfolioHistory(planId, date) },
            saveResourceCall = {
                managedPortfolioDao.replaceBalanceHistory(planId, it)
            }
        )
    }

    /**
     * The mediator loads pages of 20. It reads its page key from the label
     * "managed_portfolio_activity_" plus the id, and writes each page with its page, next page and
     * count through replaceTransactionPage. The list itself comes from getTransactionsPagingSource
     * for the same id, so the id must match on both sides.
     */
    fun observeActivities(id: String) = Pager(
        PagingConfig(20),
        remoteMediator = NetworkRemoteMediator(
            pageKeyCall = {
                managedPortfolioDao.getRemoteKeyByLabel("managed_portfolio_activity_$id")
            },
            databaseCall = { items, page, nextPage, count ->
                managedPortfolioDao.replaceTransactionPage(
                    id,
                    items,
                    page,
                    nextPage,
                    count
                )
            },
            networkCall = {
                managedPortfolioService.getManagedPortfolioTransactions(
                    id, it
                )
            }),
        pagingSourceFactory = {
            managedPortfolioDao.getTransactionsPagingSource(id)
        }
    ).flow

    /**
     * This reads the stored portfolio for the id directly from the store, with no network request.
     */
    fun observeInvestment(id: String) = managedPortfolioDao.getPortfolioById(id)

    /**
     * The fetched investment is saved and observed by its id.
     */
    fun refreshInvestment(id: String) = networkBoundResource(
        databaseCall = { managedPortfolioDao.getInvestmentById(id) },
        networkCall = { managedPortfolioService.getManagedPortfolioInvestment(id) },
        saveResourceCall = { managedPortfolioDao.insertInvestment(it) }
    )

    /**
     * This is a local-only read, using the same getInvestmentById query as refreshInvestment's
     * databaseCall.
     */
    fun observeInvestmentDetails(id: String) = managedPortfolioDao.getInvestmentById(id)

    /**
     * "pending" is both the single status filter of the request and the status given to
     * replaceTransactions. The two must stay equal so the saved rows match what was requested and
     * are what getPendingTransactions reads back.
     */
    fun fetchPendingInvestments(id: String) = networkBoundResource(
        databaseCall = { managedPortfolioDao.getPendingTransactions(id) },
        networkCall = {
            managedPortfolioService.getManagedPortfolioTransactions(
                id,
                status = listOf("pending")
            )
        },
        saveResourceCall = { managedPortfolioDao.replaceTransactions(id, "pending", it) }
    )

    /**
     * The PLAN account type's string form is passed as the second argument, and nothing is saved
     * locally because no saveResourceCall is given.
     */
    fun transferFunds(
        source: String,
        dest: String,
        amount: String
    ) = networkOnlyResource(
        networkCall = {
            planClient.transfer(
                source,
                AccountType.PLAN.toString(),
                amount,
                dest
            )
        }
    )


    /**
     * Funding and withdrawal both go through topUp. Here the card is passed as the card id.
     */
    fun fundInvestment(
        investmentId: String,
        amount: String,
        cardId: String
    ) = networkOnlyResource(
        networkCall = {
            planClient.topUp(
                investmentId,
                amount,
                cardId = cardId
            )
        }
    )

    /**
     * The payment reference may be null. The default-card flag is forwarded unchanged.
     */
    fun withdrawFromInvestment(
        investmentId: String,
        amount: String,
        reference: String?,
        isDefault: Boolean
    ) = networkOnlyResource(
        networkCall = {
            planClient.topUp(
                investmentId,
                amount,
                paymentReference = reference,
                defaultCard = isDefault
            )
        }
    )

    /**
     * Arguments are passed by position, so their order must match updateManagedPortfolio. A
     * non-null response is stored through insertInvestment, and a null one leaves local data as it
     * is.
     */
    fun updateInvestment(
        planId: String,
        status: String,
        frequency: String,
        deductionCount: Int?,
        periodicAmount: String,
        name: String?
    ) = networkOnlyResource(
        networkCall = {
            managedPortfolioService.updateManagedPortfolio(
                planId,
                status,
                frequency,
                deductionCount,
                periodicAmount,
                name
            )
        },
        saveResourceCall = {
            it?.let { managedPortfolioDao.insertInvestment(it) }
        }
    )

    /**
     * The koboAmount string goes unchanged to withdrawManagedPortfolio, and no local data is
     * written.
     */
    fun contributeKoboAmount(id: String, koboAmount: String) =
        networkOnlyResource(
            networkCall = {
                managedPortfolioService.withdrawManagedPortfolio(id, koboAmount)
            }
        )

}
