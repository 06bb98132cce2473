/*
 * Records an invite for the phone number in input data through the misc API, passing null as the
 * second argument. The result is success or failure according to the response, and a missing phone
 * number input throws before any request.
 */
package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.MiscApi
import timber.log.Timber

class InviteContactWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val client: MiscApi
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val phone = inputData.getString("phone_number")!!

        val response = client.createInviteRecord(phone, null)
        return if (response.isSuccessful){
            Timber.e("Sent invite-contact record to server in the background")
            Result.success()
        }else{
            Result.failure()
        }
    }
}
