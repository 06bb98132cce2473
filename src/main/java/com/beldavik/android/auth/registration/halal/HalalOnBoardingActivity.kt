/*
 * Shows the halal onboarding screen. Every way out of it leads to CreatePinActivity: the start
 * button, the toolbar Up arrow and the system back action. Each of them starts that activity in a
 * fresh task and passes on this activity's extras unchanged.
 */
package com.beldavik.android.auth.registration.halal

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.beldavik.android.auth.registration.CreatePinActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HalalOnboardingBinding

@AndroidEntryPoint
class HalalOnBoardingActivity : Hilt_HalalOnBoardingActivity() {
    private lateinit var binding: HalalOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HalalOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The non-null assertion works because setSupportActionBar has just installed the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.startNowButton.setOnClickListener {
            this.onContinueClicked()
        }
        // This callback is always enabled, so back never just closes this screen. It goes forward
        // to PIN creation instead.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@HalalOnBoardingActivity.navigateToCreatePin()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            this.navigateToCreatePin()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    private fun onContinueClicked() {
        this.navigateToCreatePin()
    }

    private fun navigateToCreatePin() {
        val intent = Intent(this, CreatePinActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes this screen and the earlier steps, so back
        // from the PIN screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val extras = this.intent.extras
        // Extras are copied only when some exist. With no extras, the PIN screen starts without
        // any.
        if (extras != null) {
            intent.putExtras(extras)
        }
        this.startActivity(intent)
    }
}
