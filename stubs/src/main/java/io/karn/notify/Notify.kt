// Stand-in for Notify (io.karn:notify, not on Maven Central): builds the notification with NotificationCompat
// and posts it; only the members the app calls.
package io.karn.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import io.karn.notify.entities.Payload

class Notify private constructor(internal val context: Context) {
    companion object {
        fun with(context: Context) = NotifyCreator(Notify(context))
    }
}

class NotifyCreator internal constructor(private val notify: Notify) {
    private val meta = Payload.Meta()
    private val header = Payload.Header()
    private var alerts = Payload.Alerts("default")
    private var content = Payload.Content.BigText()

    fun meta(init: Payload.Meta.() -> Unit) = apply { meta.init() }

    fun header(init: Payload.Header.() -> Unit) = apply { header.init() }

    fun alerting(key: String, init: Payload.Alerts.() -> Unit) = apply { alerts = Payload.Alerts(key).also(init) }

    fun asBigText(init: Payload.Content.BigText.() -> Unit) = apply { content.init() }

    /** Posts the notification; returns its id. */
    fun show(id: Int? = null): Int {
        val context = notify.context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel always gets IMPORTANCE_HIGH here, with the key as its name, whatever
            // channelImportance holds; Notify builds it from the alert's own name, description and
            // importance.
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(alerts.channelKey, alerts.channelKey, NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val builder = NotificationCompat.Builder(context, alerts.channelKey)
            .setSmallIcon(header.icon)
            .setColor(header.color)
            .setContentTitle(content.title)
            .setContentText(content.text)
            .setLargeIcon(content.largeIcon)
            .setPriority(alerts.channelImportance)
            .setContentIntent(meta.clickIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content.bigText).setSummaryText(content.collapsedText))
        val key = id ?: (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        NotificationManagerCompat.from(context).notify(key, builder.build())
        return key
    }
}
