/*
 * Parses any string into a Uri with toUri and does no further checks.
 */
package app.fetch

import android.net.Uri
import androidx.core.net.toUri
import app.requests.ImageOptions

public class StringUriFetcher : Fetcher<String> {
    override fun fetch(data: String, options: ImageOptions): Any? {
        return parseUri(data, options)
    }

    fun parseUri(data: String, options: ImageOptions): Uri = data.toUri()
}
