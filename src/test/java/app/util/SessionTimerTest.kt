/*
 * Tests the SessionTimer listener against one latch. A start of 1 must stay silent for 1.5 s and
 * is then cancelled. A start of 0 must fire within 5 s.
 */
package app.util

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SessionTimerTest {
    @Test
    fun firesOnlyAfterAFullIdlePeriod() {
        val fired = CountDownLatch(1)
        SessionTimer.listener = object : SessionTimer.TimeoutListener {
            override fun onTimeout() = fired.countDown()
        }
        SessionTimer.start(1)
        assertFalse(fired.await(1500, TimeUnit.MILLISECONDS))
        SessionTimer.cancel()

        SessionTimer.start(0)
        assertTrue(fired.await(5, TimeUnit.SECONDS))
    }
}
