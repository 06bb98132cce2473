/*
 * Runs the bank-linking page in a WebView, loading the URL passed in the url extra. It reports the
 * outcome to the caller through setResult and then finishes. Navigations whose URL contains
 * link-bank/success return RESULT_OK. A URL containing link-bank/failure or link-bank/cancel, and
 * any back press, return RESULT_CANCELED, with a state extra that tells these two cases apart.
 */
package com.beldavik.android.payment.banks.createLinkedBank

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import ug.ActivityLinkedBankInitializationBinding
import app.util.EdgeToEdgeUtils

@AndroidEntryPoint
class LinkedBankInitializationActivity : Hilt_LinkedBankInitializationActivity() {
    lateinit var binding: ActivityLinkedBankInitializationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinkedBankInitializationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The loading indicator is hidden after the first page finishes; if no url extra
                // is given, nothing loads and it stays visible.
                binding.progressLoading.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (request?.url.toString().contains("link-bank/success")) {
                    setResult(Activity.RESULT_OK)
                    finish()
                    return true
                } else if (request?.url.toString().contains("link-bank/failure") || request?.url.toString().contains("link-bank/cancel")
                ) {
                    setResult(Activity.RESULT_CANCELED, Intent().putExtra("state", "FAILED"))
                    finish()
                    return true
                }
                // Any other URL, or a null request, which stringifies to null and matches neither
                // check, is loaded normally inside the WebView.
                return false
            }
        }

        // These settings are applied before loadUrl, so the first page already runs with
        // JavaScript and DOM storage.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        val url = intent.getStringExtra("url")
        url?.let { binding.webView.loadUrl(it) }

        // The callback is always enabled, so back never goes through WebView history; it always
        // ends the activity with the BACK_PRESS_CANCELLED state.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(Activity.RESULT_CANCELED, Intent().putExtra("state", "BACK_PRESS_CANCELLED"))
                finish()
            }
        })

        EdgeToEdgeUtils.applyEdgeToEdge(binding.root)
    }
}
