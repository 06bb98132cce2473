package app.api

import com.beldavik.android.data.network.models.BlogPostResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The blog's WordPress REST API (blog base URL, wp-json/wp/v2/). It answers with a bare list.
 */
interface BlogClient {

    @GET("posts")
    suspend fun fetchPosts(
        @Query("search") search: String,
        @Query("categories") categoryIds: String,
        @Query("page") page: Int,
        @Query("per_page") size: Int
    ): Response<List<BlogPostResponse>>
}
