/*
 * Registers the Firebase token from input data with the misc API for Customer.IO. The
 * has_setup_customer_io flag is stored only on a successful response, but the worker reports
 * success either way.
 */
package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.MiscApi
import timber.log.Timber
import app.util.UserSessionHelper

class CustomerIORegistrationWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val client: MiscApi,
  private val customDataSource: UserSessionHelper
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // A missing token input throws here, so the work fails before any request.
        val token = inputData.getString("firebase_token")!!
        val response = client.sendCustomerIoAnalytics(token, "android")
        if (response.isSuccessful){
            customDataSource.putString("has_setup_customer_io", "1")
        }
        Timber.e("Work manager called to Register Device on Customer.IO")
        return Result.success()
    }
}
