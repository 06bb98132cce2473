/*
 * Rewrites an android.resource URI of the form package/type/name into package/ID form by looking
 * the name up in that package's resources. Any other URI yields null.
 */
package app.fetch

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import app.requests.ImageOptions

public class ResourcePathUriFetcher : Fetcher<Uri> {

    override fun fetch(data: Uri, options: ImageOptions): Any? = fetchResource(data, options)


    fun fetchResource(data: Uri, options: ImageOptions): Uri? {
        if (!data.isResourceUri()) return null

        val packageName = data.authority.orEmpty()
        val resources = options.context.packageManager.getResourcesForApplication(packageName)
        val pathSegments = data.pathSegments
        // For a path such as drawable/icon, the type is "drawable" and the entry name is "icon".
        val type = pathSegments[0]
        val id = resources.getIdentifier(pathSegments[1], type, packageName)
        // getIdentifier returns 0 when no such resource exists, so check throws
        // IllegalStateException instead of building a URI with ID 0.
        check(id != 0) { "Invalid android.resource URI: $data" }

        return "android.resource://$packageName/$id".toUri()
    }

    private fun Uri.isResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !authority.isNullOrBlank() &&
                pathSegments.size == 2
    }
}
