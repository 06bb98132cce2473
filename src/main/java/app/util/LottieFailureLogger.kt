/*
 * Logs every Lottie animation failure passed to it through Timber.
 */
package app.util

import com.airbnb.lottie.LottieListener

internal object LottieFailureLogger : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        timber.log.Timber.e(result)
    }
}
