/*
 * Turns an integer resource ID into an android.resource URI in the context's own package. It does
 * so only when the ID resolves there, and returns null otherwise.
 */
package app.fetch

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import app.requests.ImageOptions

public class ResourceIdUriFetcher : Fetcher<Int> {

    override fun fetch(data: Int, options: ImageOptions): Any? = loadResourceUri(data, options)

    fun loadResourceUri(data: Int, options: ImageOptions): Uri? {
        return if (hasResource(data, options.context)) {
            "android.resource://${options.context.packageName}/$data".toUri()
        } else {
            null
        }
    }

    // Checks that the resource ID exists by resolving its entry name.
    private fun hasResource(data: Int, context: Context): Boolean {
        return try {
            // getResourceEntryName throws NotFoundException for an unknown ID, and that is mapped
            // to false.
            context.resources.getResourceEntryName(data) != null
        } catch (_: Resources.NotFoundException) {
            false
        }
    }
}
