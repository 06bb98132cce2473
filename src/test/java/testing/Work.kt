package testing

import androidx.work.impl.WorkManagerImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowApplication

/**
 * WorkManager runs work only in the app's default process (Robolectric names none) and keeps one instance per
 * process: this test's application gets its own, built with the app's worker factory and this test's server.
 */
fun runWorkInThisProcess() {
    val app = RuntimeEnvironment.getApplication()
    ShadowApplication.setProcessName(app.packageName)
    app.applicationInfo.processName = app.packageName
    for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
