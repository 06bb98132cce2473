package app.repository

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import app.util.AppHelper
import com.beldavik.android.data.models.RemoteKey
import com.beldavik.android.data.network.models.BaseResponse
import retrofit2.Response

/**
 * A generic [RemoteMediator] that bridges a paged network/database
 * pair for any entity type [T].
 *
 * **Pagination limit:** This mediator fetches at most **5 pages** per load cycle.
 * Once the 5th page is loaded, no further remote page requests are made even if the
 * server indicates there are more pages. This constraint lives in [load].
 *
 * @param T The entity item type being paged.
 * @param pageKeyCall Suspending function that returns the current [RemoteKey] row for
 *   this entity type, or `null` if no key has been saved yet.
 * @param networkCall Suspending API call that accepts a page number and returns
 *   `Response<BaseResponse<List<T>>>`.
 * @param databaseCall Suspending function that persists the fetched items together with
 *   the loaded page, the next page key and the page size.
 * @param skipRecentRefresh When `true` (default), skips the initial network refresh if
 *   the last update was at most 5 minutes ago.
 */
class NetworkRemoteMediator<T : Any>(
    private val pageKeyCall: suspend () -> RemoteKey?,
    private val networkCall: suspend (Int) -> Response<BaseResponse<List<T>>>,
    private val databaseCall: suspend (List<T>, Int, Int?, Int) -> Unit,
    private val skipRecentRefresh: Boolean = true
) : RemoteMediator<Int, T>() {

    /**
     * Decides whether to perform an initial network refresh on pager creation.
     *
     * Returns [InitializeAction.SKIP_INITIAL_REFRESH] when [skipRecentRefresh] is `true`
     * and the last update was at most 5 minutes ago, preventing an
     * unnecessary network call on every launch. In all other cases the refresh proceeds.
     */
    override suspend fun initialize(): InitializeAction {
        val remoteKey = pageKeyCall()
        // With no saved key the timestamp falls back to 0, so the elapsed time is huge and a
        // refresh is always launched.
        val lastUpdated = remoteKey?.updateAt ?: 0L
        val cacheTimeout = 5 * 60 * 1000L // 5 minutes

        // The window is inclusive: 300000 ms or less since the last update skips the refresh.
        return if (skipRecentRefresh && (System.currentTimeMillis() - lastUpdated <= cacheTimeout)) {
            InitializeAction.SKIP_INITIAL_REFRESH
        } else {
            InitializeAction.LAUNCH_INITIAL_REFRESH
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, T>
    ): MediatorResult {
        // Any exception, including a null body or null data at the !! checks, is returned as
        // MediatorResult.Error instead of propagating.
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                // Paging always starts from page 1, so there is nothing before it to prepend.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    val remoteKey = pageKeyCall()
                    // A null nextKey means an earlier load already reached the last page or the
                    // 5-page cap.
                    remoteKey?.nextKey ?: return MediatorResult.Success(endOfPaginationReached = true)
                }
            }

            val response = networkCall(page)
            if (!response.isSuccessful) {
                val errorMessage = AppHelper.extractErrorMessage(response.errorBody()?.string())
                return MediatorResult.Error(Exception(errorMessage))
            }

            val body = response.body()!!
            // Pagination info may sit at the top level or under meta; if neither has totalPage,
            // nextKey becomes null and the list ends after this page.
            val totalPages = body.pagination?.totalPage ?: body.meta?.pagination?.totalPage
            // Falls back to 20 when neither location reports a page size.
            val pageSize = body.pagination?.pageSize ?: body.meta?.pagination?.pageSize ?: 20

            // Once the 5-page cap is reached, nextKey is null and the end of the list is signalled.
            val nextKey = if (totalPages != null && page < totalPages && page < 5) page + 1 else null

            databaseCall(body.data!!, page, nextKey, pageSize)
            MediatorResult.Success(endOfPaginationReached = nextKey == null)

        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
