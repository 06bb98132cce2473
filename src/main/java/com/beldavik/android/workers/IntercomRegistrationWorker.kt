/*
 * Logs the user into Intercom after fetching an HMAC from the misc API. The hash is set on the
 * Intercom client before the identified user logs in, and then the profile is updated with the
 * input fields. If the HMAC call fails, Intercom is left untouched and the worker still returns
 * success.
 */
package com.beldavik.android.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.MiscApi
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.identity.Registration
import app.util.AppHelper
import app.util.UserSessionHelper

class IntercomRegistrationWorker(
  context: Context,
  workerParameters: WorkerParameters,
  private val client: MiscApi,
  private val customDataSource: UserSessionHelper
) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val userId = inputData.getString("user_id")
        val firstName = inputData.getString("firstname")
        val email = inputData.getString("email")
        val phone = inputData.getString("phone")
        val response = client.generateIntercomHmac("android")
        if (response.isSuccessful) {
            val body = response.body()!!
            // The Intercom user id comes from the session helper; the user_id input only reaches
            // the profile update.
            val registration = Registration.create().withUserId(customDataSource.userId)
            body.data?.hmacValue?.let { it -> Intercom.client().setUserHash(it) }
            Intercom.client().loginIdentifiedUser(registration)
            AppHelper.updateIntercomUser(
              firstName, email, phone, userId)
        }
        return Result.success()
    }
}
