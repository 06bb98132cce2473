/*
 * Holds circle balance summaries for LiveData observers; updateSummary replaces them by calling
 * deleteAll and then insertSummary, in that order.
 */
package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.network.models.CircleBalanceSummary

interface CircleBalanceDao {

    fun getSummaries(): LiveData<CircleBalanceSummary>

    suspend fun insertSummary(summary: CircleBalanceSummary)

    suspend fun deleteAll()

    suspend fun updateSummary(summary: CircleBalanceSummary) {
        deleteAll()
        insertSummary(summary)
    }
}
