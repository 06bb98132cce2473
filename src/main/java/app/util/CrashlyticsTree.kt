package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree : ey.a_2.a_3() {
    override fun i(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The tag!! throws NullPointerException for untagged log calls. The message itself is
        // never sent.
        FirebaseCrashlytics.getInstance().c(tag!!)
        t?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
