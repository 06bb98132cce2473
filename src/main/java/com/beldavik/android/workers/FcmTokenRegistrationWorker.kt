/*
 * Attaches the Firebase token from input data to a device record through the device API. A given
 * id input is used directly. Otherwise the worker uses the id of the stored device whose deviceId
 * equals the app set id. The response is not checked, so the worker reports success unless an
 * exception is thrown.
 */
package com.beldavik.android.workers

import android.content.Context
import android.os.Build
import androidx.lifecycle.asFlow
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.DeviceApi
import com.beldavik.android.data.models.FcmToken
import app.data.dao.DeviceService
import kotlinx.coroutines.flow.first
import timber.log.Timber
import app.util.UserSessionHelper

class FcmTokenRegistrationWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val deviceClient: DeviceApi,
  private val devicesDao: DeviceService,
  private val customDataSource: UserSessionHelper
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val token = inputData.getString("firebase_token")!!
        // The stored AppSetId is preferred, and the build fingerprint is used only when none is
        // stored.
        val appSetId =
            customDataSource.getString("AppSetId") ?: Build.FINGERPRINT
                .toString()

        if (inputData.getString("id").isNullOrEmpty()){
            // No device id given: look it up among the stored devices
            val devices = devicesDao.observeDevices().asFlow().first()
            val matchDevice = devices?.find { it.deviceId == appSetId}
            // If no device matches, or the match has no id, no request is sent.
            matchDevice?.id?.let { deviceId ->
                deviceClient.registerFcmToken(deviceId, FcmToken(token))
            }
            Timber.e("Work manager called to Register FCM token for Device ID")
            return Result.success()
        }else{
            deviceClient.registerFcmToken(inputData.getString("id")!!, FcmToken(token))
            Timber.e("Work manager called to Register FCM token for Device ID")
            return Result.success()
        }
    }
}
