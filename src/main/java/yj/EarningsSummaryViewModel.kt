package yj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.repository.PlanRepository2
import app.util.EmptyLiveData
import app.util.InvestmentProduct
import app.util.InvestmentProductType
import com.beldavik.android.data.models.EarningsTopUpNudgeResponse
import resource.Resource

/** A plan's earnings summary and top-up nudge, for the plan in "planID". */
class EarningsSummaryViewModel(
    savedStateHandle: SavedStateHandle,
    private val plansRepository: PlanRepository2
) : ViewModel() {
    private val planId: MutableLiveData<String?> = savedStateHandle.getLiveData("planID")
    private val maturePlan = MutableLiveData(false)
    private var planType: InvestmentProductType? = null

    private val summary: LiveData<Resource<EarningsTopUpNudgeResponse>> = planId.switchMap {
        if (it == null) EmptyLiveData.FACTORY.create() else plansRepository.fetchEarningsSummary(it)
    }

    fun summary() = summary

    fun selectedPlanId() = planId

    fun planIdentifier() = planId.value.orEmpty()

    fun isMaturePlan() = maturePlan

    fun setPlanType(type: InvestmentProductType?) {
        planType = type
    }

    fun planTypeName() = planType?.key

    fun isInvestment() = planType is InvestmentProduct

    fun refresh() {
        planId.value?.let { planId.value = it }
    }
}
