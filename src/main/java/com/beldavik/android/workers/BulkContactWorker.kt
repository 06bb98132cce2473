/*
 * Background WorkManager job that sends the "numbers" string from its input data through
 * ContactApi and reports success or failure from the response.
 */
package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import timber.log.Timber
import app.api.ContactApi

class BulkContactWorker(
    context: Context, workerParameters: WorkerParameters,
    private val client: ContactApi
): CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        val numbers = inputData.getString("numbers")
        // Throws if the "numbers" key was never set.
        val response = client.sendNumbers(numbers!!)
        return if (response.isSuccessful) {
            Timber.d("Sent invite numbers to server in the background")
            Result.success()
        } else Result.failure()
    }

}
