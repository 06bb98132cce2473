/*
 * Registers this device with the misc API using the Firebase token from input data, the device
 * name from the DeviceName library and the build fingerprint. The token is saved in the session
 * helper only if the server accepts it, and the worker reports success whatever the response.
 */
package com.beldavik.android.workers

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.MiscApi
import com.jaredrummler.android.device.DeviceName.getDeviceName as deviceInfo
import timber.log.Timber
import app.util.UserSessionHelper

class DeviceRegistrationWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val client: MiscApi,
  private val customDataSource: UserSessionHelper
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val token = inputData.getString("firebase_token")!!
        val platform = deviceInfo().toString()
        val model = Build.FINGERPRINT.toString()
        val response = client.registerDevice(token, "android", platform, model)
        if (response.isSuccessful){
            customDataSource.putString("firebase_token", token)
        }
        Timber.e("Work manager called to Register Device")
        return Result.success()
    }
}
