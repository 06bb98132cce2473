/*
 * Builds paged flows of articles and stories, each read from a local database through a DAO paging
 * source while a remote mediator fetches pages from a network client. The mediator gets three
 * callbacks: one to fetch a page, one to write it through the DAO, and one to delete the stored
 * rows for that query. Articles are filtered by search and an optional category, which is resolved
 * to ids; stories are filtered only by search.
 */
package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.BlogClient
import app.api.StoryApi
import app.data.dao.ItemPageDao
import app.data.dao.TransactionDao
import app.util.FeatureFlags
import com.beldavik.android.data.models.Article
import com.beldavik.android.data.models.Story
import kotlinx.coroutines.flow.Flow

class ContentRepository(
    private val articleDao: ItemPageDao,
    private val storyDao: TransactionDao,
    private val storyClient: StoryApi,
    private val blogClient: BlogClient
) {

    fun searchArticles(search: String, category: String?): Flow<PagingData<Article>> {
        // Keys stored rows by search and category; for example, search "kotlin" with a null
        // category gives "articles_kotlin_null".
        val savedQuery = "articles_${search}_$category"

        // Id of the matching category, or all ids when there is no category or no match
        val categoryIds = if (category != null)
            // With names {1:"News", 2:"Tech"}, category "tech" gives "2", while "Sports" falls
            // back to "1, 2", because joinToString separates with ", ".
            FeatureFlags.categoryNames.filter { it.value.equals(category, ignoreCase = true) }.keys.firstOrNull()?.toString()
                ?: FeatureFlags.categoryNames.keys.joinToString()
        else FeatureFlags.categoryNames.keys.joinToString()

        // Only the network call gets the resolved ids; the DAO calls and the paging source get the
        // raw category.
        return Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = BlogPostRemoteMediator(
                networkCall = { pageNum, size -> blogClient.fetchPosts(search, categoryIds, pageNum, size) },
                databaseCall = { pages, offset, size, isFresh ->
                    articleDao.refreshItems(savedQuery, search, category, pages, offset, size, isFresh)
                },
                pageKeyCall = { articleDao.deleteItems(savedQuery) }
            ),
            pagingSourceFactory = { articleDao.pagingSource(search, category) }
        ).flow
    }

    fun searchStories(search: String): Flow<PagingData<Story>> {
        // The story network call ignores search, so only the local paging source filters by it,
        // and rows are stored under the fixed key "story".
        return Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = NetworkRemoteMediator(
                networkCall = { pageNum -> storyClient.getStories(pageNum) },
                databaseCall = { pages, offset, size, isFresh ->
                    storyDao.insertPage("story", search, pages, offset, size, isFresh)
                },
                pageKeyCall = { storyDao.deleteByUser("story") }
            ),
            pagingSourceFactory = { storyDao.pagingSource(search) }
        ).flow
    }
}
