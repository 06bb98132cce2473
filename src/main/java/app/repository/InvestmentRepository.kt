/*
 * Wraps two API clients and one local DAO so callers get investment, plan, holding, activity and
 * onboarding data. Reads built on networkBoundResource take an observed DAO query, a fetch and a
 * save that writes into that query's data. Reads and actions built on networkOnlyResource only
 * call the network, and just two of them save a result. The activity list pages through a Pager
 * whose mediator writes pages into the DAO that its paging source reads. Several methods share DAO
 * data, so what getPlanById, getPlanInvestment and getTransactions show depends on which saves ran
 * before them.
 */
package app.repository

import androidx.lifecycle.map
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.AtomicClient
import app.api.PlanApi
import app.data.dao.IndexDao
import app.util.AccountType
import app.util.UserSessionHelper
import resource.networkBoundResource
import resource.networkOnlyResource

/**
 * planClient is used only by transferFunds, fundInvestment and withdrawInvestment.
 * customDataSource is read only for refreshToken in createInvestmentPlan.
 */
class InvestmentRepository(
    private val planClient: PlanApi,
    private val atomicClient: AtomicClient,
    private val atomicDao: IndexDao,
    private val customDataSource: UserSessionHelper,
) {

    /**
     * Every argument is passed by name, unchanged, to atomicClient.createInvestmentPlan. A null
     * response skips both the insert and the delete.
     */
    fun createInvestmentPlan(
        amount: String,
        frequency: String,
        duration: Int?,
        status: String,
        startDate: String?,
        day: Int,
        assetCode: String,
        planName: String?,
        currency: String?,
        autoRenew: Boolean,
    ) = networkOnlyResource(
        networkCall = {
            atomicClient.createInvestmentPlan(
                amount = amount,
                frequency = frequency,
                duration = duration,
                status = status,
                startDate = startDate,
                day = day,
                assetCode = assetCode,
                planName = planName,
                currency = currency,
                autoRenew = autoRenew,
            )
        },
        saveResourceCall = {
            if (it != null) {
                // This is the same insertIndex save that getIndexInvestment and updatePlan use.
                atomicDao.insertIndex(it)
                // Runs only after the insert and only on a non-null response. The delete is keyed
                // by whatever customDataSource.refreshToken returns at that moment.
                atomicDao.deleteIndexes(customDataSource.refreshToken)
            }
        }
    )

    /**
     * Callers see the stored holding stats, which fetched plans replace through
     * replaceHoldingStats.
     */
    fun getPlans() = networkBoundResource(
        databaseCall = {
            atomicDao.observeAllHoldingStats()
        },
        networkCall = {
            atomicClient.getPlans()
        },
        saveResourceCall = {
            atomicDao.replaceHoldingStats(it)
        }
    )

    /**
     * Nothing is stored, so each call fetches again.
     */
    fun getIndexes() = networkOnlyResource(
        networkCall = {
            atomicClient.fetchIndexes()
        }
    )

    /**
     * Fetched holdings go through insertHoldings, while getPlans writes its data with
     * replaceHoldingStats.
     */
    fun getHoldings() = networkBoundResource(
        databaseCall = {
            atomicDao.observeAllHoldings()
        },
        networkCall = {
            atomicClient.getHoldings()
        },
        saveResourceCall = {
            atomicDao.insertHoldings(it)
        }
    )

    /**
     * The arguments go to the client as given, and the projection is not stored.
     */
    fun getAmountProjection(
        duration: Int,
        amount: String,
        frequency: String,
    ) = networkOnlyResource(
        networkCall = {
            atomicClient.getAmountProjection(
                duration = duration,
                amount = amount,
                frequency = frequency,
            )
        }
    )

    /**
     * This makes no network call; it maps the observed holdings of planId to the first one whose
     * symbol matches. It yields null when none match, and the earlier entry when two share the
     * symbol.
     */
    fun getPlanInvestment(
        symbol: String,
        planId: String,
    ) = atomicDao.observeHoldings(planId).map { holdings -> holdings.firstOrNull { it.symbol == symbol } }

    /**
     * The info is keyed by symbol on both the read and the fetch, and each fetch is saved with
     * insertHoldingInfo.
     */
    fun getHoldingInfo(symbol: String) = networkBoundResource(
        databaseCall = {
            atomicDao.observeHoldingInfo(symbol)
        },
        networkCall = {
            atomicClient.fetchHoldingInfo(symbol)
        },
        saveResourceCall = {
            atomicDao.insertHoldingInfo(it)
        }
    )

    /**
     * The symbol and period go positionally to fetchPerformance, and the result is not stored.
     */
    fun getPerformance(
        symbol: String,
        period: String,
    ) = networkOnlyResource(
        networkCall = {
            atomicClient.fetchPerformance(symbol, period)
        }
    )

    /**
     * Observes and fetches the stat for a single symbol, and each fetched stat is saved with
     * insertHoldingStat.
     */
    fun getHoldingStat(
        symbol: String,
    ) = networkBoundResource(
        databaseCall = {
            atomicDao.observeHoldingStats(symbol)
        },
        networkCall = {
            atomicClient.fetchHoldingStat(symbol)
        },
        saveResourceCall = {
            atomicDao.insertHoldingStat(it)
        }
    )

    /**
     * Saves through updateHoldings scoped to id, unlike the insert-style saves elsewhere.
     */
    fun getTransactions(
        id: String,
    ) = networkBoundResource(
        databaseCall = {
            atomicDao.observeHoldings(id)
        },
        networkCall = {
            atomicClient.fetchTransaction(id)
        },
        saveResourceCall = {
            atomicDao.updateHoldings(id, it)
        }
    )

    // Paged activity list, backed by the local cache and refreshed page by page from the network
    fun getActivityFlow(id: String) =
        Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                pageKeyCall = {
                    atomicDao.deleteHoldingsFor("index_activity_$id")
                },
                networkCall = {
                    atomicClient.fetchActivities(id, it)
                },
                databaseCall = { items, page, nextPage, count ->
                    atomicDao.refreshIndexActivities(
                        id,
                        items,
                        page,
                        nextPage,
                        count,
                    )
                }
            ),
            pagingSourceFactory = {
                atomicDao.observeIndexFlow(id)
            }
        ).flow

    /**
     * Whatever this saves becomes what getPlanById later reads through observeIndexes(id).
     */
    fun getIndexInvestment(
        id: String,
    ) = networkBoundResource(
        databaseCall = {
            atomicDao.observeIndexes(id)
        },
        networkCall = {
            atomicClient.fetchIndexInvestment(id)
        },
        saveResourceCall = {
            atomicDao.insertIndex(it)
        }
    )

    /**
     * Reads the same observeIndexes(id) query that getIndexInvestment fills, with no fetch, so
     * it shows only what was last saved there.
     */
    fun getPlanById(
        id: String,
    ) = atomicDao.observeIndexes(id)

    /**
     * Only "pending" and "processing" activities are fetched, and they are merged into the stored
     * activities of this id.
     */
    fun getPendingTransactions(id: String) = networkBoundResource(
        databaseCall = {
            atomicDao.observePendingActivities(id)
        },
        networkCall = {
            atomicClient.fetchActivities(
                id,
                statuses = listOf("pending", "processing")
            )
        },
        saveResourceCall = {
            atomicDao.insertActivities(it)
        }
    )

    /**
     * The history for the plan and period is not stored, so each call refetches it.
     */
    fun getPlanHistory(
        planId: String,
        period: String,
    ) = networkOnlyResource(
        networkCall = {
            atomicClient.fetchPlanHistory(planId, period)
        }
    )

    /**
     * The arguments are positional, so this order (source, the PLAN account type string, amount,
     * dest) must match the order of transfer's parameters.
     */
    fun transferFunds(
        source: String,
        dest: String,
        amount: String,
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
     * The investment is passed as id, with the card chosen by cardId, and nothing is saved.
     */
    fun fundInvestment(
        investmentId: String,
        amount: String,
        cardId: String,
    ) = networkOnlyResource(
        networkCall = {
            planClient.topUp(
                amount = amount,
                id = investmentId,
                cardId = cardId
            )
        }
    )

    /**
     * This sends id, amount, paymentReference and defaultCard to planClient.topUp and passes no
     * cardId. The reference may be null.
     */
    fun withdrawInvestment(
        investmentId: String,
        amount: String,
        reference: String?,
        isDefault: Boolean,
    ) = networkOnlyResource(
        networkCall = {
            planClient.topUp(
                id = investmentId,
                amount = amount,
                paymentReference = reference,
                defaultCard = isDefault,
            )
        }
    )

    /**
     * planId is sent as id and periodicAmount as amount. Unlike createInvestmentPlan, this passes
     * no assetCode or autoRenew.
     */
    fun updatePlan(
        planId: String,
        planName: String,
        status: String,
        frequency: String,
        duration: Int?,
        periodicAmount: String,
        startDate: String?,
        day: Int,
        currency: String?,
    ) = networkOnlyResource(
        networkCall = {
            atomicClient.updatePlan(
                id = planId,
                planName = planName,
                status = status,
                frequency = frequency,
                duration = duration,
                amount = periodicAmount,
                startDate = startDate,
                day = day,
                currency = currency,
            )
        },
        saveResourceCall = {
            if (it != null) {
                // Only the returned plan is inserted, and no deleteIndexes step follows, unlike
                // createInvestmentPlan.
                atomicDao.insertIndex(it)
            }
        }
    )

    /**
     * koboAmount is passed through as a string with no conversion in this method.
     */
    fun buyWithKobo(id: String, koboAmount: String) =
        networkOnlyResource(
            networkCall = {
                atomicClient.buyWithKobo(
                    id,
                    koboAmount
                )
            }
        )

    /**
     * The constants are fetched on every call and not cached.
     */
    fun getOnboardingConstants() = networkOnlyResource(networkCall = { atomicClient.getOnboardingConstants() })

    /**
     * The agreements are fetched fresh on every call.
     */
    fun getAgreements() = networkOnlyResource(networkCall = { atomicClient.getAgreements() })

    /**
     * The ids are sent as one comma-joined string, so ["a", "b"] becomes "a,b".
     */
    fun acceptAgreements(agreementIds: List<String>) =
        networkOnlyResource(networkCall = { atomicClient.acceptAgreements(agreementIds.joinToString(",")) })

    /**
     * The onboarding state is fetched fresh on every call, with no local copy.
     */
    fun getOnboarding() = networkOnlyResource(networkCall = { atomicClient.getOnboarding() })

    /**
     * This is the only method not wrapped in a resource helper. It is a suspend function, so
     * callers must run it in a coroutine and get the client's return value directly.
     */
    suspend fun submitDocuments() = atomicClient.submitDocuments()
}
