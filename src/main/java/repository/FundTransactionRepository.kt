package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.api.TransactionHistoryApi
import models.FundTransaction
import models.FundTransactionDetails
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.networkOnlyResource

/** The signed-in user's buy and sell requests on fund plans. */
class FundTransactionRepository(private val client: TransactionHistoryApi) {

    /** Every request of the signed-in user, newest first (the server knows the user by the token). */
    fun fetchAll(userId: String?, email: String?): LiveData<Resource<out List<FundTransaction>>> =
        networkOnlyResource({ client.getInvestmentTransactions() }).map { it }

    /** The request [reference] among the activity of the fund plan [purchasedFundID]. */
    fun fetchTransactionDetail(reference: String, purchasedFundID: String): LiveData<Resource<out FundTransactionDetails>> =
        networkOnlyResource({ client.getFundPlanTransactions(purchasedFundID) }).map {
            when (it) {
                is DataResource -> DataResource(it.data?.find { details -> details.reference == reference })
                is ErrorState -> ErrorState(it.message)
                is DialogState -> DialogState()
                else -> LoadingState()
            }
        }
}
