package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.MiscApi
import timber.log.Timber

/**
 * Reports a push notification's "delivered" or "opened" event, with the Customer.io delivery id
 * and device token the push carried, to misc/track-push-events/.
 */
class NotificationEventWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val client: MiscApi
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Throws if the input lacks any of these keys, which fails the work.
        val deliveryId = inputData.getString("delivery_id")!!
        val deviceId = inputData.getString("device_id")!!
        val event = inputData.getString("event")!!
        // Seconds since the epoch, the unit Customer.io's push metrics use.
        val response = client.trackPushEvents(deliveryId, event, deviceId, System.currentTimeMillis() / 1000)
        Timber.e("Sent push event $event to server in the background")
        return if (response.isSuccessful) Result.success() else Result.failure()
    }
}
