package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree : timber.log.Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The tag!! throws NullPointerException for untagged log calls. The message itself is
        // never sent.
        FirebaseCrashlytics.getInstance().log(tag!!)
        t?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
