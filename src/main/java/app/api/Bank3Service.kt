/*
 * Links bank accounts with form POSTs to the same user-banks/ path. The dollar call adds the
 * currency, a bank id and the intermediary bank's name, address, SWIFT code, ABA number and
 * account number. Both calls carry the two security answers and return the created UserBank.
 */
package app.api

import com.beldavik.android.data.models.UserBank
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Adds a bank account to the user (v3 base URL); the security answers confirm it is the owner.
 */
interface Bank3Service {

    /**
     * All five fields are non-null, so each is always sent.
     */
    @FormUrlEncoded
    @POST("user-banks/")
    suspend fun linkAccount(
        @Field("account_name") accountName: String,
        @Field("account_number") accountNumber: String,
        @Field("bank_code") bankCode: String,
        @Field("security_answer_one") answer1: String,
        @Field("security_answer_two") answer2: String
    ): Response<BaseResponse<UserBank>>

    /**
     * bank_id is the only optional field and is dropped when null; every intermediary field is
     * non-null, so a caller without those details must still pass a string for each.
     */
    @FormUrlEncoded
    @POST("user-banks/")
    suspend fun linkDollarAccount(
        @Field("account_name") accountName: String,
        @Field("account_number") accountNumber: String,
        @Field("bank_code") bankCode: String,
        @Field("bank_id") bankId: Int?,
        @Field("currency") currency: String,
        @Field("intermediary_bank_name") intermediaryBankName: String,
        @Field("intermediary_bank_address") intermediaryBankAddress: String,
        @Field("intermediary_bank_swift_code") intermediaryBankSwiftCode: String,
        @Field("intermediary_bank_aba_number") intermediaryBankAbaNumber: String,
        @Field("intermediary_bank_account_number") intermediaryBankAccountNumber: String,
        @Field("security_answer_one") answer1: String,
        @Field("security_answer_two") answer2: String
    ): Response<BaseResponse<UserBank>>
}
