package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.PaymentApi
import app.repository.InvestmentRepository2
import com.beldavik.android.data.models.VirtualAccountDetails
import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.UUID

/**
 * A purchase into the fund plan the plan screen shows (its planID), paid by bank transfer: the plan, and the
 * transfer started for the amount (the account to pay into, its reference and the gateway that verifies it).
 */
class FundPurchaseDetailsViewModel(handle: SavedStateHandle, investmentRepository: InvestmentRepository2, private val paymentApi: PaymentApi) : ViewModel() {
    val investmentState = investmentRepository.getPlan(handle.get<String>("planID").orEmpty())

    var transfer: BankTransferDetailsResponse? = null
        private set
    var gateway: String? = null
        private set
    val message = MutableLiveData<String?>()

    /** Starts a bank transfer of this naira amount and hands back its kobo amount and the account to pay into. */
    fun payWithBankTransfer(amount: String, onReady: (String, VirtualAccountDetails) -> Unit) {
        val naira = amount.replace(",", "").toBigDecimalOrNull()
        if (naira == null || naira.signum() <= 0) {
            message.value = "Enter a valid amount."
            return
        }
        message.value = null
        val kobo = naira.movePointRight(2).toBigInteger().toString()
        viewModelScope.launch {
            try {
                val started = paymentApi.initializeBankTransfer(kobo, "fund-" + UUID.randomUUID()).body()?.data
                val details = started?.let { paymentApi.getBankTransferDetails(it.transactionReference).body()?.data }
                if (started == null || details == null) {
                    message.value = "The transfer could not be started."
                    return@launch
                }
                transfer = details
                gateway = started.gateway
                onReady(kobo, VirtualAccountDetails(details.accountNumber, details.accountName, details.bankName, null))
            } catch (e: IOException) {
                message.value = "No connection."
            }
        }
    }
}
