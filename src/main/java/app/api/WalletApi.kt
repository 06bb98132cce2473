/*
 * Declares Retrofit calls for stashes: listing the user's stashes and reading one stash's
 * transactions, either paged as Transaction or, through getBankTransfers, as BankTransfer from the
 * same path with no page query.
 */
package app.api

import com.beldavik.android.data.models.Transaction
import com.beldavik.android.data.models.UserWallet
import com.beldavik.android.data.network.models.BaseResponse
import model.BankTransfer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletApi {

    @GET("stash")
    suspend fun getWallets(): Response<BaseResponse<List<UserWallet>>>

    /**
     * The page number is always sent here.
     */
    @GET("stash/{id}/transactions")
    suspend fun getWalletTransactions(
        @Path("id") id: String,
        @Query("page") page: Int
    ): Response<BaseResponse<List<Transaction>>>

    /** The same transactions, read for the bank accounts the stash sent money to. */
    @GET("stash/{id}/transactions")
    suspend fun getBankTransfers(@Path("id") id: String): Response<BaseResponse<List<BankTransfer>>>
}
