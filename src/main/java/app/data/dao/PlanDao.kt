package app.data.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.beldavik.android.data.models.Earning
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.models.PlanReport
import com.beldavik.android.data.models.PlanTransaction
import com.beldavik.android.data.models.RemoteKey

/**
 * Default methods here order the low-level queries so each page write stores its remote key,
 * clears stale rows, then inserts.
 */
interface PlanDao {

    // Plan queries
    fun getPlansPagingSource(type: String): PagingSource<Int, Plan>

    fun getMaturedPlansPagingSource(type: String): PagingSource<Int, Plan>

    fun observePlan(id: String): LiveData<Plan>

    fun observePlans(email: String): LiveData<List<Plan>>

    suspend fun getPlan(id: String?): Plan?

    // Transaction queries
    fun getTransactionsPagingSource(planId: String): PagingSource<Int, PlanTransaction>

    fun observeTransaction(planId: String, id: String): LiveData<PlanTransaction>

    // Earnings (returns) of a plan between two dates
    fun observeEarningsInRange(planId: String, start: String, end: String): LiveData<List<Earning>>

    suspend fun insertEarnings(earnings: List<Earning>)

    suspend fun deleteEarningsInRange(planId: String, start: String, end: String)

    suspend fun replaceEarningsInRange(planId: String, start: String, end: String, earnings: List<Earning>) {
        deleteEarningsInRange(planId, start, end)
        insertEarnings(earnings)
    }

    // Report queries
    suspend fun insertPlanReport(report: PlanReport)

    fun observePlanReport(planId: String): LiveData<PlanReport>

    // Insert operations
    suspend fun insertPlans(plans: List<Plan>)

    suspend fun insertTransactions(transactions: List<PlanTransaction>)

    // Clear operations
    suspend fun deletePlansPage(limit: Int, offset: Int)

    suspend fun deleteMaturedPlansPage(limit: Int, offset: Int)

    suspend fun deleteTransactionsPage(planId: String, limit: Int, offset: Int)

    // Marks the user's regular plan as existing in the balance summary
    suspend fun updatePlan(id: String)

    // Insert single plan
    suspend fun insertPlan(plan: Plan)

    suspend fun deletePlan(id: String)

    // Insert single transaction
    suspend fun insertTransaction(transaction: PlanTransaction)

    // RemoteKeys operations for Paging
    suspend fun insertRemoteKey(remoteKey: RemoteKey)

    /**
     * Labels written below are "plan", "matured_plan" and "transactions_<planId>"; a null nextKey
     * means no further page.
     */
    suspend fun getRemoteKey(label: String): RemoteKey?

    // Plan pagination with remote keys
    suspend fun insertPlanPage(plans: List<Plan>, page: Int, nextKey: Int?, pageSize: Int) {
        // Page is 1-based: page 3 with pageSize 20 clears from offset 40.
        insertRemoteKey(RemoteKey("plan", nextKey))
        // Without a next page, a limit of -1 clears every row past the offset
        deletePlansPage(if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        // Inserting after the delete means the fresh rows replace the cleared slice and are not
        // removed by it.
        insertPlans(plans)
    }

    // Matured plan pagination with remote keys
    suspend fun insertMaturedPlanPage(plans: List<Plan>, page: Int, nextKey: Int?, pageSize: Int) {
        insertRemoteKey(RemoteKey("matured_plan", nextKey))
        // Without a next page, a limit of -1 clears every row past the offset
        deleteMaturedPlansPage(if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        // Matured plans share insertPlans with regular plans; only the delete query and key label
        // differ.
        insertPlans(plans)
    }

    // Transaction pagination with remote keys
    suspend fun insertTransactionPage(
        planId: String,
        transactions: List<PlanTransaction>,
        page: Int,
        nextKey: Int?,
        pageSize: Int
    ) {
        // The label embeds planId, so each plan's transaction paging keeps its own key.
        insertRemoteKey(RemoteKey("transactions_$planId", nextKey))
        // Without a next page, a limit of -1 clears every row past the offset
        deleteTransactionsPage(planId, if (nextKey == null) -1 else pageSize, (page - 1) * pageSize)
        insertTransactions(transactions)
    }

}
