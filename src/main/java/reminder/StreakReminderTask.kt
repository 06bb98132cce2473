/*
 * Posts a monthly saving reminder built from the cached streak. StreakReminderTask reads the
 * streak and this year's history through StreaksDao, and notifies only when a streak of nonzero
 * duration exists and the current month is not marked active. On API 33+ it also needs the
 * notification permission to be granted. It creates its channel before each post on API 26+ and
 * reuses one fixed notification id.
 */
package reminder

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.util.UserSessionHelper
import com.beldavik.android.R
import com.beldavik.android.data.models.SessionManager
import dao.StreaksDao
import java.text.SimpleDateFormat
import java.util.Calendar

/** A reminder the refresh work runs once it has the latest streak. */
interface ReminderTask {
    fun run(context: Context)
}

/** Reminds the user to save this month while the month is not yet active and a streak is running. */
class StreakReminderTask : ReminderTask {
    override fun run(context: Context) {
        val dao = StreaksDao(UserSessionHelper(SessionManager(context)))
        val streaks = dao.getStreaks() ?: return
        val now = Calendar.getInstance()
        // The month key is the first three letters of the month name in the default locale, such
        // as "Jan"; history entries have to use the same text to match.
        val month = SimpleDateFormat("MMM").format(now.time).take(3)
        // Counts as not active when there is no history or no entry for this month.
        val active = dao.getStreakHistory(now.get(Calendar.YEAR).toString())?.streaks
            ?.firstOrNull { it.month == month }?.isActive() == true
        if (active || streaks.duration == 0) return
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL, context.getString(R.string.streaks_title), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The fixed id makes each reminder replace the previous one instead of stacking.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.streak_flame)
            .setContentTitle(context.getString(R.string.streaks_title))
            .setContentText(context.getString(R.string.streaks_reminder, streaks.duration))
            .setAutoCancel(true)
            .build())
    }

    private companion object {
        const val CHANNEL = "streaks"
        const val NOTIFICATION_ID = 2020
    }
}
