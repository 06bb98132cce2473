package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds (the app's calls answer on other threads), for 30 s at most. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
