/*
 * Starts a liveness session with a form POST and reads a session back by id. Both calls decode a
 * LivenessCheckPrepResponse.
 */
package app.api

import com.beldavik.android.data.models.LivenessCheckPrepResponse
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The liveness (selfie) check: a session whose page the user completes, and its status. */
interface LivenessApi {

    /**
     * reason is dropped when null; allow_video is always sent as true or false.
     */
    @FormUrlEncoded
    @POST("misc/liveness/sessions/")
    suspend fun startSession(
        @Field("reason") reason: String?,
        @Field("allow_video") allowVideo: Boolean,
    ): Response<BaseResponse<LivenessCheckPrepResponse>>

    /**
     * The session id goes into the path.
     */
    @GET("misc/liveness/sessions/{id}")
    suspend fun getSession(@Path("id") sessionId: String): Response<BaseResponse<LivenessCheckPrepResponse>>
}
