/*
 * Hosts the PIN change navigation graph under a toolbar with an up arrow. When started with the
 * "resetPin" extra, it replaces the graph's start screen with the reset screen and passes the
 * "otp" extra along.
 */
package com.beldavik.android.user.settings.pin

import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.binding.ChangePinBinding
import app.util.navigateSafely as safeNavigate
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangePinActivity : Hilt_ChangePinActivity() {
    lateinit var binding: ChangePinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChangePinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar was just called, so the action bar exists here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Check for PIN reset.
        if (savedInstanceState == null) intent.extras?.let {
            if (it.getBoolean("resetPin")) {
                val navController = findNavController(R.id.change_pin_nav_host)
                // Popping the start destination first means back from the reset screen leaves the
                // activity instead of showing the current-PIN step.
                navController.popBackStack()
                navController.safeNavigate(
                    R.id.resetPinFragment, bundleOf(
                        "otp" to intent.getStringExtra("otp")
                    )
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, so it behaves the same as the
        // system back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
