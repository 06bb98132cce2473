package app.api

import com.beldavik.android.data.network.models.BaseResponse
import com.beldavik.android.data.network.models.EndOfYearSummary
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The user's end-of-year summary (the spirit animal) for the portfolio insights. */
interface PortfolioInsightsApi {

    @GET("users/{id}/eoy-summary")
    suspend fun getEndOfYearSummary(@Path("id") id: String): Response<BaseResponse<EndOfYearSummary>>
}
