/*
 * Handles a push notification's data map by storing badge and duo-invite notifications locally and
 * reporting delivery back through WorkManager. Storage runs on background coroutines that are not
 * awaited, so the method returns before the inserts finish, and their failures are only logged.
 */
package app.util

import app.data.dao.CircleInviteDao
import app.data.dao.NotificationDao
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.beldavik.android.data.models.DuoInviteNotification
import com.beldavik.android.data.models.UnlockedBadgeNotification
import com.beldavik.android.workers.NotificationEventWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class NotificationDataHandler(
    private val popupNotificationDao: NotificationDao,
    private val duoInviteDao: CircleInviteDao,
    private val workManager: WorkManager
) {

    fun handleNotificationData(data: Map<String, Any?>) {

        // Only the first matching key is handled, so data with both "slug" and "owner_username" is
        // treated as a badge only.
        when {
            data.containsKey("slug") -> {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val notification = UnlockedBadgeNotification.fromMap(data)
                        popupNotificationDao.insertUnlockedBadge(notification)
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }
                }
            }
            data.containsKey("owner_username") -> {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val notification = DuoInviteNotification.fromMap(data)
                        popupNotificationDao.insertDuoInvite(notification)
                        // A duo invite is written to both the popup table and the invite table.
                        duoInviteDao.insertInvite(notification.toDuoInvite())
                    } catch (e: Exception) {
                        Logger.logError(e)
                    }
                }
            }
        }


        // The delivery report is independent of the branches above and is enqueued only when both
        // the delivery id and the token are present.
        val deliveryId = data["CIO-Delivery-ID"] as String?
        val deviceId = data["CIO-Delivery-Token"] as String?

        if (deliveryId != null && deviceId != null) {
            val deliveredRequest = OneTimeWorkRequest.Builder(NotificationEventWorker::class.java)
                .setInputData(
                    workDataOf(
                        "delivery_id" to deliveryId,
                        "device_id" to deviceId,
                        "event" to "delivered"
                    )
                )
                .build()
            workManager.enqueue(deliveredRequest)
        }

        // Logs the full data map, including the delivery token.
        Logger.log("Notification data: $data")

    }
}
