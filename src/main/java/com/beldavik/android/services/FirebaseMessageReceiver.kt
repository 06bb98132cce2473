/*
 * Handles incoming push messages by showing a notification for any notification payload and then
 * passing the raw data map to the injected handler. For a notification, it normalizes the target
 * link and copies selected data keys into a Bundle. It can also load an image, then builds a
 * PendingIntent that opens either the login approval screen or the login or sign-up screen. The
 * data handler runs for every message, whether or not it has a notification.
 */
package com.beldavik.android.services

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.beldavik.android.R
import com.beldavik.android.auth.approval.AuthConfirmationActivity
import com.beldavik.android.auth.login.LoginOrSignupActivity
import com.google.firebase.messaging.RemoteMessage
import app.format.loadUriBitmap
import javax.inject.Inject
import logging.Logger
import app.util.NotificationDataHandler
import io.karn.notify.Notify

class FirebaseMessageReceiver : HiltMessagingService() {

    @Inject lateinit var notificationHandler: NotificationDataHandler

    companion object {}

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        remoteMessage.notification?.let { notification ->
            val title: String = notification.title ?: ""
            val message: String = notification.body ?: ""
            var nextIntent = remoteMessage.data["next_intent"] ?: "https://my.savings.example"
            if(!nextIntent.startsWith("http://", true) && !nextIntent.startsWith("https://", true)) {
                nextIntent = "https://$nextIntent"
            }

            /** Customer.IO Metrics **/
            val deliveryId = remoteMessage.data["CIO-Delivery-ID"]
            val deliveryToken = remoteMessage.data["CIO-Delivery-Token"]

            var extras: Bundle? = bundleOf()

            // Delivery data is copied only when both the ID and the token are present, and the
            // token is stored under the key device_id.
            if (deliveryId != null && deliveryToken != null) {
                extras?.putString("delivery_id", deliveryId)
                extras?.putString("device_id", deliveryToken)
            }

            val code = remoteMessage.data["code"]
            if (code != null) {
                extras?.putString("code", code)
            }

            val deviceName = remoteMessage.data["device_name"]
            if (deviceName != null) {
                extras?.putString("device_name", deviceName)
            }

            val deviceType = remoteMessage.data["device_type"]
            if (deviceType != null) {
                extras?.putString("device_type", deviceType)
            }

            // Some keys are renamed as they are copied: location becomes device_location and
            // created becomes device_approval_created.
            val location = remoteMessage.data["location"]
            if (location != null) {
                extras?.putString("device_location", location)
            }

            val created = remoteMessage.data["created"]
            if (created != null) {
                extras?.putString("device_approval_created", created)
            }

            Logger.d("Notification Title: $title")
            Logger.d("Notification Message: $message")
            Logger.d(remoteMessage.data.toString())

            // Pass no delivery data when nothing was collected
            if (extras?.isEmpty == true) {
                extras = null
            }

            val uri = notification.imageUrl
            if (uri != null) {
                // The first callback shows the notification without an image; the second shows it
                // with the loaded bitmap as the large icon.
                applicationContext.loadUriBitmap(uri, false, true, {
                    showNotification(title, message, null, nextIntent, extras)
                }) { bitmap ->
                    showNotification(title, message, bitmap, nextIntent, extras)
                }
            } else {
                showNotification(title, message, null, nextIntent, extras)
            }
        }

        notificationHandler.handleNotificationData(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The new token is only logged here; it is neither stored nor sent anywhere.
        Logger.i("new token :$token")
    }

    private fun showNotification(channelTitle: String, subjectTitle: String, imageMap: Bitmap?, nextIntent: String, bundle: Bundle?) {
        val intent = Intent(this, when(nextIntent){
            "https://new_login_approval" -> AuthConfirmationActivity::class.java
            else -> LoginOrSignupActivity::class.java
        })
        // NEW_TASK lets the activity start from a service context, and CLEAR_TASK removes the
        // existing task so the tap starts a fresh stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("next_intent", nextIntent)
        intent.putExtra("delivery_data", bundle)

        // Every notification uses request code 1, so with FLAG_UPDATE_CURRENT each new
        // notification replaces the extras of the shared PendingIntent. FLAG_IMMUTABLE is added
        // only from API 23.
        val pendingIntent =
            PendingIntent.getActivity(
                applicationContext,
                1,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

        Notify.with(applicationContext)
            .asBigText {
                title = channelTitle
                // The body text is used for both the normal text and the expanded text.
                text = subjectTitle
                bigText = subjectTitle
                collapsedText = ""
                largeIcon = imageMap
            }
            .alerting("DASHBOARD") { channelImportance = NotificationCompat.PRIORITY_HIGH }
            .meta { clickIntent = pendingIntent }
            .header {
                icon = R.drawable.notification_icon
                color = 4033269
            }
            .show()
    }
}
