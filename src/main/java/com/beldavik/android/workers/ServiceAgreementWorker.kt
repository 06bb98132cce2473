package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.UserApi
import app.util.UserSessionHelper

/**
 * Accepts the service agreement named by "serviceId". The id stays under
 * "pending_service_agreement" until the server has taken the acceptance, so a later launch
 * enqueues it again; a failed call is retried by WorkManager.
 */
class ServiceAgreementWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val userClient: UserApi,
  private val customDataSource: UserSessionHelper
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val serviceId = inputData.getString("serviceId") ?: return Result.failure()
        val response = userClient.acceptServiceAgreement(serviceId)
        if (!response.isSuccessful) return Result.retry()
        customDataSource.remove("pending_service_agreement")
        return Result.success()
    }
}
