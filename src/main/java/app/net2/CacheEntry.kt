/*
 * Holds the send and receive times, TLS flag and response headers of one cached response. It is
 * built either from a stored line-based record or from a live response. writeTo emits the same
 * field order the record constructor consumes, so the two must change together.
 */
package app.net2

import ov.d_2
import ov.e_2
import y5.l_2
import yu.d0_2
import yu.u_2
import yu.x_2

class CacheEntry {

    /**
     * Parsed from the headers on first access and then kept; NONE mode takes no lock, so first
     * access should happen on one thread.
     */
    val cacheControl: yu.d_2 by lazy(LazyThreadSafetyMode.NONE) {
        yu.d_2.n.b(responseHeaders)
    }

    /**
     * Stays null when the Content-Type lookup yields null, so callers must handle a missing type.
     */
    val contentType: x_2? by lazy(LazyThreadSafetyMode.NONE) {
        val contentType = responseHeaders.c("Content-Type")
        if (contentType != null) x_2.e.b(contentType) else null
    }

    val sentRequestAtMillis: Long

    val receivedResponseAtMillis: Long

    val isTls: Boolean

    val responseHeaders: u_2

    /**
     * Reads an entry: both timestamps, the TLS flag, the header count and one line per header.
     */
    constructor(source: e_2) {
        sentRequestAtMillis = source.e0().toLong()
        receivedResponseAtMillis = source.e0().toLong()
        // Any stored value above zero counts as TLS; writeTo stores 1 or 0.
        isTls = source.e0().toInt() > 0
        val responseHeaderLineCount = source.e0().toInt()
        val responseHeadersBuilder = u_2.a_2()
        // A count of zero or less skips the loop and leaves the headers empty.
        for (i in 0 until responseHeaderLineCount) {
            l_2.b(responseHeadersBuilder, source.e0())
        }
        responseHeaders = responseHeadersBuilder.f()
    }

    constructor(response: d0_2) {
        sentRequestAtMillis = response.B0()
        receivedResponseAtMillis = response.o0()
        isTls = response.F() != null
        responseHeaders = com.beldavik.android.R()
    }

    /**
     * Writes the entry in the line format read by the source constructor; 10 is the newline byte.
     */
    fun writeTo(sink: d_2) {
        sink.u0(sentRequestAtMillis).J0(10)
        sink.u0(receivedResponseAtMillis).J0(10)
        sink.u0(if (isTls) 1L else 0L).J0(10)
        sink.u0(responseHeaders.size.toLong()).J0(10)
        for (i in 0 until responseHeaders.size) {
            sink.V(responseHeaders.h(i))
                .V(": ")
                .V(responseHeaders.o(i))
                .J0(10)
        }
    }
}
