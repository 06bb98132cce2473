package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.data.models.RemoteKey

interface PodPlanService {

    fun getPlansByDuoId(duoId: String): LiveData<List<PodPlan>>

    fun observePlanById(id: String): LiveData<PodPlan>

    fun getPlanByOwnerId(ownerId: String): LiveData<PodPlan>

    suspend fun deletePlan(plan: PodPlan)

    suspend fun insertPlans(plans: List<PodPlan>)

    fun getPlansPagingSource(): androidx.paging.PagingSource<Int, PodPlan>

    suspend fun insertRemoteKey(key: RemoteKey)
    suspend fun getRemoteKeyByLabel(label: String): RemoteKey?

    suspend fun deletePlansPage(limit: Int, offset: Int)

    // Stores the next page key, drops the rows this page replaces, then inserts the page.
    // Without a next key the limit is -1, so every row from the page offset on is removed.
    suspend fun replacePlansPage(plans: List<PodPlan>, page: Int, nextKey: Int?, pageSize: Int) {
        // One fixed label, so all plans share a single next page key.
        insertRemoteKey(RemoteKey("pod_plans", nextKey))
        // Offset is (page - 1) * pageSize. Page 2 with pageSize 10 replaces rows 10 to 19, and as
        // the last page it drops every row from 10 on.
        deletePlansPage(if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        insertPlans(plans)
    }

}
