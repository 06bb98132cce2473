package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.data.models.RemoteKey

interface PodPlanService {

    fun observePlans(portfolioId: String): LiveData<List<PodPlan>>

    fun observePlan(planId: String): LiveData<PodPlan?>

    fun observePlansByStatus(status: String): LiveData<List<PodPlan>>

    suspend fun getPlanCount(portfolioId: String): Int

    suspend fun insertPlans(plans: List<PodPlan>)

    suspend fun insertPlan(plan: PodPlan)

    fun getPagingSource(): androidx.paging.PagingSource<*, *>

    suspend fun insertRemoteKey(key: RemoteKey)
    suspend fun getRemoteKeyByLabel(label: String): RemoteKey?

    suspend fun deletePlanRange(limit: Int, offset: Int)

    // Stores the next page key, drops the rows this page replaces, then inserts the page.
    // Without a next key the limit is -1, so every row from the page offset on is removed.
    suspend fun insertPage(plans: List<PodPlan>, page: Int, nextKey: Int?, pageSize: Int) {
        // One fixed label, so all plans share a single next page key.
        insertRemoteKey(RemoteKey("pod_plans", nextKey))
        // Offset is (page - 1) * pageSize. Page 2 with pageSize 10 replaces rows 10 to 19, and as
        // the last page it drops every row from 10 on.
        deletePlanRange(if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        insertPlans(plans)
    }

}
