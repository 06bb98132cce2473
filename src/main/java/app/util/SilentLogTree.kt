/*
 * Timber tree that discards every log call, including throwables.
 */
package app.util

class SilentLogTree : timber.log.Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Do not log
    }
}
