/*
 * Reads a user's savings streak summary and its year-by-year history, each keyed by the user id
 * placed in the path.
 */
package app.api

import com.beldavik.android.data.models.Streaks
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Savings streaks. The history maps each year to its month-to-status entries.
 */
interface ApiClient {

    @GET("users/{id}/streaks")
    suspend fun getStreaks(@Path("id") userId: String): Response<BaseResponse<Streaks>>

    /**
     * Sends the same GET as getStreaks and decodes the same type.
     */
    @GET("users/{id}/streaks")
    suspend fun fetchStreaks(@Path("id") userId: String): Response<BaseResponse<Streaks>>

    @GET("users/{id}/streaks/history")
    suspend fun fetchStreakHistory(
        @Path("id") userId: String
    ): Response<BaseResponse<List<Map<String, Map<String, String>>>>>
}
