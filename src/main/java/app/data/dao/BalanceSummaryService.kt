package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.BalanceSummary

interface BalanceSummaryService {
    fun getSummary(): LiveData<BalanceSummary>
    suspend fun deleteAll()

    // Replaces the stored summary with the given one.
    suspend fun upsert(summary: BalanceSummary) {
        // Clearing first means only the given summary remains after the update.
        deleteAll()
        insertRow(summary)
    }

    suspend fun insertRow(summary: BalanceSummary)
}
