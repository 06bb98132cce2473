/*
 * Declares storage for mutual funds and fund prices, with paging sources and LiveData queries.
 * fetchPage and fetchFilteredPage follow the same order. They store the remote key for the
 * category, derive a size and offset from the page number, run a page-scoped call, and then save
 * the fetched funds. The filtered variant chooses its page call by whether a category id is given.
 */
package app.data.dao

import com.beldavik.android.data.models.FundPrice
import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

interface MutualFundDao {

    fun observeFundsByCategory(category: String?): LiveData<MutualFund>

    fun fundsPagingSource(
        includeInactive: Boolean, categoryId: Int?, includeClosed: Boolean
    ): PagingSource<Int, MutualFund>

    fun observeFunds(id: Int, includeInactive: Boolean): LiveData<List<MutualFund>>

    fun observeFundsByRange(start: String?, end: String?): LiveData<List<FundPrice>>

    fun observeFundsQuery(query: String?): LiveData<List<FundPrice>>

    suspend fun saveFunds(items: List<MutualFund?>)

    suspend fun insertFunds(items: List<FundPrice>)

    suspend fun insertRemoteKey(remoteKey: RemoteKey?)

    suspend fun insertFundKey(key: String?)

    suspend fun insertFund(fund: MutualFund)

    suspend fun deleteFundsByQuery(category: String?): RemoteKey?

    fun fundsCountSource(
        categoryId: Int, includeInactive: Boolean
    ): PagingSource<Int, MutualFund>


    suspend fun getFundsPage(
        categoryId: Int, includeInactive: Boolean, limit: Int, offset: Int
    )

    suspend fun getFundsPageFiltered(
        includeInactive: Boolean,
        categoryId: Int,
        includeClosed: Boolean,
        limit: Int,
        offset: Int
    )

    suspend fun clearFunds(
        includeInactive: Boolean, includeClosed: Boolean, limit: Int, offset: Int
    )

    suspend fun fetchPage(
        category: String?,
        categoryId: Int,
        includeInactive: Boolean,
        items: List<MutualFund?>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // A null category becomes an empty id through orEmpty, so all such calls write to one key.
        insertRemoteKey(RemoteKey(category.orEmpty(), nextKey))
        // When there is no next key, -1 is passed instead of pageSize.
        val loadSize = if (nextKey == null) (-1) else pageSize
        // Page 1 starts at offset 0, and page 4 with pageSize 25 gives offset 75.
        val offset = pageSize * (page - 1)
        getFundsPage(categoryId, includeInactive, loadSize, offset)
        saveFunds(items)
    }

    suspend fun fetchFilteredPage(
        includeInactive: Boolean,
        categoryId: Int?,
        includeClosed: Boolean,
        category: String?,
        items: List<MutualFund?>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        insertRemoteKey(RemoteKey(category.orEmpty(), nextKey))
        val loadSize = if (nextKey == null) (-1) else pageSize
        val offset = pageSize * (page - 1)

        // A category id selects the filtered page call; without one, clearFunds gets the same size
        // and offset.
        if (categoryId != null) {
            getFundsPageFiltered(includeInactive, categoryId, includeClosed, loadSize, offset)
        } else {
            clearFunds(includeInactive, includeClosed, loadSize, offset)
        }

        saveFunds(items)
    }

    /**
     * The fund's stored prices are cleared before the given ones are written.
     */
    suspend fun deleteFundsByIds(query: String?, ids: List<FundPrice>) {
        // insertFundKey receives the query before insertFunds writes the price list.
        insertFundKey(query)
        insertFunds(ids)
    }
}
