/*
 * Refreshes the signed-in user's streak data in the background and then runs a streak reminder.
 * doWork reads this year's stored history from StreaksDao and skips the network when the current
 * month's streak is active. Otherwise it fetches streaks and history through ApiClient, saves each
 * successful body and runs the reminder. It asks WorkManager to retry unless both calls succeeded.
 */
package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.beldavik.android.data.models.StreakHistory
import jobs.runReminder
import dao.StreaksDao
import app.api.ApiClient
import java.text.SimpleDateFormat
import java.util.Calendar
import app.util.UserSessionHelper as CustomDataSource
import reminder.StreakReminderTask
import timber.log.Timber

class StreaksRefreshWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val client: ApiClient,
    private val customDataSource: CustomDataSource,
    private val userDao: StreaksDao
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        return try {
            // An empty user id ends the job with failure rather than retry, since there is no user
            // to fetch for.
            if (customDataSource.userId.isNotEmpty()){
                val cal = Calendar.getInstance()
                val monthFormat = SimpleDateFormat("MMM")
                // The month is formatted in the device's default locale and cut to three
                // characters, then compared with each stored streak's month.
                val currentMonth = monthFormat.format(Calendar.getInstance().time).take(3)
                // Stored history is looked up by the current year as a string.
                val streakHistory = userDao.getStreakHistory(cal.get(Calendar.YEAR).toString())
                // The current month's streak is already active, so only the reminder is run.
                if (streakHistory?.streaks?.firstOrNull { it.month == currentMonth }?.isActive() == true) {
                    runReminder(StreakReminderTask(), context)
                    return Result.success()
                }
                val streakResponse = client.fetchStreaks(customDataSource.userId)
                if (streakResponse.isSuccessful) {
                    streakResponse.body()?.data?.let {
                        userDao.saveStreaks(it)
                    }
                }
                // The history fetch runs even if the streaks fetch failed, so one of the two may
                // be saved before a retry.
                val historyResponse = client.fetchStreakHistory(customDataSource.userId)
                if (historyResponse.isSuccessful) {
                    historyResponse.body()?.data?.let {
                        userDao.saveStreakHistory(StreakHistory.fromResponse(it))
                    }
                }
                // The reminder runs whether or not the fetches succeeded.
                runReminder(StreakReminderTask(), context)
                // If streaks succeed but history fails, the result is still retry, and the next
                // run fetches both again.
                if (streakResponse.isSuccessful && historyResponse.isSuccessful) {
                    Result.success()
                } else {
                    Result.retry()
                }
            }
            else {
                Result.failure()
            }

        } catch (e: Exception) {
            // Any exception, whether from the DAO or the network calls, is logged and the job is
            // retried.
            Timber.e(e)
            Result.retry()
        }
    }
}
