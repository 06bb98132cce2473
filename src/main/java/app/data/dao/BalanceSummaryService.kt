package app.data.dao

import androidx.lifecycle.LiveData
import com.beldavik.android.data.models.BalanceSummary

interface BalanceSummaryService {
    fun observeSummary(): LiveData<BalanceSummary>
    suspend fun clearSummary()

    // Replaces the stored summary with the given one.
    suspend fun updateSummary(summary: BalanceSummary) {
        // Clearing first means only the given summary remains after the update.
        clearSummary()
        saveSummary(summary)
    }

    suspend fun saveSummary(summary: BalanceSummary)
}
