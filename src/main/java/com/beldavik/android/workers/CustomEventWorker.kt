/*
 * Sends pending custom events to the server in one request. The events come from the DAO, the user
 * identifier from the session helper, and the current time is stamped on the request before it is
 * posted through the user API. An empty queue ends in success without any call. A missing
 * identifier, an error response or any thrown exception ends in failure, which WorkManager does
 * not retry.
 */
package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.UserApi
import com.beldavik.android.data.models.CustomEventReq
import app.data.dao.CustomEventDao
import app.format.toTZString
import java.util.Calendar
import timber.log.Timber
import app.util.UserSessionHelper

class CustomEventWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val userClient: UserApi,
    private val customEventDao: CustomEventDao,
    private val customDataSource: UserSessionHelper
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        try {
            // The events to send are the list that deleteAll returns. An empty list means nothing
            // is pending.
            val events = customEventDao.deleteAll()
            if (events.isEmpty()) {
                Timber.e("No custom event")
                return Result.success()
            }
            var email: String? = customDataSource.authToken
            // Fall back to the email stored at sign-up
            if (email.isNullOrEmpty()) {
                email = customDataSource.getString("signupEmail")
            }
            // Only null stops the work here, so an empty value from getString passes through.
            if (email == null) {
                Timber.e("No user email found, can't proceed with event syncing")
                return Result.failure()
            }
            val now = Calendar.getInstance().toTZString()
            val req = CustomEventReq(now, email, events)
            val response = userClient.postCustomEvent(req)
            if (response.isSuccessful) {
                customEventDao.insertAll(events)
                Timber.e("Sent custom event to server in the background")
                return Result.success()
            }
            Timber.e("error occur while syncing custom event")
            return Result.failure()
        } catch (e: Exception) {
            Timber.e(e)
            return Result.failure()
        }
    }
}
