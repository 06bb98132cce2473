package app.repository

import com.beldavik.android.data.models.Article
import com.beldavik.android.data.models.RemoteKey
import com.beldavik.android.data.network.models.BlogPostResponse
import app.util.AppHelper
import timber.log.Timber
import retrofit2.Response
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

/**
 * The mediator is responsible for loading paginated data from the network
 * when the database does not have enough data to show the user.
 *
 * On [initialize], it checks if the data is older than five minutes. If so,
 * it triggers a refresh. On [load], the mediator is only invoked when the user
 * has scrolled through all currently loaded data in the database and needs
 * more data.
 */
@OptIn(ExperimentalPagingApi::class)
class BlogPostRemoteMediator(
    private val pageKeyCall: suspend () -> RemoteKey?,
    private val networkCall: suspend (Int, Int) -> Response<List<BlogPostResponse>>,
    private val databaseCall: suspend (List<Article>, Int, Int?, Int) -> Unit
) : RemoteMediator<Int, Article>() {


    /**
     * This is called when the initial page is loaded. It checks if the database
     * has valid data. If the pageKey is missing, or if it's older than five
     * minutes, it returns [InitializeAction.LAUNCH_INITIAL_REFRESH], which
     * forces Paging to immediately call [load] with [LoadType.REFRESH]
     * to fetch fresh data from the network.
     */
    override suspend fun initialize(): InitializeAction {
        // A missing key, or one without a next page, never blocks the first load: its time falls
        // back to 0 and forces a refresh.
        val remoteKey = pageKeyCall()
        val lastUpdated = remoteKey?.updateAt ?: 0L
        val currentTime = System.currentTimeMillis()
        // Five minutes in milliseconds. A key updated 200,000 ms ago keeps the cache; one updated
        // 300,001 ms ago triggers a refresh.
        val timeoutMillis = 300_000L
        return if (currentTime - lastUpdated <= timeoutMillis) {
            // Return SKIP_INITIAL_REFRESH to instruct Paging to use the DB cache as is
            InitializeAction.SKIP_INITIAL_REFRESH
        } else {
            // Return LAUNCH_INITIAL_REFRESH to trigger a network refresh
            InitializeAction.LAUNCH_INITIAL_REFRESH
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Article>
    ): MediatorResult {

        try {
            val loadKey = when (loadType) {
                LoadType.REFRESH -> 1

                LoadType.APPEND -> {
                    val remoteKey = pageKeyCall()
                    // Without a stored next page there is nothing left to request, so pagination
                    // ends with no network call.
                    remoteKey?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
                }

                // Refresh always restarts at page 1, so there is never an earlier page to load.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            }

            val response = networkCall(loadKey, 20)
            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                val errorMessage = AppHelper.extractErrorMessage(error)
                return MediatorResult.Error(Exception(errorMessage))
            }
            // If the header is missing or not a number, nextKey becomes null and pagination ends.
            // With a total of 5, page 3 gives nextKey 4; page 5 gives null.
            val wpTotalPages = response.headers()["X-WP-TotalPages"]?.toIntOrNull()
            val result = response.body()
            // A null body throws here and is returned as an Error by the catch below.
            val blogPosts = result!!
            // Determine if we have more pages to fetch
            val nextKey = if (wpTotalPages != null && loadKey < wpTotalPages) loadKey + 1 else null

            // Posts that fail to convert are dropped, but the page keys are still saved even if
            // the list ends up empty.
            val posts = blogPosts.mapNotNull { it.toArticle() }
            databaseCall(posts, loadKey, nextKey, 20)
            return MediatorResult.Success(endOfPaginationReached = nextKey == null)
        } catch (e: Exception) {
            Timber.e(e)
            return MediatorResult.Error(e)
        }

    }
}
