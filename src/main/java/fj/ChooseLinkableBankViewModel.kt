package fj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.PaymentApi
import com.beldavik.android.data.models.LinkedBankMandate
import com.beldavik.android.data.models.LinkedBankSetupDetails
import com.beldavik.android.data.network.models.PaymentAccount
import resource.Resource
import resource.networkOnlyResource

/**
 * The user's payment accounts, and the bank chosen for a direct-debit mandate with the provider
 * and flow the server answered for it.
 */
class ChooseLinkableBankViewModel(private val paymentApi: PaymentApi) : ViewModel() {

    private val reload = MutableLiveData(Unit)

    /** Reloaded on each refresh(). */
    val paymentsState: LiveData<Resource<List<PaymentAccount>>> = reload.switchMap {
        networkOnlyResource(networkCall = { paymentApi.getPaymentAccounts() })
    }

    val selectedBankId = MutableLiveData<Int>()
    val selectedBankCode = MutableLiveData<String?>()
    val linkedBankSetupDetails = MutableLiveData<LinkedBankSetupDetails>()
    private var mandateProvider: String? = null
    private var mandateFlow: String? = null

    fun refresh() {
        reload.value = Unit
    }

    fun renewMandate(): LiveData<Resource<LinkedBankMandate>> =
        networkOnlyResource(networkCall = { paymentApi.requestMandate(selectedBankId.value!!, selectedBankCode.value) })

    fun setupLinkedBank(): LiveData<Resource<LinkedBankSetupDetails>> =
        networkOnlyResource(networkCall = { paymentApi.setupMandate(selectedBankId.value!!) })

    fun setLinkedBankSetupDetails(details: LinkedBankSetupDetails) {
        linkedBankSetupDetails.value = details
    }

    fun setMandateProvider(provider: String?) {
        mandateProvider = provider
    }

    fun setMandateFlow(flow: String?) {
        mandateFlow = flow
    }

    fun mandateProvider() = mandateProvider

    fun mandateFlow() = mandateFlow

    /** Where the linking started, for the analytics events. */
    fun linkingSource() = "payment_screen"
}
