/*
 * Exposes paged investment and fund lists plus LiveData views to the UI. Investment flows pass
 * repository pages through CustomDataSourceFlowWrapper, then PlanFlowWrapper; fund flows pass
 * through PortfolioFlowWrapper, then ManagedFlowWrapper. Each paged flow is cached in
 * viewModelScope. refreshTrigger drives every switchMap-based LiveData to fetch again.
 * pendingFundIds records funds whose price change was requested, so each is asked for once until
 * cleared or failed.
 */
package com.beldavik.android.user.plans.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.repository.InvestmentRepository2
import app.repository.ManagedPortfolioRepository
import app.util.UserSessionHelper
import app.investments.list.InvestmentListItem
import app.investments.list.PlanListItem
import com.beldavik.android.data.models.Investment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class InvestmentsViewModel(
    private var customDataSource: UserSessionHelper,
    private val investmentRepository: InvestmentRepository2,
    private val managedPortfolioRepository: ManagedPortfolioRepository
) : ViewModel() {

    /**
     * The remark is false for non-eurobond and true for eurobond. The all-investments flow uses
     * the default, so null is passed as the remark.
     */
    private val investmentsFlow = createInvestmentsFlow(false)
    private val eurobondInvestmentsFlow = createInvestmentsFlow(true)
    private val allInvestmentsFlow = createInvestmentsFlow()

    private val nonEurobondPortfolioFlow = createManagedPortfolioFlow(false)
    private val eurobondPortfolioFlow = createManagedPortfolioFlow(true)

    /**
     * These are public aliases of the same cached flows, so every collector of a variant shares
     * one cached paging stream.
     */
    val nonEurobondInvestments = investmentsFlow
    val eurobondInvestments = eurobondInvestmentsFlow
    val allInvestments = allInvestmentsFlow

    val nonEurobondPortfolio = nonEurobondPortfolioFlow
    val eurobondPortfolio = eurobondPortfolioFlow

    /*only non-eurobond*/
    val nonEurobondPortfolioInvestments = investmentRepository.observeInvestments(
        customDataSource.auth,
        false
    )

    /**
     * This is the raw repository flow, with no header insertion and no caching, unlike
     * eurobondInvestments.
     */
    val eurobondPortfolioInvestments = investmentRepository.observeInvestments(
        customDataSource.auth,
        true
    )

    /**
     * Its value is only a signal. It is declared before the switchMap properties because property
     * initializers run in order.
     */
    private val refreshTrigger = MutableLiveData(true)
    val eurobondInvestmentsLiveData = refreshTrigger.switchMap {
        managedPortfolioRepository.observeInvestments()
    }
    val allInvestmentsLiveData = refreshTrigger.switchMap {
        managedPortfolioRepository.fetchAllPlans()
    }

    /**
     * The wrapping order matters: PlanFlowWrapper takes item rows, so the mapping wrapper must run
     * first. cachedIn keeps loaded pages for the life of viewModelScope, so new collectors reuse
     * them instead of reloading.
     */
    private fun createInvestmentsFlow(isEuroBond: Boolean? = null): Flow<PagingData<InvestmentListItem>> {
        val investmentsFlow = investmentRepository.observeInvestments(
            email = customDataSource.auth,
            remark = isEuroBond
        )

        //step one
        val mappedToModelType = CustomDataSourceFlowWrapper(investmentsFlow)

        //step two
        val insertsTypedSeparators = PlanFlowWrapper(mappedToModelType)

        return insertsTypedSeparators.cachedIn(viewModelScope)
    }

    /**
     * This is a concurrent map because entries are added on the caller's thread and removed from
     * IO coroutines. A present key means a request is in flight or has succeeded.
     */
    private val pendingFundIds: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()
    fun clearPendingFundIds() = pendingFundIds.clear()
    /**
     * For example, two calls with the same id before the first finishes start one request. If that
     * request fails, the entry is removed and a third call starts another.
     */
    fun updateFundPriceChange(fundId: String) {
        //if the given fundId is not present in the map, then we have not requested for
        //an update on that fund
        if (pendingFundIds[fundId] == null) {
            //we note that we are requesting for an update here
            pendingFundIds[fundId] = true
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val response = investmentRepository.loadInvestmentDetails(key = fundId)
                    if (response.isSuccessful) {
                        // The !! throws on an empty body or data. The catch below then clears the
                        // entry like any other failure. The id is set to fundId before saving.
                        response.body()!!.data!!.apply {
                            id = fundId
                            investmentRepository.savePriceChange(this)
                        }
                    } else {
                        pendingFundIds.remove(fundId)
                    }

                } catch (error: Exception) {
                    pendingFundIds.remove(fundId)
                }
            }
        }
    }

    /**
     * This uses the same two-step shape as the investment flows: funds are wrapped as rows, then
     * fund headers are inserted, and the result is cached.
     */
    private fun createManagedPortfolioFlow(isEuroBond: Boolean): Flow<PagingData<PlanListItem>> {
        val managedPortfolio = investmentRepository.observeInvestmentsByFund(
            customDataSource.auth,
            isEuroBond
        )

        val managedToModelType = PortfolioFlowWrapper(managedPortfolio)
        val managedSeparatedFlow = ManagedFlowWrapper(managedToModelType)

        return managedSeparatedFlow.cachedIn(viewModelScope)
    }

    /** The user's fund investment plans that stash money can be moved into. */
    val investments by lazy { investmentRepository.fetchInvestments() }

    /** The user's fund investment plans for the Plans tab, loaded again on each refresh. */
    val fundsState = refreshTrigger.switchMap { investmentRepository.fetchInvestments() }

    /** Today's dollar exchange rate. */
    val exchangeRate by lazy { investmentRepository.getExchangeRate("USD") }

    /** The investment plan [planId] with its fund, each time it is loaded. */
    fun purchasedFund(planId: String): LiveData<Investment> = MediatorLiveData<Investment>().apply {
        // Only results that carry data update the value. A result with null data leaves the last
        // plan in place.
        addSource(investmentRepository.getPlan(planId)) { res -> res.data?.let { value = it } }
    }

    fun refresh() {
        // Setting the same value still notifies observers, so every switchMap above runs its fetch
        // again. setValue requires the main thread.
        refreshTrigger.value = refreshTrigger.value
    }

    /** Loads the investments again; [force] also clears the funds whose prices were already asked for. */
    fun reload(force: Boolean) {
        // Clearing first lets updateFundPriceChange request prices again for funds already asked
        // for.
        if (force) clearPendingFundIds()
        refresh()
    }
}
