package app.injection

import androidx.lifecycle.Observer
import androidx.work.WorkManager
import app.di.CircleInviteDaoProvider
import app.di.DeviceServiceProvider
import app.di.ProvideNotificationDao
import app.util.NotificationDataHandler
import com.beldavik.android.BaseApplication
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.idleUntil

private fun di() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as ActivityInjectors

/** A push's data handed to the app's handler, as the messaging service does when a push arrives. */
fun deliverPush(data: Map<String, Any?>) {
    val db = di().appDatabase()
    NotificationDataHandler(ProvideNotificationDao.provide(db), CircleInviteDaoProvider.provide(db),
        WorkManager.getInstance(RuntimeEnvironment.getApplication())).handleNotificationData(data)
}

/** How many unlocked badges the app still has to announce (read from its database). */
fun unannouncedBadges(): Int {
    val live = ProvideNotificationDao.provide(di().appDatabase()).getUnnotifiedBadges()
    var count: Int? = null
    val observer = Observer<List<*>> { count = it.size }
    live.observeForever(observer)
    idleUntil { count != null }
    live.removeObserver(observer)
    return count!!
}

/** The ids of the devices the app's database holds (the refresh after login fills them). */
fun storedDeviceIds(): List<String> {
    var ids: List<String>? = null
    val live = DeviceServiceProvider.provide(di().appDatabase()).observeDevices()
    val observer = Observer<List<com.beldavik.android.data.models.Device>?> { ids = it?.map { d -> d.deviceId } }
    live.observeForever(observer)
    shadowOf(Looper.getMainLooper()).idle()
    live.removeObserver(observer)
    return ids.orEmpty()
}
