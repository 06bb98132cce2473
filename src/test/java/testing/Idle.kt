package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until done() holds (the app's calls answer on other threads), for 30 s at most;
 * fails, naming [what] (the test's line is in the trace), when it never holds.
 */
fun idleUntil(what: String = "the awaited state", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        if (System.currentTimeMillis() >= end) throw AssertionError("waited 30 s for $what, which never came")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
