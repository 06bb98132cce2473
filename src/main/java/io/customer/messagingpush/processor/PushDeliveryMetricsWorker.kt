/*
 * Reports a push message as delivered, using the delivery id and token from the worker's input
 * data. The job fails at once when either value is null or empty. Otherwise it calls trackDelivery
 * on a client built from SdkComponent and maps the result: success ends the job, an IOException
 * asks WorkManager to retry, and any other error fails it.
 */
package io.customer.messagingpush.processor

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.IOException
import delivery.createClient
import sdk.SdkComponent

internal class PushDeliveryMetricsWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val deliveryId = inputData.getString("delivery-id")
        val deliveryToken = inputData.getString("delivery-token")

        if (deliveryId.isNullOrEmpty() || deliveryToken.isNullOrEmpty()) {
            return Result.failure()
        }

        val client = createClient(SdkComponent)
        val result = client.trackDelivery(
            token = deliveryToken,
            state = "Delivered",
            deliveryId = deliveryId
        )

        return result.fold(
            onSuccess = {
                Result.success()
            },
            onFailure = { exception ->
                if (exception is IOException) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        )
    }
}
