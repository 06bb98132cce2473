/*
 * Background job that fetches the current user's streaks from the API, saves the returned data
 * through StreaksDao, and then records the "streakPrompt" prompt as shown. An unsuccessful
 * response or any thrown exception ends the run with Result.failure, which WorkManager does not
 * retry.
 */
package com.beldavik.android.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dao.StreaksDao
import app.api.ApiClient
import timber.log.Timber
import app.util.UserSessionHelper as CustomDataSource

@HiltWorker
class StreaksPromptWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val client: ApiClient,
    private val userDao: StreaksDao,
    private val customDataSource: CustomDataSource
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            val response = client.getStreaks(
                userId = customDataSource.userId
            )
            // An unsuccessful HTTP status returns here, before the prompt is marked shown.
            if (!response.isSuccessful) return Result.failure()

            val responseModel = response.body()?.data
            // A missing body or null data skips the save but still marks the prompt shown.
            responseModel?.let { model ->
                userDao.saveStreaks(model)
            }

            customDataSource.markPromptShown("streakPrompt")
            Timber.d("Streaks prompt updated")
            Result.success()
        } catch (exception: Exception) {
            Result.failure()
        }
    }
}
