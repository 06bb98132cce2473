package app.util

import java.security.MessageDigest

/**
 * SHA-256 of a text's UTF-8 bytes as lower-case hex, as the stored PIN hash is written.
 */
object Sha256Hasher {
    fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
