package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree : timber.log.Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Untagged log calls send the message alone. The message itself is
        // always sent, prefixed by the tag when one is present.
        FirebaseCrashlytics.getInstance().log(if (tag != null) "$tag: $message" else message)
        t?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
