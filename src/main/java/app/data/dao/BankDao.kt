package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.RemoteKey
import com.beldavik.android.data.models.UserBank
import androidx.paging.PagingSource

/**
 * Data Access Object for the `UserBank`.
 */
interface BankDao {
    fun pagingSource(userId: String): PagingSource<Int, UserBank>

    suspend fun insertBanks(banks: List<UserBank>)

    suspend fun insertRemoteKey(remoteKey: RemoteKey)

    suspend fun deleteBanks(): RemoteKey?

    suspend fun loadBanksPage(limit: Int, offset: Int)

    suspend fun insertUserBank(header: UserBank)

    fun observeBank(id: Int): LiveData<UserBank?>

    suspend fun deleteUserBank(id: Int)

    /**
     * Saves the "user_bank" remote key, calls [loadBanksPage] for the page range
     * (limit -1 when [prevKey] is null) and inserts [banks].
     */
    suspend fun refreshBanks(
        banks: List<UserBank>,
        page: Int,
        prevKey: Int?,
        pageSize: Int
    ) {
        // The "user_bank" key is written first, before the page load and the insert.
        insertRemoteKey(RemoteKey("user_bank", prevKey))
        // A first page, with null prevKey, passes -1 rather than pageSize.
        val aliveItemCount = if (prevKey == null) -1 else pageSize
        // For example, page 4 with pageSize 25 gives offset 75. Pages are 1-based, so page 1
        // starts at 0.
        val aliveItemOffset = (page - 1) * pageSize
        loadBanksPage(aliveItemCount, aliveItemOffset)
        insertBanks(banks)
    }
}
