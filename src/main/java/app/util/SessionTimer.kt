/*
 * Process-wide inactivity timer. start launches a background coroutine that polls once a second
 * until no touch has come for timeoutMinutes, then notifies the listener. Calling start while that
 * coroutine runs only touches.
 */
package app.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

object SessionTimer {
    var timeoutMinutes = 5L
        private set
    @JvmStatic
    @Volatile
    var lastTouchTime: Long = 0L
        private set
    private var job: Job? = null
    var listener: TimeoutListener? = null

    @JvmStatic
    fun start(timeoutMins: Long?) {
        Timber.d("started timer")
        // A null argument keeps the previous timeout, which starts at 5.
        timeoutMins?.let { timeoutMinutes = it }
        if (job?.isActive == true) touch()
        else {
            job = GlobalScope.launch(Dispatchers.Default) {
                touch()
                // With 5 minutes the loop ends once 300000 ms pass after the last touch; each
                // touch during the wait pushes that point back.
                while (System.currentTimeMillis() - lastTouchTime < timeoutMinutes * 60 * 1000) {
                    delay(1000)
                }
                Timber.d("completed")
                listener?.onTimeout()
            }
            job?.start()
        }
    }

    fun cancel() {
        job?.cancel()
    }

    @Synchronized
    fun touch() {
        Timber.d("touched")
        lastTouchTime = System.currentTimeMillis()
    }

    interface TimeoutListener {
        fun onTimeout()
    }
}
