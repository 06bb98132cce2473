package kj

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api.PaymentApi
import com.beldavik.android.data.network.models.PaymentAccount
import resource.Resource
import resource.networkOnlyResource

/** The payment accounts an automated plan can be funded from. */
class NestPlanPreferenceViewModel(private val paymentApi: PaymentApi) : ViewModel() {

    fun getPaymentAccounts(): LiveData<Resource<List<PaymentAccount>>> =
        networkOnlyResource(networkCall = { paymentApi.getPaymentAccounts() })
}
