/*
 * Refreshes the app's local cache in one background pass: each of thirty fetch methods calls a
 * remote endpoint and writes the response into its matching DAO, and some also update analytics
 * user properties or session values. doWork starts every fetch inside a single coroutineScope.
 * Each fetch launches its own child on Dispatchers.IO, so they run at the same time, and doWork
 * returns only after all of them finish. Each fetch wraps its network and database calls in a
 * try/catch that logs with Timber, so one failing endpoint does not cancel the rest. List
 * endpoints are read page by page, with the page count taken from each response's
 * pagination.totalPage. customDataSource is shared state: fetchUserId writes the user id into it,
 * while most other fetches read userId, userName or deviceId from it.
 */
package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.AtomicClient
import app.api.BalanceApi
import app.api.BankClient
import app.api.BloomNoteService
import app.api.CardClient
import app.api.CircleClient
import app.api.DeviceApi
import app.api.DuoApi
import app.api.EmergencyFundApi
import app.api.InvestmentApi
import app.api.ManagedPortfolioApi
import app.api.PlanApi
import app.api.RiskApi
import app.api.TriggerApi
import app.api.UserApi
import app.api.WalletApi
import app.data.dao.BalanceSummaryService
import app.data.dao.BankDao
import app.data.dao.BloomNoteDao
import app.data.dao.CachedListDao
import app.data.dao.CardDao
import app.data.dao.CircleDao
import app.data.dao.CircleInviteDao
import app.data.dao.DeviceService
import app.data.dao.DuoPlanDao
import app.data.dao.EmergencyFundDao
import app.data.dao.IndexDao
import app.data.dao.InvestmentDao
import app.data.dao.ManagedPortfolioService
import app.data.dao.MutualFundDao
import app.data.dao.PlanDao
import app.data.dao.PlanGroupStore
import app.data.dao.PodPlanService
import app.data.dao.ReferralService
import app.data.dao.RiskAppetiteDao
import app.data.dao.TransactionPagingDao
import app.data.dao.TransactionStore
import app.data.dao.UserDao
import app.data.dao.UserTriggerDao
import app.util.UserSessionHelper
import app.util.booleanToBinaryString
import analytics.AnalyticsTracker
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.models.Transaction
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Besides Context and WorkerParameters, the constructor takes API clients, DAOs, the analytics
 * tracker and the session helper. WorkManager's default factory can only build workers whose
 * constructor takes just Context and WorkerParameters, so this worker has to be created by a
 * custom WorkerFactory that supplies the rest. Several clients and DAOs, such as userClient,
 * userDao, atomicDao and transactionDao, are shared by more than one fetch method.
 */
class GlobalAppRefreshWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val userClient: UserApi,
    private val bankClient: BankClient,
    private val cardClient: CardClient,
    private val circleClient: CircleClient,
    private val duoClient: DuoApi,
    private val riskAssessmentService: RiskApi,
    private val planClient: PlanApi,
    private val stashService: WalletApi,
    private val investmentClient: InvestmentApi,
    private val managedPortfolioClient: ManagedPortfolioApi,
    private val bloomNoteClient: BloomNoteService,
    private val atomicClient: AtomicClient,
    private val emergencyFundClient: EmergencyFundApi,
    private val triggerClient: TriggerApi,
    private val user21Client: BalanceApi,
    private val deviceClient: DeviceApi,

    private var beldavikEvent: AnalyticsTracker,
    private val customDataSource: UserSessionHelper,
    private val userDao: UserDao,
    private val plansDao: PlanDao,
    private val cardDao: CardDao,
    private val duoPlanDao: DuoPlanDao,
    private val podPlanDao: PodPlanService,
    private val banksDao: CachedListDao,
    private val userBankDao: BankDao,
    private val mutualFundDao: MutualFundDao,
    private val ambassadorDao: ReferralService,
    private val planGroupDao: PlanGroupStore,
    private val circlePlanDao: CircleDao,
    private val investmentDao: InvestmentDao,
    private val managedPortfolioDao: ManagedPortfolioService,
    private val bloomNoteDao: BloomNoteDao,
    private val transactionDao: TransactionStore,
    private val duoInviteDao: CircleInviteDao,
    private val atomicDao: IndexDao,
    private val riskAssessmentDao: RiskAppetiteDao,
    private val emergencyPlanDao: EmergencyFundDao,
    private val balanceSummaryDao: BalanceSummaryService,
    private val triggerDao: TransactionPagingDao,
    private val userTriggerDao: UserTriggerDao,
    private val deviceDao: DeviceService,
) : CoroutineWorker(context, workerParameters) {

    // Each fetch call only launches a child coroutine and returns at once, so the order below sets
    // the launch order, not the completion order. coroutineScope suspends until every child has
    // finished, so every database write has either completed or failed before a result is
    // returned.
    override suspend fun doWork(): Result {
        coroutineScope {
            // fetchUserId runs alongside the fetches after it. fetchUser, fetchPortfolio,
            // fetchAmbassador and the others read customDataSource.userId when they start and do
            // not wait for the id that fetchUserId saves.
            fetchUserId(this)
            fetchUser(this)
            fetchPortfolio(this)
            fetchRegularPlans(this)
            fetchRiskAppetite(this)
            fetchInvestments(this)
            fetchManagedPortfolioInvestments(this)
            fetchIxvaRio(this)
            fetchVelvaRen(this)
            fetchMutualFunds(this)
            fetchEvriFen(this)
            fetchBloomNotes(this)
            fetchCards(this)
            fetchUserBanks(this)
            fetchBanks(this)
            fetchNextOfKin(this)
            fetchAmbassador(this)
            fetchNairaStash(this)
            fetchDollarStash(this)
            fetchCirclePlans(this)
            fetchPublicCircles(this)
            fetchDuoInvites(this)
            // fetchIndicies and fetchIndices call two different atomicClient endpoints and write
            // concurrently through two different atomicDao methods, insertIndexes and
            // insertAllIndexes.
            fetchIndicies(this)
            fetchIndices(this)
            fetchEmergencyPlan(this)
            fetchBalanceSummary(this)
            fetchPublicTriggers(this)
            fetchUserTriggers(this)
            fetchDevices(this)
            fetchRecipientAddress(this)
        }

        // Reached once the scope completes. An endpoint failure that a child catches still ends
        // here, so a run where every request failed also reports success.
        return Result.success()
    }

    // This is a single-request fetch. A successful response with a body has its data written
    // through bloomNoteDao.insertAll. A non-successful response or a null body is skipped without
    // a log. A null data inside a body makes the !! throw, and the catch logs it. The Timber.d
    // after the try runs in every one of these cases.
    private fun fetchBloomNotes(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = bloomNoteClient.getBloomNotes()

                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        bloomNoteDao.insertAll(result.data!!)
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
            Timber.d("Fetched Managed Portfolio data in the background")
        }
    }

    // Paged fetch from duoClient.getIxvaRio into duoPlanDao. pagination starts at 1, so the first
    // page is always requested, and each successful response replaces it with
    // pagination.totalPage. For example, if page 1 reports totalPage = 3, pages 1, 2 and 3 are
    // requested. If page 1 fails or carries no pagination, the bound stays 1 and the loop stops
    // after one request. A later page can also move the bound: totalPage = 2 on page 2 ends the
    // loop there.
    private fun fetchIxvaRio(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            var pagination = 1
            var currentPage = 1
            // currentPage increases whether the request succeeded or not, so a failed page is
            // skipped, not retried. A totalPage of 0 on page 1 ends the loop after that page.
            while (currentPage <= pagination) {
                try {
                    val response = duoClient.getIxvaRio(currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            // Each page is written as soon as it arrives, so a failure on a later
                            // page keeps the earlier ones. A null data throws here. The catch
                            // passes it to Timber.e and the loop moves to the next page.
                            duoPlanDao.insertAll(result.data!!)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }

            Timber.d("Fetched Duo Plan data in the background")
        }
    }

    // Unlike the methods that use !!, this one handles a missing body or data with safe calls, so
    // nothing is written and nothing is thrown. Timber.d runs after the try in all cases.
    private fun fetchIndicies(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = atomicClient.getIndicies()

                if (response.isSuccessful) {
                    val data = response.body()?.data
                    if (data != null) {
                        atomicDao.insertIndexes(data)
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
            Timber.d("Fetched indicies data in the background")
        }
    }

    // Same flow as fetchIndicies, but for getIndices, writing with insertAllIndexes on the same
    // atomicDao.
    private fun fetchIndices(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = atomicClient.getIndices()

                if (response.isSuccessful) {
                    val data = response.body()?.data
                    if (data != null) {
                        atomicDao.insertAllIndexes(data)
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
            Timber.d("Fetched indices data in the background")
        }
    }

    // Each page's data goes to investmentDao.insertInvestments. A page with null data throws
    // inside the try, is logged, and the loop goes on to the next page.
    private fun fetchInvestments(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            var pagination = 1
            var currentPage = 1
            // This uses the same paging rule as fetchIxvaRio. Pages that succeed are saved as
            // they arrive.
            while (currentPage <= pagination) {
                try {
                    val response = investmentClient.getAllInvestment(currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            investmentDao.insertInvestments(result.data!!)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }

            Timber.d("Fetched Investment data in the background")
        }
    }

    // The result is written with managedPortfolioDao.insertInvestments. The same DAO is written
    // concurrently by fetchEvriFen through insertPortfolios.
    private fun fetchManagedPortfolioInvestments(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = managedPortfolioClient.getManagedPortfolioInvestments()

                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        managedPortfolioDao.insertInvestments(result.data!!)
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
            Timber.d("Fetched Managed Portfolio Investment data in the background")
        }
    }

    // Follows the same success, null-body and logging flow as fetchManagedPortfolioInvestments,
    // but writes with managedPortfolioDao.insertPortfolios.
    private fun fetchEvriFen(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = managedPortfolioClient.getEvriFen()

                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        managedPortfolioDao.insertPortfolios(result.data!!)
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
            Timber.d("Fetched Managed Portfolio data in the background")
        }
    }

    // Each page's list goes to mutualFundDao.saveFunds as soon as it arrives.
    private fun fetchMutualFunds(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            var pagination = 1
            var currentPage = 1
            // This uses the same paging rule as fetchIxvaRio. Pages that succeed are saved as
            // they arrive.
            while (currentPage <= pagination) {
                try {
                    val response = investmentClient.getMutualFunds(currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            mutualFundDao.saveFunds(result.data!!)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }

            Timber.d("Fetched Mutual fund data in the background")
        }
    }

    // Uses the same duoClient as fetchIxvaRio and fetchDuoInvites, but runs a separate loop with
    // its own page counters and writes to podPlanDao.insertPlans.
    private fun fetchVelvaRen(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            var pagination = 1
            var currentPage = 1
            // This uses the same paging rule as fetchIxvaRio. Pages that succeed are saved as
            // they arrive.
            while (currentPage <= pagination) {
                try {
                    val response = duoClient.getPodList(currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            podPlanDao.insertPlans(result.data!!)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }

            Timber.d("Fetched Pod Plan data in the background")
        }
    }

    // getRecipientAddresses takes no user id here. A null data throws through !! into the catch,
    // and nothing is written.
    private fun fetchRecipientAddress(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = userClient.getRecipientAddresses()

                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        userDao.insertRecipientAddresses(result.data!!)
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
            Timber.d("Fetched recipient address data in the background")
        }
    }

    // Reads the referral profile for customDataSource.userId as it stands when this coroutine
    // starts. It stores the profile, then sets an analytics property from it.
    private fun fetchAmbassador(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = userClient.getReferralProfile(customDataSource.userId)

                if (response.isSuccessful) {
                    // A missing body or data leaves through return@launch. Neither the DAO nor the
                    // analytics property is touched, and Timber.d is not called.
                    val result = response.body() ?: return@launch
                    val data = result.data ?: return@launch
                    ambassadorDao.insertReferral(data)
                    // Only a positive count gives true: currentSignupCount 0 gives false, and 2
                    // gives true.
                    beldavikEvent.setHasReferredSomeoneProperty(data.currentSignupCount > 0)
                    Timber.d("Fetched User ambassador data in the background")
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    // Each page is stored as it arrives and also collected into duoInviteList for analytics.
    private fun fetchDuoInvites(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            val duoInviteList = mutableListOf<DuoInvite>()
            var pagination = 1
            var currentPage = 1
            while (currentPage <= pagination) {
                try {
                    val response = duoClient.getDuoInvites(currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            val data = result.data!!
                            duoInviteDao.saveInvites(data)
                            // Only pages whose body and data were present reach this line, so a
                            // failed page leaves its invites out of both the DAO and the list.
                            duoInviteList.addAll(data)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }
            // This runs after the loop and outside the try, using whatever pages succeeded. If
            // every page failed, the tracker receives an empty list.
            beldavikEvent.setDuoInviteStatusProperty(duoInviteList)
            Timber.d("Fetched Circle Invite data in the background")
        }
    }

    private fun fetchDevices(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = deviceClient.getDevices()

                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        deviceDao.insertDevices(result.data!!)
                    }
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
            Timber.d("Fetched devices data in the background")
        }
    }

    // This is a single-object fetch. When data is present it is stored and then reported to
    // analytics.
    private fun fetchEmergencyPlan(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = emergencyFundClient.getEmergencyFund()

                if (response.isSuccessful) {
                    val result = response.body() ?: return@launch
                    val data = result.data ?: return@launch
                    emergencyPlanDao.insertEmergencyFund(data)
                    // This line is reached only when data is non-null, so the first argument is
                    // always true here. When there is no fund data the property is not set at all;
                    // it is not set to false.
                    beldavikEvent.setEmergencyBalanceProperty(true, data.category)
                    Timber.d("Fetched Emergency Plan data in the background")
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    private fun fetchNextOfKin(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = userClient.getNextOfKin(customDataSource.userId)

                if (response.isSuccessful) {
                    val result = response.body() ?: return@launch
                    // A missing body or data leaves without writing or calling Timber.d.
                    val data = result.data ?: return@launch
                    userDao.insertNextOfKin(data)
                    Timber.d("Fetched User NOK data in the background")
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    // The first argument to getPublicCircles is always null here. Each page's groups go to
    // planGroupDao.insertPlanGroups.
    private fun fetchPublicCircles(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            var pagination = 1
            var currentPage = 1
            // This uses the same paging rule as fetchIxvaRio. Pages that succeed are saved as
            // they arrive.
            while (currentPage <= pagination) {
                try {
                    val response = circleClient.getPublicCircles(null, currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            planGroupDao.insertPlanGroups(result.data!!)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }
            Timber.d("Fetched all public circle data in the background")
        }
    }

    // Unlike most paged methods here, this one checks data for null instead of forcing it with !!.
    // A page with null data therefore throws nothing, and the loop continues.
    private fun fetchPublicTriggers(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            var pagination = 1
            var currentPage = 1
            while (currentPage <= pagination) {
                try {
                    val response = triggerClient.getPublicTriggers(page = currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            // pagination is updated before the null-data check, so a page with a
                            // null list can still lengthen or shorten the loop.
                            result.pagination?.let { pagination = it.totalPage }
                            val data = result.data
                            if (data != null) {
                                triggerDao.insertTransactions(data)
                            }
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }

            Timber.d("Fetched Public Triggers data in the background")
        }
    }

    private fun fetchRiskAppetite(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = riskAssessmentService.getRiskAppetite()

                if (response.isSuccessful) {
                    val result = response.body() ?: return@launch
                    // A missing body or data leaves without writing or calling Timber.d.
                    val data = result.data ?: return@launch
                    // userId is overwritten with customDataSource.userId before insert, so
                    // the value sent by the server is not kept.
                    data.userId = customDataSource.userId
                    riskAssessmentDao.insert(data)
                    Timber.d("Fetched User risk appetite data in the background")
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    // Each page of circle plans is stored as it arrives and also collected in circlePlanList.
    private fun fetchCirclePlans(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            val circlePlanList = mutableListOf<CirclePlan>()
            var pagination = 1
            var currentPage = 1
            while (currentPage <= pagination) {
                try {
                    val response = circleClient.getCirclePlans(currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            val data = result.data!!
                            circlePlanDao.insertCircles(data)
                            circlePlanList.addAll(data)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }
            // This runs outside the try, after the loop. The tracker gets only the plans from
            // pages that succeeded, or an empty list if none did.
            beldavikEvent.setHasACircleProperty(circlePlanList)
            Timber.d("Fetched user Circle Plan data in the background")
        }
    }

    private fun fetchBalanceSummary(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = user21Client.getBalanceSummary(customDataSource.userId)

                if (response.isSuccessful) {
                    val result = response.body() ?: return@launch
                    val data = result.data ?: return@launch

                    // The id is replaced with customDataSource.userId before updateSummary,
                    // so the id sent by the server is never stored.
                    data.id = customDataSource.userId
                    // The same object, with its id already replaced, is passed both to upsert and
                    // to the analytics tracker.
                    balanceSummaryDao.upsert(data)
                    beldavikEvent.setBalanceSummaryProperties(data)
                    Timber.d("Fetched user summary balance in the background")
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    // Like fetchPublicTriggers, this checks data for null instead of using !!, so a page with null
    // data still advances the loop without an exception.
    private fun fetchUserTriggers(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            var pagination = 1
            var currentPage = 1
            while (currentPage <= pagination) {
                try {
                    val response = triggerClient.getTriggerConnections(currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            val data = result.data
                            if (data != null) {
                                // Stored ids are kept without dashes
                                data.forEach { userTrigger ->
                                    userTrigger.planId = userTrigger.planId?.replace("-", "")
                                    userTrigger.circleId = userTrigger.circleId?.replace("-", "")
                                }
                                // The items are changed in place before this call, so the DAO
                                // receives only ids that no longer contain dashes.
                                userTriggerDao.saveTriggers(data)
                            }
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }

            Timber.d("Fetched User Triggers data in the background")
        }
    }

    // Each page of the user's linked banks goes to userBankDao.insertBanks.
    private fun fetchUserBanks(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            var pagination = 1
            var currentPage = 1
            // This uses the same paging rule as fetchIxvaRio. Pages that succeed are saved as
            // they arrive.
            while (currentPage <= pagination) {
                try {
                    val response = bankClient.getUserBanks(currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }

                            userBankDao.insertBanks(result.data!!)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }

            Timber.d("Fetched User banks data in the background")
        }
    }

    // There is no paging here, so only what one response holds is saved through
    // banksDao.saveItems.
    private fun fetchBanks(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = bankClient.getBanks()

                if (response.isSuccessful) {
                    val result = response.body() ?: return@launch
                    // A missing body or data leaves without writing or calling Timber.d.
                    val data = result.data ?: return@launch

                    banksDao.saveItems(data)
                    Timber.d("Fetched banks data in the background")
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    // Cards are stored page by page. They are collected only to decide the not-added-card
    // analytics property.
    private fun fetchCards(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            // Typed as Any because only its emptiness is used below.
            val cardList = mutableListOf<Any>()
            var pagination = 1
            var currentPage = 1
            while (currentPage <= pagination) {
                try {
                    val response = cardClient.getCards(currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            val data = result.data!!
                            cardDao.insertAll(data)
                            cardList.addAll(data)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }
            // isEmpty is true when no page delivered any card. That covers both a user with no
            // cards and a run in which every request failed.
            beldavikEvent.setNotAddedCardProperty(cardList.isEmpty())
            Timber.d("Fetched cards data in the background")
        }
    }

    private fun fetchDollarStash(coroutineScope: CoroutineScope) {
        // The check runs before launching. With an empty userName no coroutine starts and Timber.d
        // is not called.
        if (customDataSource.userName != "") {
            coroutineScope.launch(Dispatchers.IO) {
                var pagination = 1
                var currentPage = 1
                // This uses the same paging rule as fetchIxvaRio. Pages that succeed are saved as
                // they arrive.
                while (currentPage <= pagination) {
                    try {
                        val response =
                            stashService.getWalletTransactions(customDataSource.userName, currentPage)

                        if (response.isSuccessful) {
                            val result = response.body()
                            if (result != null) {
                                result.pagination?.let { pagination = it.totalPage }
                                // userName is read again on each page and passed to
                                // stashTransactions with that page's data, the same way
                                // fetchNairaStash passes deviceId.
                                transactionDao.stashTransactions(result.data!!, customDataSource.userName)
                            }
                        }
                    } catch (t: Exception) {
                        Timber.e(t)
                    }
                    currentPage++
                }

                Timber.d("Fetched dollar stash transaction data in the background")
            }
        }
    }

    // Uses the same stashService and transactionDao methods as fetchDollarStash, but the key is
    // customDataSource.deviceId. There is no empty-key check, so this coroutine always launches.
    private fun fetchNairaStash(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            val transactionList = mutableListOf<Transaction>()
            var pagination = 1
            var currentPage = 1
            while (currentPage <= pagination) {
                try {
                    val response =
                        stashService.getWalletTransactions(customDataSource.deviceId, currentPage)

                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            val data = result.data!!

                            transactionDao.stashTransactions(data, customDataSource.deviceId)
                            transactionList.addAll(data)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }
            // True when at least one fetched transaction has both senderPlanIsWallet and
            // recieverPlanIsWallet set. A transaction with only one of them set does not count,
            // and an empty list gives false.
            beldavikEvent.setHasDoneP2pProperty(transactionList.any {
                it.senderPlanIsWallet && it.recieverPlanIsWallet
            })
            Timber.d("Fetched naira stash transaction data in the background")
        }
    }

    // Stores the portfolio, then sets the portfolio analytics properties from the same object.
    private fun fetchPortfolio(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = userClient.getPortfolio(customDataSource.userId)

                if (response.isSuccessful) {
                    val result = response.body() ?: return@launch
                    val data = result.data ?: return@launch
                    userDao.insertPortfolio(data)
                    beldavikEvent.setPortfolioProperties(data)
                    Timber.d("Fetched portfolio data in the background")
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    private fun fetchRegularPlans(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            val planList = mutableListOf<Plan>()
            var pagination = 1
            var currentPage = 1
            while (currentPage <= pagination) {
                try {
                    val response = planClient.getAllRegularPlans(currentPage)
                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null) {
                            result.pagination?.let { pagination = it.totalPage }
                            val data = result.data!!
                            plansDao.insertPlans(data)
                            planList.addAll(data)
                        }
                    }
                } catch (t: Exception) {
                    Timber.e(t)
                }
                currentPage++
            }
            // Called with every plan from pages that succeeded, or with an empty list if none did.
            beldavikEvent.setHasLifeGoalsProperty(planList)
            Timber.d("Fetched Regular plans data in the background")
        }
    }

    // Stores the user record, copies up to three values into the session helper, and then sets
    // analytics properties.
    private fun fetchUser(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                val response = userClient.getUser(customDataSource.userId)

                if (response.isSuccessful) {
                    val result = response.body() ?: return@launch
                    val data = result.data ?: return@launch
                    userDao.insertUser(data)
                    // Both flags are stored as the strings that booleanToBinaryString produces,
                    // under the keys "is2FAEnabled" and "isHalalAccount".
                    customDataSource.putString(
                        "is2FAEnabled",
                        booleanToBinaryString(data.isTwoFactorEnabled)
                    )
                    customDataSource.putString(
                        "isHalalAccount",
                        booleanToBinaryString(data.isHalalAccount)
                    )
                    // The hash is written only when pinHash is non-null. A null pinHash leaves any
                    // value already under "hash" unchanged.
                    data.pinHash?.let { customDataSource.putString("hash", it) }
                    beldavikEvent.setUserProperties(data)
                    Timber.d("Fetched User data in the background")
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }

    // Saves the user id into customDataSource. Because this runs in parallel with the other
    // fetches, their reads of customDataSource.userId are not ordered after this save.
    private fun fetchUserId(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            // getting the user Id
            try {
                val response = userClient.getUserId()

                if (response.isSuccessful) {
                    // A missing body or data throws here. The catch passes it to Timber.e and
                    // saveUserId is not called.
                    val result = response.body()!!
                    val data = result.data!!
                    customDataSource.saveUserId(data)
                    // isReferredUser is read only after saveUserId has returned.
                    beldavikEvent.setJoinedViaReferralProperty(customDataSource.isReferredUser())
                }
            } catch (t: Exception) {
                Timber.e(t)
            }
        }
    }
}
