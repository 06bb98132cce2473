/*
 * Builds the Plans tab's data from the plan, circle and payment repositories. periodicPlans and
 * circlePlans hang off one reload trigger through switchMap, and mapData reshapes each Resource's
 * data into EmergencyPlan models while keeping its loading, data or error state. The paged items
 * stream passes each PagingData through MappedPlansFlow and then HeaderFlow, which keep locked
 * plans, wrap them as items and put a header in front.
 */
package com.beldavik.android.user.plans.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.repository.CirclePlanRepository
import com.google.gson.Gson
import models.CircleExperience
import models.PlanWithPlanGroup
import app.repository.PaymentRepository
import models.EmergencyPlan
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import responses.ApiMessage
import responses.FeeResponse
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import app.repository.PlanRepository2
import app.util.AppHelper
import app.util.UserSessionHelper
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.models.SavingsPlanUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.text.SimpleDateFormat
import java.util.Calendar

class PlansViewModel(
    private val plansRepository: PlanRepository2,
    private val customDataSource: UserSessionHelper,
    private val paymentRepository: PaymentRepository,
    private val circlePlanRepository: CirclePlanRepository,
) :
    ViewModel() {

    /** Set again to load the Plans tab's lists anew. */
    private val reload = MutableLiveData(Unit)

    /** The user's own savings plans, the emergency fund among them, for the Plans tab. */
    private val periodicPlans = reload.switchMap { plansRepository.fetchRegularPlans() }.map { res ->
        res.mapData { plans ->
            plans.filter { !it.isDeleted }.map { EmergencyPlan(it.id, it.name, it.description, it.balance, it.isInterestFree, it.kind) }
        }
    }

    /** The user's circle plans, each with its circle: the plan group the plan carries, read as a circle. */
    private val circlePlans = reload.switchMap { circlePlanRepository.fetchUserCircles() }.map { res ->
        res.mapData { plans ->
            plans.map {
                // Gson writes planGroup to a JSON tree and reads it back as CircleExperience, so
                // fields carry over only where JSON names match; a null isInterestFree counts as
                // false.
                PlanWithPlanGroup(
                    EmergencyPlan(it.id, it.name, "", it.balance, it.isInterestFree == true, null, it.planGroup.id),
                    Gson().run { fromJson(toJsonTree(it.planGroup), CircleExperience::class.java) }
                )
            }
        }
    }

    fun periodicPlans(): LiveData<Resource<List<EmergencyPlan>>> = periodicPlans

    fun circlePlans(): LiveData<Resource<List<PlanWithPlanGroup>>> = circlePlans

    fun refresh() {
        // Both periodicPlans and circlePlans switchMap off reload, so each fetches again;
        // planOptions, the paged flows, summary and rates stay as first built.
        reload.value = Unit
    }

    /** The regular savings plans that stash money can be moved into. */
    val planOptions: LiveData<Resource<List<EmergencyPlan>>> =
        plansRepository.fetchRegularPlans().map { res ->
            res.mapData { plans ->
                plans.filter { !it.isDeleted && !it.isArchived }.map {
                    // Unlike periodicPlans, archived plans are left out too, and kind is always
                    // null.
                    EmergencyPlan(it.id, it.name, it.description, it.balance, it.isInterestFree, null)
                }
            }
        }

    /** Moves [amount] kobo from the naira stash ([stashId]) into the plan [planId]. */
    fun transfer(stashId: String, planId: String, amount: String): LiveData<Resource<ApiMessage>> =
        plansRepository.depositToPlan(stashId, planId, amount).map { res ->
            // The server answers a transfer with its message and no data.
            if (res is DataResource) DataResource(ApiMessage(res.message), res.message) else res.mapData { ApiMessage(res.message) }
        }

    /** The processing fee of paying [amount] kobo into a savings plan from the stash. */
    fun getTopUpFees(amount: String): LiveData<Resource<FeeResponse>> =
        paymentRepository.createPayment(amount, "savings", "stash", "NGN").map { res ->
            res.mapData { FeeResponse((it.fee.toDouble() / amount.toDouble()).toString(), it.fee) }
        }

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a collector that returns, as after a
     * rotation, gets them without a new load.
     */
    val plans = plansRepository.observePagedPlans(customDataSource.auth)
        .cachedIn(viewModelScope)

    val savings = plansRepository.observePagedMaturedPlans(customDataSource.auth)
        .cachedIn(viewModelScope)

    /**
     * A second observePagedPlans call, separate from plans, so its pages load and cache on their
     * own.
     */
    val items = HeaderFlow(
        MappedPlansFlow(
            plansRepository
                .observePagedPlans(customDataSource.auth)
        )
    ).cachedIn(viewModelScope)

    val summary = plansRepository.observePlansByEmail(customDataSource.auth)

    // Rates from today up to a maturity date 730 days ahead
    val rates = plansRepository.fetchRates(
        AppHelper.formatNow(),
        SimpleDateFormat("yyyy-MM-dd").format(
            Calendar.getInstance().apply {
                // Calendar.add rolls past month and year ends, so the end date is always 730 days
                // after today in the default time zone.
                add(Calendar.DAY_OF_YEAR, 730)
            }.time
        )
    )

}


