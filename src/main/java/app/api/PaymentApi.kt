/*
 * Declares suspend Retrofit calls for moving money and managing payment sources. These cover plan
 * top-ups and transfers, card and bank-transfer setup with details and status reads, fee quotes,
 * payment accounts, linked user banks with their direct-debit mandates, and the state list.
 * Amounts are passed as strings throughout. Optional form fields are left out when null.
 */
package app.api

import com.beldavik.android.data.network.models.BankTransferDetailsResponse
import com.beldavik.android.data.network.models.BankTransferInitializationResponse
import com.beldavik.android.data.network.models.BankTransferStatus
import com.beldavik.android.data.network.models.BaseResponse
import com.beldavik.android.data.network.models.CardInitializationResponse
import com.beldavik.android.data.network.models.ProcessingFeeResponse
import com.beldavik.android.data.network.models.WithdrawalFeeResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.beldavik.android.data.network.models.PaymentAccount
import com.beldavik.android.data.models.LinkedBankMandate
import com.beldavik.android.data.models.LinkedBankSetupDetails
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.data.models.StateLGA

interface PaymentApi {

    /**
     * Only id and amount are required. Callers may omit card_id and payment_reference, which
     * Retrofit then leaves out of the form, while default_card falls back to false and is always
     * sent.
     */
    @FormUrlEncoded
    @POST("plans/{id}/topup/")
    suspend fun topUp(
        @Path("id") id: String,
        @Field("amount") amount: String,
        @Field("card_id") cardId: String? = null,
        @Field("payment_reference") paymentReference: String? = null,
        @Field("default_card") defaultCard: Boolean = false
    ): Response<BaseResponse<Any?>>

    /**
     * One endpoint serves every transfer: transfer_type names the kind, and every other optional
     * field defaults to null. A call therefore sends only the fields it sets, and nothing here
     * checks which combination a given transfer_type needs.
     */
    @FormUrlEncoded
    @POST("plans/{id}/transfer/")
    suspend fun transfer(
        @Path("id") sourceId: String,
        @Field("transfer_type") transferType: String,
        @Field("amount") amount: String,
        @Field("destination_plan_id") destinationId: String? = null,
        @Field("description") description: String? = null,
        @Field("pin") pin: String? = null,
        @Field("token") token: String? = null,
        @Field("bank_id") bankId: String? = null,
        @Field("bank_code") bankCode: String? = null,
        @Field("account_number") accountNumber: String? = null,
        @Field("is_anonymous") isAnonymous: Boolean? = null,
        @Field("maturity_date") maturityDate: String? = null,
        @Field("receiver_email") receiver_email: String? = null,
        @Field("automation") automation: Boolean? = null,
    ): Response<BaseResponse<Any?>>


    /**
     * planId is nullable, so a card payment can be set up without a plan, and plan_id is then
     * omitted.
     */
    @FormUrlEncoded
    @POST("payment/card/initialize/")
    suspend fun initializeCardPayment(
        @Field("amount") amount: String,
        @Field("plan_id") planId: String?
    ): Response<BaseResponse<CardInitializationResponse>>

    /**
     * All four fields are required strings; the amountInKobo argument fills the amount field.
     */
    @FormUrlEncoded
    @POST("payment/new-processing-fees/")
    suspend fun getProcessingFees(
        @Field("amount") amountInKobo: String,
        @Field("product") product: String,
        @Field("payment_type") paymentType: String,
        @Field("denomination") denomination: String
    ): Response<BaseResponse<ProcessingFeeResponse>>

    @FormUrlEncoded
    @POST("payment/transfers/initialize/")
    suspend fun initializeBankTransfer(
        @Field("amount") amountInKobo: String,
        @Field("custom_reference") paymentReference: String
    ): Response<BaseResponse<BankTransferInitializationResponse>>

    @GET("payment/transfers/details")
    suspend fun getBankTransferDetails(
        @Query("transaction_reference") transactionReference: String
    ): Response<BaseResponse<BankTransferDetailsResponse>>

    /**
     * Both the transaction reference and the gateway are required query values.
     */
    @GET("payment/transfers/status")
    suspend fun getBankTransferStatus(
        @Query("transaction_reference") transactionReference: String,
        @Query("gateway") gateway: String
    ): Response<BaseResponse<BankTransferStatus>>

    /**
     * This is a GET, so the amount goes in the query string rather than in a form body.
     */
    @GET("payment/withdrawal-fee")
    suspend fun getWithdrawalFee(
        @Query("amount") amount: String,
    ): Response<BaseResponse<WithdrawalFeeResponse>>

    /** The user's payment accounts: banks and cards grouped by the bank they belong to. */
    @GET("payment/accounts")
    suspend fun getPaymentAccounts(): Response<BaseResponse<List<PaymentAccount>>>

    /**
     * Reads one account by its string id, the same id that the default and bank calls take in
     * their paths.
     */
    @GET("payment/accounts/{id}")
    suspend fun getPaymentAccount(@Path("id") id: String): Response<BaseResponse<PaymentAccount>>

    /**
     * No fields are sent; the id in the path alone picks the account to make the default.
     */
    @POST("payment/accounts/{id}/default/")
    suspend fun setDefaultPaymentAccount(@Path("id") id: String): Response<BaseResponse<Any>>

    /** Names the bank a payment account (its saved cards) belongs to. */
    @FormUrlEncoded
    @POST("payment/accounts/{id}/bank/")
    suspend fun setAccountBank(@Path("id") accountId: String, @Field("bank_code") bankCode: String): Response<BaseResponse<Any>>

    /**
     * User banks are addressed by Int ids, unlike the String ids of payment accounts.
     */
    @POST("user-banks/{id}/unlink/")
    suspend fun unlinkBank(@Path("id") bankId: Int): Response<BaseResponse<Any>>

    /**
     * Reads one linked bank by the same Int id that the unlink and mandate calls use in their
     * paths. requestMandate and createMandate post to the same mandate path. requestMandate sends
     * only an optional bank_code, while createMandate adds the phone number and the address, state
     * and city fields. setupMandate posts no form at all.
     */
    @GET("user-banks/{id}")
    suspend fun getUserBank(@Path("id") bankId: Int): Response<BaseResponse<UserBank>>

    /** Starts (or renews) a direct-debit mandate on a saved bank; answers the provider and its flow. */
    @FormUrlEncoded
    @POST("user-banks/{id}/mandate/")
    suspend fun requestMandate(@Path("id") bankId: Int, @Field("bank_code") bankCode: String?): Response<BaseResponse<LinkedBankMandate>>

    /** The mandate's setup details: the account to pay the confirmation fee into, or the provider's page. */
    @POST("user-banks/{id}/mandate/setup/")
    suspend fun setupMandate(@Path("id") bankId: Int): Response<BaseResponse<LinkedBankSetupDetails>>

    /** A new mandate with the account holder's phone number and residential address. */
    @FormUrlEncoded
    @POST("user-banks/{id}/mandate/")
    suspend fun createMandate(@Path("id") bankId: Int, @Field("bank_code") bankCode: String?, @Field("phone_number") phone: String, @Field("address") address: String, @Field("state") state: String, @Field("city") city: String): Response<BaseResponse<LinkedBankMandate>>

    /** The states and their local government areas, for the address form. */
    @GET("states")
    suspend fun getStates(): Response<BaseResponse<List<StateLGA>>>

}
