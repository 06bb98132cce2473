/*
 * Declares Retrofit calls for a paged list of stories and for one playlist, whose id is an Int
 * rather than a String.
 */
package app.api

import com.beldavik.android.data.models.Playlist
import com.beldavik.android.data.models.Story
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StoryApi {
    @GET("stories")
    suspend fun getStories(@Query("page") page: Int): Response<BaseResponse<List<Story>>>

    @GET("playlists/{id}")
    suspend fun getPlaylist(@Path("id") id: Int): Response<BaseResponse<Playlist>>
}
