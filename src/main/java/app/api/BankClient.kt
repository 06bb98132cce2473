/*
 * Reads the bank list, resolves an account number at a bank code, reads one user's bank record,
 * and pages through or deletes the saved accounts. Each call returns a Response around
 * BaseResponse.
 */
package app.api

import com.beldavik.android.data.models.Bank
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.data.network.models.BankAccount
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The list of banks, and the bank accounts a user has added for withdrawals.
 */
interface BankClient {

    @GET("banks")
    suspend fun fetchBanks(): Response<BaseResponse<List<Bank>>>

    /**
     * Same request and type as fetchBanks.
     */
    @GET("banks")
    suspend fun getBanks(): Response<BaseResponse<List<Bank>>>

    /**
     * Both values are required query parameters, and the result is decoded as a BankAccount.
     */
    @GET("banks/resolve")
    suspend fun verifyAccount(
        @Query("account_number") accountNumber: String,
        @Query("bank_code") bankCode: String
    ): Response<BaseResponse<BankAccount>>

    /**
     * Returns a single UserBank for the user id in the path, unlike the paged user-banks list.
     */
    @GET("users/{id}/banks")
    suspend fun fetchBankInfo(@Path("id") userId: String): Response<BaseResponse<UserBank>>

    @GET("user-banks")
    suspend fun fetchBanksPage(@Query("page") page: Int): Response<BaseResponse<List<UserBank>>>

    /**
     * Same paged request as fetchBanksPage.
     */
    @GET("user-banks")
    suspend fun getUserBanks(@Query("page") page: Int): Response<BaseResponse<List<UserBank>>>

    /**
     * Deletes by id with a trailing-slash path; the data part is untyped.
     */
    @DELETE("user-banks/{id}/")
    suspend fun deleteBank(@Path("id") id: String): Response<BaseResponse<Any>>
}
