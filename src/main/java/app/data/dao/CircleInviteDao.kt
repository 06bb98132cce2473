/*
 * Declares invite storage with paging support. fetchPage records the next-page key under one fixed
 * id, runs the page-scoped delete for the page being loaded, and then saves the fetched invites.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.data.models.RemoteKey
import androidx.paging.PagingSource

interface CircleInviteDao {

    suspend fun insertInvite(invite: DuoInvite)

    suspend fun saveInvites(items: List<DuoInvite>)

    suspend fun deleteInvite(id: String)

    suspend fun clearInvites()

    suspend fun rejectInvite(id: String)

    suspend fun acceptInvite(id: String)

    suspend fun getInvites(): List<DuoInvite>

    fun invitesPagingSource(): PagingSource<Int, DuoInvite>

    fun observeInvites(): LiveData<List<DuoInvite>>

    suspend fun deleteInvitesPage(loadSize: Int, offset: Int)

    suspend fun insertRemoteKey(remoteKey: RemoteKey)

    suspend fun getRemoteKeyById(id: String): RemoteKey?

    suspend fun fetchPage(
        items: List<DuoInvite>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // Every page writes to the same "circle_invites" key, so the key holds the next key of the
        // last page fetched.
        insertRemoteKey(RemoteKey("circle_invites", nextKey))
        // When there is no next page, -1 is passed instead of pageSize.
        val loadSize = if (nextKey == null) (-1) else pageSize
        // Pages start at 1, so page 3 with pageSize 20 gives offset 40.
        val offset = (page - 1) * pageSize
        deleteInvitesPage(loadSize, offset)
        saveInvites(items)
    }
}
