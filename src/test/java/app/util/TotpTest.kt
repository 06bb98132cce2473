/*
 * Checks the codes of Totp at fixed time steps through its private computeCode, reached by
 * reflection on the object, and the shape of the live code.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TotpTest {
    private val rfcKey = "3132333435363738393031323334353637383930"

    private fun codeAt(step: Long): String {
        val method = Totp::class.java.getDeclaredMethod("computeCode", Long::class.java, String::class.java)
        method.isAccessible = true
        return method.invoke(Totp, step, rfcKey) as String
    }

    @Test
    fun codesMatchTheRfcVectorsAndKeepLeadingZeros() {
        // RFC 6238 SHA-1 vectors, last six digits: T=59 gives 94287082, T=1111111109 gives 07081804.
        assertEquals("287082", codeAt(59 / 30))
        assertEquals("081804", codeAt(1111111109L / 30))
    }

    @Test
    fun theCurrentCodeIsSixDigits() {
        assertTrue(Totp.generateCode(rfcKey).matches(Regex("\\d{6}")))
    }
}
