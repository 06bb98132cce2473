/*
 * Declares user trigger storage with paging and LiveData queries. fetchPage records the next-page
 * key under an id built from the trigger type. It then derives a size and offset from the page
 * number, runs the page-scoped call for that type, and saves the fetched triggers.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.RemoteKey
import com.beldavik.android.data.models.UserTrigger
import androidx.paging.PagingSource

interface UserTriggerDao {

    fun triggersPagingSource(type: String?): PagingSource<Int, UserTrigger>

    suspend fun saveTriggers(items: List<UserTrigger>)

    suspend fun insertTrigger(trigger: UserTrigger)

    suspend fun clearTriggers(): List<UserTrigger>

    suspend fun deleteTriggers(type: String?): RemoteKey?

    fun observeTriggersByPlan(planId: String?): LiveData<List<UserTrigger>>

    fun observeTriggers(): LiveData<List<UserTrigger>>

    fun observeTriggerCount(triggerId: String?): LiveData<UserTrigger>

    suspend fun deleteTrigger(id: String?)

    suspend fun getTriggersPage(type: String?, loadSize: Int, offset: Int)

    suspend fun insertRemoteKey(remoteKey: RemoteKey?)

    suspend fun getRemoteKeyById(id: String?): List<UserTrigger>

    suspend fun fetchPage(
        items: List<UserTrigger>,
        type: String?,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // Each type keeps its own key, and a null type is templated as "user_triggers_null".
        insertRemoteKey(RemoteKey("user_triggers_$type", nextKey))
        // When there is no next key, -1 is passed instead of pageSize.
        val loadSize = if (nextKey == null) (-1) else pageSize
        // Page 2 with pageSize 10 gives offset 10.
        val offset = (page - 1) * pageSize
        getTriggersPage(type, loadSize, offset)
        saveTriggers(items)
    }
}
