package app.fetch

import android.content.ContentResolver
import android.net.Uri
import app.helpers.HeaderUtils
import app.requests.ImageOptions
import java.io.File

/**
 * Fetcher for file URIs. A URI it does not handle yields null rather than an exception.
 */
public class FileUriFetcher : Fetcher<Uri> {

    override fun fetch(data: Uri, options: ImageOptions): Any? = loadFile(data, options)
    /**
     * Maps a file [Uri] to a [File], or returns null when the [Uri] does not apply.
     */
    fun loadFile(data: Uri, options: ImageOptions): File? {
        if (!data.isValidFileUri()) return null

        // A "file" URI keeps only its decoded path. A URI with no scheme is used whole, since
        // validation already required it to start with '/'.
        return if (data.scheme == "file") {
            data.path?.let(::File)
        } else {
            File(data.toString())
        }
    }

    private fun Uri.isValidFileUri(): Boolean {
        // Only absolute paths with a "file" scheme or no scheme at all are mapped.
        return !HeaderUtils.isOpaque(this) && (scheme == null || scheme == ContentResolver.SCHEME_FILE) && (path?.startsWith('/') ?: false) && HeaderUtils.firstPathSegment(this) != null
    }
}
