/*
 * Takes a resolved animation Uri. If the coroutine scope is still active, it sets the failure
 * logger, loads the Uri as the view's animation URL and shows the view. It resumes the waiting
 * continuation in either case. An exception from these steps resumes the continuation
 * exceptionally and is logged.
 */
package app.util

import android.net.Uri
import android.view.View

import com.airbnb.lottie.LottieAnimationView

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class LottieUriLoadCallback(
    private val scope: CoroutineScope,
    private val view: LottieAnimationView,
    private val continuation: Continuation<Unit>
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        try {
            if (scope.isActive) {
                view.setFailureListener(LottieFailureLogger)
                view.setAnimationFromUrl(uri.toString())
                view.visibility = View.VISIBLE
            }
            continuation.resume(Unit)
        } catch (ex: Exception) {
            continuation.resumeWithException(ex)
            timber.log.Timber.e(ex)
        }
    }
}
