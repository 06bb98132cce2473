package logging

import timber.log.Timber

/**
 * The app's log: every call goes to Timber, whose planted trees (a debug tree, CrashlyticsTree or
 * SilentLogTree) decide where it ends up.
 */
object Logger {

    fun log(message: String?) = Timber.d(message)

    fun log(t: Throwable) = Timber.e(t)

    fun d(message: String?) = Timber.d(message)

    fun debug(message: String?) = Timber.d(message)

    fun i(message: String?) = Timber.i(message)

    fun info(message: String?) = Timber.i(message)

    fun warn(message: String?) = Timber.w(message)

    fun e(t: Throwable) = Timber.e(t)

    fun error(t: Throwable) = Timber.e(t)

    fun error(message: String?) = Timber.e(message)

    fun logError(t: Throwable) = Timber.e(t)

    fun logException(t: Throwable) = Timber.e(t)

    fun report(t: Throwable) = Timber.e(t)
}
