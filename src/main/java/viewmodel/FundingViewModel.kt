package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.PaymentApi
import app.api.PlanApi
import app.util.AppHelper
import app.util.UserSessionHelper
import com.beldavik.android.data.models.Plan
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import state.PayWithBankData
import state.PaymentStatus
import java.io.IOException
import java.util.UUID

/** The lobby: the user's plans, the one to fund first, and whether BVN is verified. */
data class FundingUiState(
    val plans: List<Plan> = emptyList(),
    val plan: Plan? = null,
    val bvnVerified: Boolean = false,
    val message: String? = null,
    val noConnection: Boolean = false,
)

/** The plan and amount chosen for the first top-up. */
data class FundingSelection(val plan: Plan, val amount: String)

/** The first top-up: what was chosen, the transfer started for it, and where it stands. */
data class FundingPaymentState(
    val selection: FundingSelection? = null,
    val transfer: PayWithBankData? = null,
    val status: PaymentStatus = PaymentStatus.None,
    val funded: Boolean = false,
) {
    /** The rest of the app opens once the server has credited the first top-up. */
    fun isFeatureUnlocked() = funded
}

/** Funds a first plan by bank transfer: starts the transfer, then tops the plan up with its reference. */
class FundingViewModel(
    private val planApi: PlanApi,
    private val paymentApi: PaymentApi,
    private val session: UserSessionHelper,
) : ViewModel() {
    val uiState = MutableStateFlow(FundingUiState(bvnVerified = session.getString("isBvnVerified") == "1"))
    private val payment = MutableStateFlow(FundingPaymentState())
    private var toppingUp = false

    init {
        refresh()
    }

    fun paymentState(): StateFlow<FundingPaymentState> = payment

    fun currentSelection() = payment.value.selection

    fun updateSelection(selection: FundingSelection?) {
        payment.value = payment.value.copy(selection = selection)
        selection?.let { uiState.value = uiState.value.copy(plan = it.plan) }
    }

    fun selectPlan(plan: Plan) {
        uiState.value = uiState.value.copy(plan = plan)
    }

    fun setPaymentStatus(status: PaymentStatus) {
        payment.value = payment.value.copy(status = status)
    }

    fun onBvnVerified() {
        session.setBvnVerified()
        uiState.value = uiState.value.copy(bvnVerified = true)
    }

    fun messageShown() {
        uiState.value = uiState.value.copy(message = null, noConnection = false)
    }

    /** Starts a bank transfer of this naira amount into the plan and hands back the account to pay into. */
    fun payWithBank(plan: Plan, amount: String, onReady: (String, PayWithBankData) -> Unit) {
        val naira = amount.toBigDecimalOrNull()
        if (naira == null || naira.signum() <= 0) {
            uiState.value = uiState.value.copy(message = "Enter a valid amount.")
            return
        }
        updateSelection(FundingSelection(plan, naira.toPlainString()))
        val kobo = naira.movePointRight(2).toBigInteger().toString()
        call {
            val init = paymentApi.initializeBankTransfer(kobo, "lobby-" + UUID.randomUUID())
            val reference = init.body()?.data?.transactionReference ?: return@call fail(init.errorBody()?.string())
            val details = paymentApi.getBankTransferDetails(reference)
            val d = details.body()?.data ?: return@call fail(details.errorBody()?.string())
            val data = PayWithBankData(d.accountNumber, d.accountName, d.bankName, d.accountDurationSeconds, reference, init.body()!!.data!!.gateway)
            payment.value = payment.value.copy(transfer = data, status = PaymentStatus.Pending)
            onReady(kobo, data)
        }
    }

    /** Credits a completed transfer to the chosen plan, then reloads the plans. */
    fun refresh() {
        call {
            val p = payment.value
            if (!toppingUp && p.status == PaymentStatus.Complete && !p.funded && p.selection != null && p.transfer != null) {
                toppingUp = true
                val r = try {
                    planApi.topUp(p.selection.plan.id, p.selection.amount, paymentReference = p.transfer.reference)
                } finally {
                    toppingUp = false
                }
                payment.value = if (r.isSuccessful) p.copy(funded = true) else p.copy(status = PaymentStatus.Failed)
                if (!r.isSuccessful) fail(r.errorBody()?.string())
            }
            val plans = planApi.getAllRegularPlans(1).body()?.data.orEmpty()
            val chosen = plans.firstOrNull { it.id == uiState.value.plan?.id } ?: plans.firstOrNull()
            uiState.value = uiState.value.copy(plans = plans, plan = chosen)
        }
    }

    private fun fail(error: String?) {
        uiState.value = uiState.value.copy(message = AppHelper.extractErrorMessage(error))
    }

    private fun call(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: IOException) {
                uiState.value = uiState.value.copy(noConnection = true)
            }
        }
    }
}
