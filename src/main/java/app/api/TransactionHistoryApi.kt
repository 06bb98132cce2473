package app.api

import com.beldavik.android.data.network.models.BaseResponse
import models.SavingsTransaction
import models.WithdrawalTransaction
import retrofit2.Response
import retrofit2.http.GET

/** The signed-in user's transaction history across savings plans, latest first. */
interface TransactionHistoryApi {

    @GET("transactions/savings")
    suspend fun getSavingsTransactions(): Response<BaseResponse<List<SavingsTransaction>>>

    @GET("transactions/withdrawals")
    suspend fun getWithdrawalTransactions(): Response<BaseResponse<List<WithdrawalTransaction>>>
}
