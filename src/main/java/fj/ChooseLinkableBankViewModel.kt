/*
 * Holds the bank-linking state shared by several screens. Payment accounts and states reload
 * through switchMap on Unit triggers. The bank id and code come from SavedStateHandle. Personal
 * details, mandate provider and mandate flow are plain fields that screens set. mandateResult is
 * lazy and reads those fields on first access, so all setters must run before it is first
 * observed. Each mandate or setup call needs a bankID, or it throws.
 */
package fj

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.api.PaymentApi
import com.beldavik.android.data.models.LinkedBankMandate
import com.beldavik.android.data.models.LinkedBankSetupDetails
import com.beldavik.android.data.models.StateLGA
import com.beldavik.android.data.network.models.PaymentAccount
import resource.Resource
import resource.networkOnlyResource

/**
 * The user's payment accounts, and the bank chosen for a direct-debit mandate with the provider
 * and flow the server answered for it.
 */
class ChooseLinkableBankViewModel(private val paymentApi: PaymentApi, private val handle: SavedStateHandle) : ViewModel() {

    /**
     * The trigger starts with a value, so the first observer loads at once. Each refresh() sets it
     * again, and switchMap moves to a new request.
     */
    private val reload = MutableLiveData(Unit)

    /** Reloaded on each refresh(). */
    val paymentsState: LiveData<Resource<List<PaymentAccount>>> = reload.switchMap {
        networkOnlyResource(networkCall = { paymentApi.getPaymentAccounts() })
    }

    /** The bank the linking screen was opened for (its intent extras), or the one chosen here. */
    val selectedBankId = handle.getLiveData<Int>("bankID")
    /**
     * The bank code may be null and is sent as it is to both createMandate and requestMandate.
     */
    val selectedBankCode = handle.getLiveData<String?>("bankCode")
    /**
     * Filled by either setter below; getFee and accountName read it and give null until it is set.
     */
    val linkedBankSetupDetails = MutableLiveData<LinkedBankSetupDetails>()
    /**
     * The provider is returned by getBankName and mandateProvider alike. The flow is returned by
     * getMandateFlow, linkingMethod and mandateFlow.
     */
    private var mandateProvider: String? = null
    private var mandateFlow: String? = null
    /**
     * These start empty, and are sent empty in the mandate request if no screen set them.
     */
    private var selectedState = ""
    private var selectedCity = ""
    private var residentialAddress = ""
    private var phoneNumber = ""
    /**
     * States reload the same way as accounts: reloadStates sets the trigger again.
     */
    private val statesReload = MutableLiveData(Unit)

    val statesResult: LiveData<Resource<List<StateLGA>>> = statesReload.switchMap {
        networkOnlyResource(networkCall = { paymentApi.getStates() })
    }

    /** Requested when first observed, with the personal information entered by then. */
    val mandateResult: LiveData<Resource<LinkedBankMandate>> by lazy {
        // The request is built on first access, with the field values at that moment; setters
        // called later do not change it. A missing bankID throws here.
        networkOnlyResource(networkCall = {
            paymentApi.createMandate(selectedBankId.value!!, selectedBankCode.value, phoneNumber, residentialAddress, selectedState, selectedCity)
        })
    }

    /**
     * Fetched once and then reused; calling setupLinkedBank directly starts a new request each
     * time.
     */
    val setupResult: LiveData<Resource<LinkedBankSetupDetails>> by lazy { setupLinkedBank() }

    fun refresh() {
        reload.value = Unit
    }

    /**
     * Each call builds a new, uncached request for the selected bank.
     */
    fun renewMandate(): LiveData<Resource<LinkedBankMandate>> =
        networkOnlyResource(networkCall = { paymentApi.requestMandate(selectedBankId.value!!, selectedBankCode.value) })

    fun setupLinkedBank(): LiveData<Resource<LinkedBankSetupDetails>> =
        networkOnlyResource(networkCall = { paymentApi.setupMandate(selectedBankId.value!!) })

    fun setLinkedBankSetupDetails(details: LinkedBankSetupDetails) {
        linkedBankSetupDetails.value = details
    }

    /**
     * Unlike the setter above, this one accepts null, so a screen can clear the details.
     */
    fun setLinkedBankDetails(details: LinkedBankSetupDetails?) {
        linkedBankSetupDetails.value = details
    }

    /**
     * The current details; null before any setter ran.
     */
    fun linkedBankSetupDetails(): LinkedBankSetupDetails? = linkedBankSetupDetails.value

    fun reloadStates() {
        statesReload.value = Unit
    }

    fun getSelectedState() = selectedState

    fun setSelectedState(state: String) {
        selectedState = state
    }

    fun getSelectedCity() = selectedCity

    fun setSelectedCity(city: String) {
        selectedCity = city
    }

    fun setResidentialAddress(address: String) {
        residentialAddress = address
    }

    fun setPhoneNumber(phone: String) {
        phoneNumber = phone
    }

    /** The mandate provider's name, as the mandate answer gives it. */
    fun setBankName(name: String?) = setMandateProvider(name)

    /**
     * Returns the mandate provider, the same value as mandateProvider().
     */
    fun getBankName() = mandateProvider

    fun getMandateFlow() = mandateFlow

    fun getFee() = linkedBankSetupDetails.value?.fee

    /**
     * Read live from the "bankName" saved-state entry, and null when that entry was never given;
     * accountNumber works the same way with "bankAccountNumber".
     */
    fun bankName(): LiveData<String?> = handle.getLiveData("bankName")

    fun accountNumber(): LiveData<String?> = handle.getLiveData("bankAccountNumber")

    /**
     * Returns the code's value at the time of the call, not a LiveData.
     */
    fun bankCode() = selectedBankCode.value

    fun accountName() = linkedBankSetupDetails.value?.accountName

    fun linkingMethod() = mandateFlow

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
