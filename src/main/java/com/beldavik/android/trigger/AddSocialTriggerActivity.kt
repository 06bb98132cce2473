/*
 * Shows a web page that connects an external source as a trigger. The source id from the launching
 * intent is passed to the view model, which returns a login URL to load. The WebViewClient watches
 * each navigation and finishes with a result when the URL contains connect-success,
 * connect-failure or connect-cancel. Success gives RESULT_OK. Failure and cancel give
 * RESULT_CANCELED with a "state" extra. Back presses step through the web history before leaving
 * the screen.
 */
package com.beldavik.android.trigger

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.binding.SocialTriggerBinding
import com.beldavik.android.trigger.viewmodel.AddTriggerViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddSocialTriggerActivity : Hilt_AddSocialTriggerActivity() {
    lateinit var binding: SocialTriggerBinding

    private val viewModel: AddTriggerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SocialTriggerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the spinner after any page finishes, including pages loaded after the
                // first.
                binding.progressBar.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                // A null request turns into the text "null", which fails this check, so the load
                // is blocked just like a non-http scheme.
                if (!request?.url.toString().startsWith("http")) return true
                if (request?.url.toString().contains("connect-success")) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // The FAILED and CANCELLED states share RESULT_CANCELED, so callers must read
                    // the extra to tell them apart.
                    if (request?.url.toString().contains("connect-failure")) {
                        setResult(
                            Activity.RESULT_CANCELED,
                            Intent().putExtra("state", "FAILED")
                        )
                        finish()
                    } else if (request?.url.toString().contains("connect-cancel")) {
                        setResult(
                            Activity.RESULT_CANCELED,
                            Intent().putExtra("state", "CANCELLED")
                        )
                        finish()
                    }
                }
                // After a match, finish() has run, so true stops the load; any other http URL
                // returns false and loads normally.
                return isFinishing
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true

        // With no sourceId extra, nothing is requested and the page stays blank.
        val id = intent.getStringExtra("sourceId")
        id?.let {
            viewModel.loadTriggerSource(id).observe(this, { response ->
                if (response.data != null) {
                    // Only responses that carry data load a page; responses with no data are
                    // ignored.
                    val loginUrl = response.data
                    binding.webView.loadUrl(loginUrl.loginUrl)
                }
            })
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    // Disabling this callback lets the dispatcher fall through to the default back
                    // action. It is re-enabled so it handles the next press.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }

        })
    }
}
