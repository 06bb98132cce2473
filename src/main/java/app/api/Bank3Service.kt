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

    @FormUrlEncoded
    @POST("user-banks/")
    suspend fun linkAccount(
        @Field("account_name") accountName: String,
        @Field("account_number") accountNumber: String,
        @Field("bank_code") bankCode: String,
        @Field("security_answer_one") answer1: String,
        @Field("security_answer_two") answer2: String
    ): Response<BaseResponse<UserBank>>
}
