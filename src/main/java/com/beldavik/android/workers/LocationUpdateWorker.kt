/*
 * Reads both coordinates from the work's input data and sends them, with the session's stored user
 * id, through UserApi.updateGeoLocation.
 */
package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.UserApi
import app.util.UserSessionHelper

/**
 * Sends the user's last known position ("longitude", "latitude", as text) to the server.
 */
class LocationUpdateWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val userClient: UserApi,
  private val customDataSource: UserSessionHelper
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Input data is fixed for a work request, so a missing coordinate fails the work instead
        // of retrying it.
        val longitude = inputData.getString("longitude") ?: return Result.failure()
        val latitude = inputData.getString("latitude") ?: return Result.failure()
        val response = userClient.updateGeoLocation(customDataSource.userId, longitude, latitude)
        // A non-successful response reschedules the work through WorkManager.
        return if (response.isSuccessful) Result.success() else Result.retry()
    }
}
