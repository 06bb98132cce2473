/*
 * Displays a login approval request that arrives in the launching intent as a nested
 * "delivery_data" bundle, filling the inflated binding's views from it in onCreate. The bundle
 * supplies a code, device name, location, creation time and device type, each read by string key.
 * The toolbar's up arrow is routed through the back dispatcher, and the bottom button finishes the
 * activity.
 */
package com.beldavik.android.auth.approval

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AuthConfirmationBinding
import app.format.loadDrawable
import app.util.AppHelper
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint class AuthConfirmationActivity : HiltAuthConfirmationActivity() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AuthConfirmationBinding

    private fun closeOnClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AuthConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The non-null assertion holds because setSupportActionBar ran on the line before.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)


        // Without extras or without the "delivery_data" bundle, every view keeps its layout
        // default.
        intent.extras?.let { bundle ->
            bundle.getBundle("delivery_data")?.let { data ->
                val code = data.getString("code") ?: ""
                // For example "123456" becomes "123-456"; any other length, including a missing
                // code read as "", leaves the code view unchanged.
                if (code.length == 6) {
                    binding.code.text = code.substring(0, 3) + "-" + code.substring(3, 6)
                }

                // A missing name becomes the text "null" through toString.
                binding.deviceName.text = data.getString("device_name").toString()

                // StringBuilder appends a null location or an unparsed time as "null", giving for
                // example "null • null".
                binding.deviceLocation.text = buildString {
                    val location = data.getString("device_location")
                    val dateStr = data.getString("device_approval_created") ?: ""
                    val created = AppHelper.parseDateTime(dateStr)
                    // The pattern gives 12-hour time with an AM/PM marker in the default locale,
                    // so 14:05 shows as "2:05 PM".
                    val time = created?.let { SimpleDateFormat("h:mm aa").format(it) }

                    append(location)
                    append(" \u2022 ") // bullet separator
                    append(time)
                }

                binding.apply {
                    // The type is lowercased with Locale.ROOT, so matching ignores case; "android"
                    // and "ios" share the pin drawable, and any other or missing type gets the web
                    // drawable.
                    icon.loadDrawable(ContextCompat.getDrawable(
                        this@AuthConfirmationActivity,
                        when (data.getString("device_type")?.lowercase(Locale.ROOT)) {
                            "android" -> com.beldavik.android.R.drawable.ic_pin
                            "ios" -> com.beldavik.android.R.drawable.ic_pin
                            else -> com.beldavik.android.R.drawable.ic_web
                        }
                    ))
                }
            }

        }

        binding.button.setOnClickListener { closeOnClick(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Returning true marks the up press as handled.
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
