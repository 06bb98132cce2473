package app.api

import com.beldavik.android.data.network.models.BaseResponse
import models.FundTransaction
import models.FundTransactionDetails
import models.SavingsTransaction
import models.WithdrawalTransaction
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The signed-in user's transaction history across savings and fund plans, latest first. */
interface TransactionHistoryApi {

    @GET("transactions/savings")
    suspend fun getSavingsTransactions(): Response<BaseResponse<List<SavingsTransaction>>>

    @GET("transactions/withdrawals")
    suspend fun getWithdrawalTransactions(): Response<BaseResponse<List<WithdrawalTransaction>>>

    /** Buy and sell requests on all the user's fund plans. */
    @GET("transactions/investments")
    suspend fun getInvestmentTransactions(): Response<BaseResponse<List<FundTransaction>>>

    /** One fund plan's requests (its activity). */
    @GET("plans/investment/{id}/activity")
    suspend fun getFundPlanTransactions(@Path("id") id: String): Response<BaseResponse<List<FundTransactionDetails>>>
}
