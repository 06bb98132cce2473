/*
 * Generates six-digit time-based one-time codes from a hex-encoded key using HMAC-SHA1 over
 * 30-second time steps. generateCode passes the current step to computeCode. computeCode turns it
 * into an 8-byte message, signs it with the key bytes and truncates the hash to six decimal
 * digits.
 */
package app.util

import java.lang.reflect.UndeclaredThrowableException
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Totp {

    fun generateCode(key: String): String {
        return computeCode(currentTimeStep(), key)
    }

    private fun computeCode(timeStep: Long, key: String): String {
        // The step is hex-encoded and left-padded to 16 digits, giving 8 bytes; e.g. step 1
        // becomes 0000000000000001.
        val timeStr = java.lang.Long.toHexString(timeStep).toUpperCase(Locale.getDefault()).let {
            var str = it
            while (str.length < 16) {
                str = "0$str"
            }
            str
        }
        val msg = hexKeyToBytes(timeStr)
        val k = hexKeyToBytes(key)
        val hash = hmacSha1(k, msg)
        // put selected bytes into result int
        val offset = hash[hash.size - 1].toInt() and 0xf
        val binary =
            (hash[offset].toInt() and 0x7f shl 24) or
                    (hash[offset + 1].toInt() and 0xff shl 16) or
                    (hash[offset + 2].toInt() and 0xff shl 8) or
                    (hash[offset + 3].toInt() and 0xff)

        // The last six decimal digits are kept and left-padded with zeros, e.g. 1234 becomes
        // 001234.
        val otp = binary % Math.pow(10.0, 6.0).toInt()
        var result = otp.toString()
        while ((result.length < 6)) {
            result = "0$result"
        }
        return result
    }

    /**
     * Number of 30 second steps since the epoch.
     */
    private fun currentTimeStep(): Long {
        return System.currentTimeMillis() / (30 * 1000)
    }

    private fun hexKeyToBytes(hexKey: String): ByteArray {
        // The 10 prefix stops BigInteger from dropping leading zero digits. It also keeps
        // toByteArray from adding a sign byte, since 0x10 is positive. Cutting that first byte
        // leaves the key's own bytes.
        val bytes = BigInteger("10$hexKey", 16).toByteArray()
        return bytes.copyOfRange(1, bytes.size)
    }

    private fun hmacSha1(keyByteArray: ByteArray, text: ByteArray): ByteArray {
        try {
            val hmac = Mac.getInstance("HmacSHA1")
            val macKey = SecretKeySpec(keyByteArray, "RAW")
            hmac.init(macKey)
            return hmac.doFinal(text)
        } catch (gse: GeneralSecurityException) {
            // Checked security failures are rethrown unchecked, so generateCode declares no
            // exceptions.
            throw UndeclaredThrowableException(gse)
        }
    }
}