private class MappedPlansFlow(
    private val flow: Flow<PagingData<Plan>>,
) : Flow<PagingData<SavingsPlanUiModel.Item>> {
    override suspend fun collect(
        collector: FlowCollector<PagingData<SavingsPlanUiModel.Item>>,
    ) {
        // Each PagingData the source emits goes through MappedPlansCollector; collect returns only
        // when the source flow ends.
        flow.collect(MappedPlansCollector(collector))
    }
}

class MappedPlansCollector(
    private val downstream: FlowCollector<PagingData<SavingsPlanUiModel.Item>>,
) : FlowCollector<PagingData<Plan>> {
    override suspend fun emit(value: PagingData<Plan>) {
        downstream.emit(
            value
                .filter {
                    // Only plans with isLocked true reach the list; filter and map run on each
                    // page as it loads.
                    it.isLocked
                }
                .map(SavingsPlanUiModel::Item)
        )
    }
}

private class HeaderFlow(private val flow: Flow<PagingData<SavingsPlanUiModel.Item>>) :
    Flow<PagingData<SavingsPlanUiModel>> {
    override suspend fun collect(
        collector: FlowCollector<PagingData<SavingsPlanUiModel>>,
    ) {
        flow.collect(HeaderCollector(collector))
    }
}

class HeaderCollector(
    private val downstream: FlowCollector<PagingData<SavingsPlanUiModel>>,
) : FlowCollector<PagingData<SavingsPlanUiModel.Item>> {
    override suspend fun emit(value: PagingData<SavingsPlanUiModel.Item>) {
        // With SOURCE_COMPLETE the header is added only once the source has nothing more to
        // prepend.
        downstream.emit(
            value.insertSeparators(TerminalSeparatorType.SOURCE_COMPLETE) { before, after ->
                if (before == null && after != null) {
                    // before null with after set means the top of the list; an empty list has both
                    // null, so it gets no header.
                    SavingsPlanUiModel.Header("Regular Savings")
                } else {
                    // No separator goes between two items or after the last one.
                    null
                }
            }
        )
    }
}

/** The same state (loading, data, error, offline) with its data turned by [f]. */
fun <A, B> Resource<A>.mapData(f: (A) -> B): Resource<B> {
    // f runs at most once; when data is null it is skipped and the new state carries null data.
    val turned = data?.let(f)
    // Any other Resource subtype comes out as DialogState, keeping only the turned data.
    return when (this) {
        is DataResource -> DataResource(turned, message)
        is LoadingState -> LoadingState(turned)
        is ErrorState -> ErrorState(message, turned, errorResponse)
        else -> DialogState(turned)
    }
}
