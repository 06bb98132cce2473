/*
 * Hosts the liveness page in a WebView with JavaScript enabled and watches the page's navigations.
 * A navigation whose last path segment is "done" reports RESULT_OK with no data through onFinish.
 * Any other address loads as usual.
 */
package tl

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** The liveness check's web page; when the page goes to its "done" address, the check is over. */
@Composable
fun LivenessWebView(url: String, onFinish: (Int, Intent?) -> Unit, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        // Only the last path segment is compared, so any address ending in /done
                        // counts, whatever its host.
                        if (request.url.lastPathSegment == "done") {
                            onFinish(Activity.RESULT_OK, null)
                            // Returning true stops the WebView from loading the "done" address;
                            // returning false lets it load every other page itself.
                            return true
                        }
                        return false
                    }
                }
                loadUrl(url)
            }
        },
        modifier = modifier,
    )
}
