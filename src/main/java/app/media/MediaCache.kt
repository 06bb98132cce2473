package app.media

import android.content.Context
import java.io.File

/** The app's on-disk media cache: a folder under the cache directory, capped at maxCacheSize bytes. */
class MediaCache private constructor(val directory: File, val maxCacheSize: Long) {

    class Builder(private val context: Context) {
        private var maxCacheSize = 0L

        fun maxCacheSize(bytes: Long) = apply { maxCacheSize = bytes }

        fun build() = MediaCache(File(context.cacheDir, "media").apply { mkdirs() }, maxCacheSize)
    }
}
